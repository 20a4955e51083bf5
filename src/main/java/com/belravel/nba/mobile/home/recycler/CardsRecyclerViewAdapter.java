/*
 * Adapter for the home card list that reuses the media row layout and
 * MediaRecyclerViewAdapter.ViewHolder, so each card shows as a title and an image. setCards
 * replaces the whole array and redraws every row.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobileapp.R;

/**
 * One row per card: its image and title; an inline ad shows as an ad placeholder (ads are a stand-in).
 */
public class CardsRecyclerViewAdapter extends RecyclerView.Adapter<MediaRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setCards is called.
     */
    private Card[] cards = new Card[0];

    public CardsRecyclerViewAdapter(Context context, Activity activity, String major) {
    }

    public void setCards(Card[] cards) {
        this.cards = cards;
        // A full refresh; individual item changes are not tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.length;
    }

    @NonNull
    @Override
    public MediaRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaRecyclerViewAdapter.ViewHolder holder, int position) {
        Card card = cards[position];
        if (card.isAd) {
            // Ad rows show the home_ad string filled with the ad unit id and pass a null image
            // URL, which bind skips, so no image is requested.
            holder.bind(holder.itemView.getContext().getString(R.string.home_ad, card.ad.ad_unit_id), null);
        } else {
            holder.bind(card.title, card.imageUrl);
        }
    }
}
