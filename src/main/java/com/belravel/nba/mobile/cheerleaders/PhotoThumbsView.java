/*
 * A plain LinearLayout subclass with only the XML inflation constructor, so it is created from
 * layouts.
 */
package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A strip of photo thumbnails.
 */
public class PhotoThumbsView extends LinearLayout
{
    public PhotoThumbsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
