/*
 * Turns a flat list of PlayerItem rows into a RecyclerView list that mixes weekday headers,
 * category headers and injured-player rows. getItemViewType maps each item's VIEW_TYPE code to one
 * of the adapter's own constants, onCreateViewHolder inflates the layout and holder for that
 * constant, and onBindViewHolder fills the holder from the same list position. setData stores the
 * list reference that every count, type and bind lookup reads. Tapping a player row opens
 * PlayerActivity for that player's id.
 */
package com.belravel.nba.mobile.injury;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobileapp.R;

import java.util.List;

public class NewInjuryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter view types returned by getItemViewType. They are separate from the
     * PlayerItem.VIEW_TYPE codes 0, 1 and 2, which getItemViewType translates into these values.
     */
    private final int WEEK_DAY = 100;
    private final int CATEGORY = 200;
    private final int PLAYER = 300;
    /**
     * Used to start PlayerActivity from the click listener set on player rows.
     */
    public Context context;

    /**
     * Stays null until setData is called; getItemCount reports 0 while it is null.
     */
    List<PlayerItem> playerData;

    public NewInjuryRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any value other than 100 or 200, including 300,
        // falls to the default branch and gets the player layout.
        switch (viewType){
            case WEEK_DAY:
                // attachToRoot is false because the RecyclerView adds the returned item view
                // itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.injury_weekday_header,
                        parent, false);
                return new WeekDayViewHolder(view);
            case CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.injury_category_header,
                        parent, false);
                return new CategoryViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.injury_player_holder,
                        parent, false);
                return new InjuryRecyclerViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        // The instanceof checks guard each cast, so a holder whose class does not match its view
        // type is left unbound.
        switch (holder.getItemViewType()){
            case WEEK_DAY:
                if(holder instanceof WeekDayViewHolder){
                    WeekDayViewHolder weekDayViewHolder = (WeekDayViewHolder) holder;
                    weekDayViewHolder.title.setText(playerData.get(position).title);
                }
                break;
            case CATEGORY:
                if(holder instanceof CategoryViewHolder){
                    CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                    categoryViewHolder.title.setText(playerData.get(position).title);
                }
                break;
            default:
                if(holder instanceof InjuryRecyclerViewHolder){
                    final InjuryRecyclerViewHolder playerHolder = (InjuryRecyclerViewHolder) holder;
                    final InjuryPlayer player = playerData.get(position).injuryPlayer;
                    // Position and name are joined with two spaces, so a position "C" and a name
                    // "X" show as "C  X".
                    String position_and_name = player.position+"  "+player.name;

                    playerHolder.name.setText(position_and_name);
                    // Picasso loads the image from imgUrl in the background and sets it on the
                    // row's ImageView when it arrives.
                    Picasso.get().load(playerData.get(position).injuryPlayer.imgUrl).into(playerHolder.playerImage);
                    playerHolder.injury_type.setText(player.injury);

                    // Only show the separator when the next row is another player
                    if(position != playerData.size() - 1 && playerData.get(position + 1).VIEW_TYPE == 0){
                        playerHolder.border.setVisibility(View.VISIBLE);
                    }
                    else{
                        // The last-row test comes first, so position + 1 is never read past the
                        // end. For [weekday, A, B, category, C], A shows the border, B hides it
                        // because a category header follows, and C hides it because it is last.
                        playerHolder.border.setVisibility(View.INVISIBLE);
                    }

                    // A new listener replaces the old one on each bind, so a recycled row opens
                    // the player it is currently showing.
                    playerHolder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(PlayerActivity.getIntent(context, player.id));
                        }
                    });
                }
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // VIEW_TYPE 1 gives WEEK_DAY (100), 2 gives CATEGORY (200), and anything else, such as the
        // default 0, gives PLAYER (300).
        if(playerData.get(position).VIEW_TYPE == 1)
            return WEEK_DAY;
        else  if(playerData.get(position).VIEW_TYPE == 2)
            return CATEGORY;
        else
            return PLAYER;
    }

    @Override
    public int getItemCount() {
        if(playerData != null)
            return playerData.size();
        else
            return 0;
    }

    public void setData(List<PlayerItem> playerData){
        this.playerData = playerData;
    }


    /**
     * Holds the views of one player row. layout is the whole item view, so a tap anywhere on the
     * row opens the player.
     */
    public static class InjuryRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ImageView playerImage;
        public TextView injury_type;
        public View border;
        public View layout;

        public InjuryRecyclerViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.player_name);
            playerImage = itemView.findViewById(R.id.player_image);
            injury_type = itemView.findViewById(R.id.injury_type);
            border = itemView.findViewById(R.id.border);
            layout = itemView;
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.injury_category_title);
        }
    }

    public static class WeekDayViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public WeekDayViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.injury_weekday_title);
        }
    }

    /**
     * One list row, which is either a header with a title or a player with an InjuryPlayer.
     */
    public static class PlayerItem{
        InjuryPlayer injuryPlayer;
        String title;
        // 0 = player row, 1 = weekday header, 2 = category header
        int VIEW_TYPE = 0;

        /**
         * Header row: VIEW_TYPE 1 makes a weekday header and 2 makes a category header, each
         * showing title.
         */
        public PlayerItem(String title, int VIEW_TYPE){
            this.title = title;
            this.VIEW_TYPE = VIEW_TYPE;
        }

        /**
         * Player row: VIEW_TYPE keeps its default of 0 and title stays null.
         */
        public PlayerItem(InjuryPlayer injuryPlayer){
            this.injuryPlayer = injuryPlayer;
        }
    }


}
