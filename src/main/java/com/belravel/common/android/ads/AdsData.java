/*
 * Public-field holders for ad units, inline placements and game sponsors. For example,
 * starting_index 2 and frequency 5 place ads before items 2, 7 and 12.
 */
package com.belravel.common.android.ads;

/**
 * The ads of a page, as the ad service describes them.
 */
public class AdsData
{
	/** An ad unit shown in a list. */
	public static class Ad
	{
		public String ad_unit_id;
	}

	/** Ads placed in a list: the first before item starting_index, then every frequency items. */
	public static class InlineAds
	{
		public int starting_index;
		public int frequency;
		public Ad[] ads;
	}

	/** A game's sponsor: its logo for the schedule row. */
	public static class GameSponsor
	{
		public String id;
		public String image_url;
	}
}
