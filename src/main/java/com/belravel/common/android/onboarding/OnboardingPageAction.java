/*
 * An action that never calls the callback leaves its page still to show.
 */
package com.belravel.common.android.onboarding;

/**
 * What continuing on a page does; it calls the callback when the onboarding may move on.
 */
public interface OnboardingPageAction
{
	void call(Action0 action0);
}
