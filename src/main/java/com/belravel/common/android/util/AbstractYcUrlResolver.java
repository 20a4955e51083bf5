/*
 * Subclasses map a YCUrl to an Intent or Fragment and list the feature names they serve;
 * parseYCUrl stores the link's url parameter in a field that addDefaultIntentExtras then copies
 * into the intent.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * Turns the app links of the features (or actions, integrations) it names into the intent, or the
 * fragment, that shows them.
 */
public abstract class AbstractYcUrlResolver
{
	/** The link's url parameter, set by parseYCUrl. */
	protected String url;

	public abstract Intent resolve(YCUrl ycUrl, Context context);

	public abstract String[] getFeatures();

	/**
	 * A resolver without a fragment form returns null.
	 */
	public Fragment resolveFragment(YCUrl ycUrl, Context context)
	{
		return null;
	}

	protected void parseYCUrl(YCUrl ycUrl)
	{
		// YCUrl returns "" for a missing parameter, so url is never null after this; it stays
		// until the next parseYCUrl, so call this for the same link before addDefaultIntentExtras.
		url = ycUrl.getQueryParameter("url");
	}

	/**
	 * The link's title parameter becomes the screen title; the url parameter its url. An id put
	 * in the intent before is kept.
	 */
	protected void addDefaultIntentExtras(Intent intent, YCUrl url)
	{
		if (!TextUtils.isEmpty(url.getQueryParameter("title")))
			intent.putExtra("YinzMenuActivity title param", url.getQueryParameter("title"));
		if (!TextUtils.isEmpty(this.url))
			intent.putExtra("YinzMenuActivity url param", this.url);
	}
}
