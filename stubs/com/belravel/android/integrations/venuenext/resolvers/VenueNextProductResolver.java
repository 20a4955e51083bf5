/*
 * The link's query is only shown as text; nothing acts on it.
 */
package com.belravel.android.integrations.venuenext.resolvers;

import standin.StandInResolver;

/** Stand-in for the VenueNext SDK's product route (not served): yc://feature/VN_PRODUCT or yc://action/VN_PRODUCT opens a plain screen. */
public class VenueNextProductResolver extends StandInResolver
{
	public VenueNextProductResolver()
	{
		super("VenueNext product", "VN_PRODUCT");
	}
}
