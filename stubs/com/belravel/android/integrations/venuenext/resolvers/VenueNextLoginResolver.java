/*
 * The link's query is only shown as text; nothing acts on it.
 */
package com.belravel.android.integrations.venuenext.resolvers;

import standin.StandInResolver;

/** Stand-in for the VenueNext SDK's login route (not served): yc://feature/VN_LOGIN or yc://action/VN_LOGIN opens a plain screen. */
public class VenueNextLoginResolver extends StandInResolver
{
	public VenueNextLoginResolver()
	{
		super("VenueNext login", "VN_LOGIN");
	}
}
