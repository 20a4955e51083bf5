/*
 * Tracks which image views show each bitmap in a synchronized static map and recycles a bitmap
 * once its last view is removed.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Counts the image views that show each thumbnail bitmap, so that a bitmap no view shows any more
 * can be recycled (needed before Honeycomb, where bitmap memory is outside the heap).
 */
public class ThumbnailCache
{
	private static final Map<Bitmap, Set<ImageView>> references = new HashMap<>();

	public static synchronized void addReference(Bitmap bitmap, ImageView view)
	{
		Set<ImageView> views = references.get(bitmap);
		if (views == null)
		{
			views = new HashSet<>();
			references.put(bitmap, views);
		}
		// A set, so adding the same view twice counts once.
		views.add(view);
	}

	public static synchronized void removeReference(Bitmap bitmap, ImageView view)
	{
		Set<ImageView> views = references.get(bitmap);
		// Removing a view never added, or for an unknown bitmap, does nothing; with views A and B,
		// removing A keeps the bitmap and removing B then recycles it.
		if (views != null && views.remove(view) && views.isEmpty())
		{
			references.remove(bitmap);
			// After recycle the bitmap can no longer be drawn, so no view may still show it.
			bitmap.recycle();
		}
	}
}
