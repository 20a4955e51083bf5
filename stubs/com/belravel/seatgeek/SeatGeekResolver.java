/*
 * Query parameters are shown, never acted on.
 */
package com.belravel.seatgeek;

import standin.StandInResolver;

/** Stand-in for the SeatGeek SDK's tickets route (not served): yc://feature/SEATGEEK opens a plain screen. */
public class SeatGeekResolver extends StandInResolver
{
	public SeatGeekResolver()
	{
		super("SeatGeek tickets", "SEATGEEK");
	}
}
