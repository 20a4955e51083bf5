/*
 * init has an empty body, so calling it anywhere or repeatedly changes nothing.
 */
package com.belravel.common.android.thirdparty;

/**
 * The shared set-up of the third-party integrations, run before the application's own start. This app starts each
 * of its integrations itself (RavensApplication), so there is nothing shared to set up.
 */
public class YinzThirdPartyIntegrationManager
{
	public static void init()
	{
	}
}
