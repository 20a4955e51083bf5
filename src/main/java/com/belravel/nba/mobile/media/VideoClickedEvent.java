/*
 * Immutable event that carries the clicked video item from the media rows to whatever listens on
 * the video bus.
 */
package com.belravel.nba.mobile.media;

import com.belravel.common.android.model.MediaItem;

/**
 * A video row was clicked; posted sticky on the "VIDEO_Q_BUS" bus for the list that plays it.
 */
public class VideoClickedEvent {

    public final MediaItem item;

    public VideoClickedEvent(MediaItem item) {
        this.item = item;
    }
}
