/*
 * Holds app-wide settings as static fields and loads them in steps. loadStaticConfig sets the
 * toolbar's layout and icon resources. loadContextConfig reads the feed base URL and the tablet
 * flag from a Context. initializeLocationState asks for fine location when it is not yet granted.
 * The league checks all read the prefix of APP_ID before its underscore.
 */
package com.belravel.nba.mobile.util.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

/**
 * This app's settings: APP_ID is LEAGUE_TEAM, and the league predicates read it.
 */
public class Config extends BaseConfig
{
	/**
	 * With "NFL_BAL", isNFLApp is true because the id starts with "NFL_", and every other league
	 * check is false.
	 */
	public static String APP_ID = "NFL_BAL";

	public static int RESOURCE_VERSION = 1;

	public static boolean isTABLET;
	public static boolean isTabletApp;

	public static boolean USE_REDESIGN_FEATURE_PAGES;
	public static boolean USE_HERO_PLAYER;
	public static boolean USE_CARDS_MEDIA_OPTIONS;

	/** Home is the cards-style NBAHomeActivity. */
	public static boolean CARDS_STYLE_APP;
	/** Game stats use the tabbed feature screens. */
	public static boolean NBA_FEATURE = true;

	/**
	 * The title bar's button layouts, icon ids and colours.
	 */
	public static void loadStaticConfig()
	{
		YinzToolbar.RESOURCE_LAYOUT_TEXT_BUTTON = R.layout.titlebar_text_button;
		YinzToolbar.RESOURCE_ID_VIEW_RIGHT = R.layout.titlebar_view_right;
		YinzToolbar.RESOURCE_LAYOUT_BUTTON_ICON = R.layout.titlebar_button_icon;
		YinzToolbar.RESOURCE_ID_BUTTON_ICON = R.id.titlebar_button_icon;
		// The untinted icon reuses the same layout and view id as the tinted one.
		YinzToolbar.RESOURCE_LAYOUT_UNTINTED_BUTTON_ICON = R.layout.titlebar_button_icon;
		YinzToolbar.RESOURCE_ID_BUTTON_UNTINTED_ICON = R.id.titlebar_button_icon;
		YinzToolbar.RESOURCE_ID_TITLEBAR_BUTTON_BACKGROUND = R.drawable.titlebar_button_background;
		YinzToolbar.RESOURCE_ID_TITLEBAR_ICON_TINT = Color.BLACK;
	}

	/**
	 * The feed base URL (the feed_base_url string) and whether the device is a tablet.
	 */
	public static void loadContextConfig(Context context)
	{
		ConnectionFactory.BASE_URL = context.getString(R.string.feed_base_url);
		// smallestScreenWidthDp does not change with rotation, so isTABLET gives the same answer
		// in portrait and landscape; 600dp is the cutoff.
		isTABLET = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * Asks for the location permission when it is not granted yet.
	 */
	public static void initializeLocationState(Activity activity)
	{
		// A null activity skips the request. Request code 0 is the value the activity's
		// permission-result callback receives.
		if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0);
	}

	private static boolean isLeague(String league)
	{
		// The appended underscore keeps similar prefixes apart: "NBADL_X" does not start with
		// "NBA_", so for it only isNBADLeagueApp is true.
		return APP_ID.startsWith(league + "_");
	}

	public static boolean isNFLApp() { return isLeague("NFL"); }
	public static boolean isNBAApp() { return isLeague("NBA"); }
	public static boolean isNBADLeagueApp() { return isLeague("NBADL"); }
	public static boolean isWNBAApp() { return isLeague("WNBA"); }
	public static boolean isNHLApp() { return isLeague("NHL"); }
	public static boolean isNBLApp() { return isLeague("NBL"); }
	public static boolean isNCAAApp() { return isLeague("NCAA"); }
	public static boolean isAHLApp() { return isLeague("AHL"); }
	public static boolean isMLSApp() { return isLeague("MLS"); }
	public static boolean isAFLApp() { return isLeague("AFL"); }

	public static boolean isCardsStyleApp()
	{
		return CARDS_STYLE_APP;
	}

	public static boolean isNBAFeature()
	{
		return NBA_FEATURE;
	}
}
