/*
 * Keeps push state in static fields: the opt-in flag and registration key set by optIn, and
 * per-tag on/off settings written by updateSetting and read back by getAllTags. getTagData parses
 * the tag list from the onboarding config's JSON. Listeners are called synchronously on the
 * calling thread before each method returns.
 */
package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push notifications: whether the user opted in, the device's registration key, and the push tags (topics) with
 * their settings. Push delivery is a stand-in here: registering succeeds while the device is online, with a fixed key,
 * and the tag settings are kept on the device.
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
		// LinkedHashMap keeps first-insertion order, so tags come back in the order they were
		// first set.
		for (Map.Entry<String, Boolean> setting : tagSettings.entrySet())
			if (setting.getValue())
				tags.add(setting.getKey());
		return tags;
	}

	public enum C2DMCode
	{
		SUCCESS, SERVICE_NOT_AVAILABLE
	}

	public interface RegistrationListener
	{
		void onRegistrationSuccess(C2DMCode c2dmCode);
		void onRegistrationError(C2DMCode c2dmCode);
		void onSettingsUpdateSuccess();
		void onSettingsUpdateError();
	}

	/** Registers the device for push and records whether the user opted in; the listener hears the outcome. */
	public static void optIn(boolean optIn, RegistrationListener listener)
	{
		NetworkInfo network = ((ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active or connected network the listener gets SERVICE_NOT_AVAILABLE and no field
		// changes.
		if (network == null || !network.isConnected()) {
			listener.onRegistrationError(C2DMCode.SERVICE_NOT_AVAILABLE);
			return;
		}
		// Both fields are set before the listener runs, so it can read them.
		REGISTRATION_KEY = "stand-in-registration-key";
		HAS_OPTED_IN = optIn;
		listener.onRegistrationSuccess(C2DMCode.SUCCESS);
	}

	/** The push tags of the loaded onboarding config. */
	public static NotificationTags getTagData()
	{
		// The config's tags string is JSON for a NotificationTags array.
		return new Gson().fromJson(ModernOnboardingManager.getInstance().getValue().tags, NotificationTags.class);
	}

	/** Sets each tag ids[i] to values[i]. */
	public static void updateSetting(String[] ids, boolean[] values, RegistrationListener listener)
	{
		// ids and values pair by index, so values must be at least as long as ids; a repeated id
		// keeps its last value.
		for (int i = 0; i < ids.length; i++)
			tagSettings.put(ids[i], values[i]);
		// Always reports success, without any network check.
		listener.onSettingsUpdateSuccess();
	}
}
