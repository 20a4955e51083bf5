/*
 * Maps the UNITY link name to the intent built by StandInActivity.intent, titled "Ravens Unity"
 * and given the incoming link unchanged.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

import standin.StandInActivity;

/**
 * The Ravens Unity experience, yc://feature/UNITY or yc://action/UNITY. The Unity player is not part of this
 * build: the route opens a plain stand-in screen.
 */
public class RavensUnityResolver extends AbstractYcUrlResolver
{
	@Override
	public Intent resolve(YCUrl ycUrl, Context context)
	{
		return StandInActivity.intent(context, "Ravens Unity", ycUrl);
	}

	/**
	 * YCUrlResolver upper-cases names both when registering and when looking up, so "unity" in a
	 * link also reaches this resolver.
	 */
	@Override
	public String[] getFeatures()
	{
		return new String[] {"UNITY"};
	}
}
