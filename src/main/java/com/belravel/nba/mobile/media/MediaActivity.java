/*
 * Video player screen started through playVideo, which packs the item, its index, a copy of the
 * list and the league parameter into extras; populateViews reads the item back to set the title.
 */
package com.belravel.nba.mobile.media;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a video of a list of videos: opens on the given item, titled by it, and keeps the list, the item's
 * index in it and the league.
 */
public class MediaActivity extends YinzMenuActivity {

    public static final String EXTRA_ITEM = "media activity item";
    public static final String EXTRA_INDEX = "media activity index";
    public static final String EXTRA_ITEMS = "media activity items";
    public static final String EXTRA_LEAGUE = "loading fragment league param";

    public static void playVideo(Activity activity, MediaItem item, int index, List<MediaItem> items, String leagueParam) {
        // The list is copied into an ArrayList so that it travels as a Serializable extra,
        // whatever List type the caller passed.
        activity.startActivity(new Intent(activity, MediaActivity.class)
                .putExtra(EXTRA_ITEM, item)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_ITEMS, new ArrayList<>(items))
                .putExtra(EXTRA_LEAGUE, leagueParam));
    }

    @Override
    protected void populateViews() {
        // The item extra must be present, as playVideo always puts it.
        mTitle = ((MediaItem) getIntent().getSerializableExtra(EXTRA_ITEM)).title;
    }
}
