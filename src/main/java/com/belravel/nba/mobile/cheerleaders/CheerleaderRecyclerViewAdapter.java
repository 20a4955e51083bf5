/*
 * Binds a CheerleaderRosterData list to a RecyclerView: each holder inflates the roster cell
 * layout once, then binding sets the name and asks Picasso to load the photo URL into the cell's
 * image view.
 */
package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterData;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterPhoto;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * One grid cell per cheerleader of the roster: her photo and her name.
 */
public class CheerleaderRecyclerViewAdapter extends RecyclerView.Adapter<CheerleaderRecyclerViewAdapter.CellHolder>
{
    private final Context context;
    /**
     * Held by reference, so the item count follows changes to the list, but cells refresh only
     * after a notify call.
     */
    private final CheerleaderRosterData roster;

    public CheerleaderRecyclerViewAdapter(Context context, CheerleaderRosterData roster)
    {
        this.context = context;
        this.roster = roster;
    }

    static class CellHolder extends RecyclerView.ViewHolder
    {
        final ImageView photo;
        final TextView name;

        CellHolder(View cell)
        {
            super(cell);
            // Looked up once per holder and reused across rebinds.
            photo = cell.findViewById(R.id.cheerleader_cell_photo);
            name = cell.findViewById(R.id.cheerleader_cell_name);
        }
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Not attached here; RecyclerView adds the cell itself.
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.cheerleader_roster_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position)
    {
        CheerleaderRosterPhoto cheerleader = roster.get(position);
        holder.name.setText(cheerleader.name);
        // Cells with no photo URL start no load.
        if (!TextUtils.isEmpty(cheerleader.photoUrl))
            Picasso.get().load(cheerleader.photoUrl).into(holder.photo);
    }

    @Override
    public int getItemCount()
    {
        return roster.size();
    }
}
