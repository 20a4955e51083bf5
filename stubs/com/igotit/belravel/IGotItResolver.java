/*
 * StandInResolver builds the intent.
 */
package com.igotit.belravel;

import standin.StandInResolver;

/** Stand-in for the IGotIt SDK's route (not served): yc://integration/IGOTIT opens a plain screen. */
public class IGotItResolver extends StandInResolver
{
	public IGotItResolver()
	{
		super("IGotIt", "IGOTIT");
	}
}
