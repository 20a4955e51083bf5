/*
 * The link's query is only shown as text; nothing acts on it.
 */
package com.belravel.android.integrations.venuenext.resolvers;

import standin.StandInResolver;

/** Stand-in for the VenueNext SDK's menu route (not served): yc://feature/VN_MENU or yc://action/VN_MENU opens a plain screen. */
public class VenueNextMenuResolver extends StandInResolver
{
	public VenueNextMenuResolver()
	{
		super("VenueNext menu", "VN_MENU");
	}
}
