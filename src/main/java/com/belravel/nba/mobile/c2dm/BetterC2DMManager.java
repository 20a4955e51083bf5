package com.belravel.nba.mobile.c2dm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push notifications: whether the user opted in, the device's registration key, and the push tags (topics) with
 * their settings. Push delivery is a stand-in here, so no key arrives.
 */
public class BetterC2DMManager
{
	public static boolean HAS_OPTED_IN;
	public static String REGISTRATION_KEY;

	/** tag id -> on */
	static final Map<String, Boolean> tagSettings = new LinkedHashMap<>();

	/** The ids of the tags that are on. */
	public static ArrayList<String> getAllTags()
	{
		ArrayList<String> tags = new ArrayList<>();
		for (Map.Entry<String, Boolean> setting : tagSettings.entrySet())
			if (setting.getValue())
				tags.add(setting.getKey());
		return tags;
	}
}
