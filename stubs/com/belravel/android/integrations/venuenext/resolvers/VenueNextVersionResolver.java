/*
 * The link's query is only shown as text; nothing acts on it.
 */
package com.belravel.android.integrations.venuenext.resolvers;

import standin.StandInResolver;

/** Stand-in for the VenueNext SDK's version route (not served): yc://feature/VN_VERSION or yc://action/VN_VERSION opens a plain screen. */
public class VenueNextVersionResolver extends StandInResolver
{
	public VenueNextVersionResolver()
	{
		super("VenueNext version", "VN_VERSION");
	}
}
