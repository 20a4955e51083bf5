/*
 * Gson holder whose field names match the config's JSON keys.
 */
package com.belravel.nba.mobile.c2dm;

/**
 * A push tag (topic) of the onboarding config.
 */
public class NotificationTag
{
	public String tag_id;
	public boolean enabled_by_default;
}
