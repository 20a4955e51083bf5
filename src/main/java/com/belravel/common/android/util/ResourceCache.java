/*
 * Looks up drawable ids by resource name and memoizes them in a static map shared across the
 * process.
 */
package com.belravel.common.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawable resource ids looked up by name once and then kept; 0 when there is no such drawable.
 */
public class ResourceCache
{
	private static final Map<String, Integer> drawableIds = new HashMap<>();

	public static int retrieveDrawableResourceId(Context context, String name)
	{
		Integer id = drawableIds.get(name);
		if (id == null)
		{
			// getIdentifier answers 0 when no drawable has that name.
			id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			// Zero is cached too, so a missing name such as "no_such_icon" is looked up only once.
			drawableIds.put(name, id);
		}
		return id;
	}
}
