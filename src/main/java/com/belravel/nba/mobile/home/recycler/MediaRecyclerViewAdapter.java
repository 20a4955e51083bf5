/*
 * RecyclerView adapter for media items whose ViewHolder is also used by the card list. Each row
 * binds a title and an image. Video rows get a click listener that posts the clicked item on the
 * named bus.
 */
package com.belravel.nba.mobile.home.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.media.VideoClickedEvent;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * One row per media item: its image and title. Clicking a video posts a sticky VideoClickedEvent on the
 * "VIDEO_Q_BUS" bus.
 */
public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<MediaRecyclerViewAdapter.ViewHolder> {

    /**
     * Empty array, so the list shows nothing before setItems.
     */
    private MediaItem[] items = new MediaItem[0];

    public void setItems(MediaItem[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MediaItem item = items[position];
        holder.bind(item.title, item.imageUrl);
        // Only video items are given a click listener.
        if (item.type == MediaItem.Type.VIDEO) {
            // The lambda captures the final item, so a click posts the item that was bound to the
            // row at bind time.
            holder.itemView.setOnClickListener(v -> RxBus.getNamedInstance("VIDEO_Q_BUS").postSticky(new VideoClickedEvent(item)));
        }
    }

    /**
     * Holds the image and title views of home_media_item for both this adapter and
     * CardsRecyclerViewAdapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_media_image);
            title = itemView.findViewById(R.id.home_media_title);
        }

        /**
         * Always sets the text; the image is loaded only when there is a URL.
         */
        public void bind(String text, String imageUrl) {
            title.setText(text);
            // Empty image URLs are skipped because Picasso rejects an empty path.
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.get().load(imageUrl).into(image);
            }
        }
    }
}
