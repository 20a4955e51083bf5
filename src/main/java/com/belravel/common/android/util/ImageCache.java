/*
 * Keeps one process-wide LRU map of bitmaps; clearCache empties it for every user at once.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by key, cleared when a screen starts over from fresh images.
 */
public class ImageCache
{
	/**
	 * Without a sizeOf override each bitmap counts as one, so at most 32 entries stay.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<>(32);

	public static void clearCache()
	{
		cache.evictAll();
	}
}
