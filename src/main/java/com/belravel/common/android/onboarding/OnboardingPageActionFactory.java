/*
 * Given a page and its activity, returns the action the manager runs on continuing.
 */
package com.belravel.common.android.onboarding;

import android.app.Activity;

/**
 * The application's actions for the onboarding pages.
 */
public interface OnboardingPageActionFactory
{
	OnboardingPageAction create(OnboardingPage page, Activity activity);
}
