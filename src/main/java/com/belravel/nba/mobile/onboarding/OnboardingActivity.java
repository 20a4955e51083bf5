/*
 * Fallback onboarding screen; createIntent only builds an explicit intent for it, and the class
 * adds nothing to YinzActivity.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.activity.YinzActivity;

/**
 * The base application's onboarding, for apps that have no onboarding config of their own (this app shows
 * ModernOnboardingActivity).
 */
public class OnboardingActivity extends YinzActivity
{
	public static Intent createIntent(Context context)
	{
		return new Intent(context, OnboardingActivity.class);
	}
}
