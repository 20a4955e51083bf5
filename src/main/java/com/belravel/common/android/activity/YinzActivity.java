/*
 * Every activity built on this class shares one static list of lifecycle extensions, and each
 * callback walks that list in registration order after the framework's own step has run. The
 * status bar colour is applied once, in onCreate, so changing the static colour later affects only
 * activities created afterwards. The analytics getters return null here; a screen that names
 * itself overrides them.
 */
package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: the status bar colour, the registered lifecycle extensions, and
 * the analytics strings.
 */
public class YinzActivity extends AppCompatActivity
{
	/** The status bar colour; 0 keeps the theme's. */
	public static int STATUS_BAR_COLOR;

	/**
	 * Static and never emptied, so an extension stays registered for the life of the process and
	 * is called for every activity of this type.
	 */
	private static final List<ActivityLifecycleExtensionExt> lifecycleExtensions = new ArrayList<>();

	/**
	 * The extension is told about every YinzActivity's lifecycle and user interaction from now on.
	 */
	public static void registerLifecycleExtension(ActivityLifecycleExtensionExt extension)
	{
		// Adding while a callback loop is walking the list, for example from inside
		// onActivityCreated, makes the for-each loop throw ConcurrentModificationException, so
		// register outside these callbacks.
		lifecycleExtensions.add(extension);
	}

	public interface ActivityLifecycleExtensionExt
	{
		void onActivityCreated(Activity activity);
		void onActivityDestroyed(Activity activity);
		void onActivityPaused(Activity activity);
		void onActivityResumed(Activity activity);
		void onActivityStarted(Activity activity);
		void onActivityStopped(Activity activity);
		void onNewIntent(Activity activity, Intent intent);
		void onUserInteraction(Activity activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (STATUS_BAR_COLOR != 0)
			getWindow().setStatusBarColor(STATUS_BAR_COLOR);
		// Extensions run after super.onCreate, and likewise after the framework step in every
		// callback below, so they see an activity whose own state is already set up.
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onActivityCreated(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onActivityStarted(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onActivityResumed(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onActivityPaused(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onActivityStopped(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onActivityDestroyed(this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onNewIntent(this, intent);
	}

	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
		for (ActivityLifecycleExtensionExt extension : lifecycleExtensions)
			extension.onUserInteraction(this);
	}

	/** The analytics major (the screen); null when the screen names none. */
	public String getAnalyticsMajorString()
	{
		return null;
	}

	/** The analytics minor (the item shown); null when the screen names none. */
	public String getAnalyticsMinorString()
	{
		return null;
	}
}
