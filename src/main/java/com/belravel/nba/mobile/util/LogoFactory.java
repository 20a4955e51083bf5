/*
 * Builds a team logo URL: it formats the logo_url_pattern resource with the tricode and the
 * lower-cased background name, then passes the result to ConnectionFactory.buildUrl.
 * BaseApplication.getInstance must already be set.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobileapp.R;

/**
 * Team logo URLs: the logo_url_pattern string (tricode, background) under the feed base URL
 * (ConnectionFactory.BASE_URL).
 */
public class LogoFactory
{
	/** The background the logo is drawn for. */
	public enum BackgroundType {LIGHT}

	public static String logoUrl(String tricode, BackgroundType backgroundType)
	{
		Context context = BaseApplication.getInstance();
		// For example, tricode "BAL" with LIGHT fills the pattern with "BAL" and "light".
		return ConnectionFactory.buildUrl(context.getString(R.string.logo_url_pattern, tricode, backgroundType.name().toLowerCase()), null);
	}
}
