/*
 * init replaces the static LiveData and starts an asynchronous download whose parsed result is
 * posted to it, so observers get the manager once it loads and nothing if the load fails. register
 * must supply the action factory and settings checker, and init must set the preferences, before
 * getPagesToShow or continueFrom run. Done pages are recorded in the "onboarding" preferences
 * under their action type's name.
 */
package com.belravel.common.android.onboarding.modern;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageActionFactory;
import com.belravel.common.android.onboarding.OnboardingSettingsChecker;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The onboarding config (onboarding.json under the config base URL): its pages in order and the push tags. A page
 * is still to show while the user has not opted in to it (the application's settings checker) and has not gone
 * through it; continuing on it runs the application's action for it.
 */
public class ModernOnboardingManager implements OnboardingConfig
{
	private static MutableLiveData<ModernOnboardingManager> instance = new MutableLiveData<>();
	private static OnboardingPageActionFactory pageActionFactory;
	private static OnboardingSettingsChecker settingsChecker;
	/** The types of the pages gone through. */
	private static SharedPreferences pagesDone;

	public List<OnboardingPage> pages;
	/** The push tags, each with its tag_id and enabled_by_default. */
	public JsonArray tags;

	/**
	 * The application's page actions and opt-in check.
	 */
	public static void register(OnboardingPageActionFactory factory, OnboardingSettingsChecker checker)
	{
		pageActionFactory = factory;
		settingsChecker = checker;
	}

	/**
	 * Loads the config in the background; getInstance() holds it once loaded.
	 */
	public static void init(Context context, String url)
	{
		final MutableLiveData<ModernOnboardingManager> instance = new MutableLiveData<>();
		// Each init gets its own LiveData, and the callback posts to that local one, so a slower
		// earlier request cannot overwrite a newer load; observers attached to a LiveData obtained
		// before init are not told of the new load.
		ModernOnboardingManager.instance = instance;
		pagesDone = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE);
		OkConnectionFactory.getCachedClient().newCall(new Request.Builder().url(url + "onboarding.json").build()).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				DLog.v("Onboarding config not loaded: " + e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				String body = response.body().string();
				// The callback runs on an OkHttp thread, so postValue is used rather than
				// setValue. Gson fills pages and tags by field name and skips the static fields.
				if (response.isSuccessful())
					instance.postValue(new Gson().fromJson(body, ModernOnboardingManager.class));
				else
					DLog.v("Onboarding config not loaded: " + response.code());
			}
		});
	}

	public static LiveData<ModernOnboardingManager> getInstance()
	{
		return instance;
	}

	public List<OnboardingPage> getPagesToShow()
	{
		List<OnboardingPage> toShow = new ArrayList<>();
		// pages must be present in the JSON, or this throws NullPointerException. A page stays
		// only if it is neither opted in nor done; for example, once one PUSH page is done, every
		// PUSH page is dropped.
		for (OnboardingPage page : pages)
			if (!settingsChecker.hasOptedIn(page.action) && !pagesDone.getBoolean(page.action.name(), false))
				toShow.add(page);
		return toShow;
	}

	@Override
	public boolean hasOnBoardingPagesToShow()
	{
		return !getPagesToShow().isEmpty();
	}

	/**
	 * Runs the page's action; when it is done, the page counts as gone through and next runs.
	 */
	public void continueFrom(final OnboardingPage page, Activity activity, final Action0 next)
	{
		pageActionFactory.create(page, activity).call(new Action0()
		{
			@Override
			public void call()
			{
				pagesDone.edit().putBoolean(page.action.name(), true).apply();
				next.call();
			}
		});
	}
}
