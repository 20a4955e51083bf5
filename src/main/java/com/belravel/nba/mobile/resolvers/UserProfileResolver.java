/*
 * Turns a PROFILE link into a ProfileLandingActivity intent, choosing the titled or untitled
 * builder by the link's title parameter.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;

/**
 * YCUrl resolver for the user's profile, yc://feature/PROFILE?title=..; without a title the
 * screen is titled by its default.
 */
public class UserProfileResolver extends AbstractYcUrlResolver
{
	@Override
	public Intent resolve(YCUrl ycUrl, Context context)
	{
		// TextUtils.isEmpty counts both a missing (null) and an empty title as absent, so
		// "?title=" with no value also takes the untitled builder.
		String title = ycUrl.getQueryParameter("title");
		return TextUtils.isEmpty(title) ? ProfileLandingActivity.buildIntent(context) : ProfileLandingActivity.buildIntent(context, title);
	}

	@Override
	public String[] getFeatures()
	{
		return new String[] {"PROFILE"};
	}
}
