package com.belravel.nba.mobile.media.list;

import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;

/**
 * The rows of media items listed one by one after the group of three: image and title, as in the group.
 */
public class TriplicateMediaRecyclerViewAdapter extends MediaRecyclerViewAdapter {
}
