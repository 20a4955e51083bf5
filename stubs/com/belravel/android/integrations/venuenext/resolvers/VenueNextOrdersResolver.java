/*
 * The link's query is only shown as text; nothing acts on it.
 */
package com.belravel.android.integrations.venuenext.resolvers;

import standin.StandInResolver;

/** Stand-in for the VenueNext SDK's orders route (not served): yc://feature/VN_ORDERS or yc://action/VN_ORDERS opens a plain screen. */
public class VenueNextOrdersResolver extends StandInResolver
{
	public VenueNextOrdersResolver()
	{
		super("VenueNext orders", "VN_ORDERS");
	}
}
