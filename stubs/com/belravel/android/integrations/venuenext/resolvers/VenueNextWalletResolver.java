/*
 * The link's query is only shown as text; nothing acts on it.
 */
package com.belravel.android.integrations.venuenext.resolvers;

import standin.StandInResolver;

/** Stand-in for the VenueNext SDK's wallet route (not served): yc://feature/VN_WALLET or yc://action/VN_WALLET opens a plain screen. */
public class VenueNextWalletResolver extends StandInResolver
{
	public VenueNextWalletResolver()
	{
		super("VenueNext wallet", "VN_WALLET");
	}
}
