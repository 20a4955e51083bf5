/*
 * Static holder for two strings, null until initialize sets both; each call overwrites them.
 */
package com.belravel.nba.mobile.application;

/**
 * The VR (cardboard) screen's settings: the sub-title it shows and its key.
 */
public class YinzVRInitializer
{
	public static String subTitle;
	public static String key;

	public static void initialize(String subTitle, String key)
	{
		YinzVRInitializer.subTitle = subTitle;
		YinzVRInitializer.key = key;
	}
}
