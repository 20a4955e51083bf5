/*
 * Lets screens forward their creation, results, back presses and configuration changes to the
 * application.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * An application that wants to hear of its screens' lifecycle (screens check for it with instanceof).
 */
public interface YinzLifecycleCallbacks
{
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

	/** True when the application handled the back press. */
	boolean onBackPressed(Activity activity);

	/**
	 * Gets no activity, only the new configuration.
	 */
	void onConfigurationChanged(Configuration configuration);
}
