/*
 * Exposes a mutable static authorization flag that starts false; isAuthorized returns it as it is.
 */
package com.belravel.nba.mobile.ticketmaster;

/**
 * The user's Ticketmaster account. Ticketmaster's sign-in is an outside service, a stand-in here: no account signs
 * in, so none is authorized unless a caller sets one.
 */
public class TicketmasterManager
{
	public static boolean authorized;

	public static boolean isAuthorized()
	{
		return authorized;
	}
}
