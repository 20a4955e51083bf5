/*
 * The context is ignored.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): no ads are loaded. */
public class MobileAds
{
	public static void initialize(Context context)
	{
	}
}
