/*
 * Calls back synchronously, before call returns, so nothing waits on the user.
 */
package com.belravel.common.android.onboarding;

/**
 * The action of a page that only informs: the onboarding moves on at once.
 */
public class DefaultOnboardingPageAction implements OnboardingPageAction
{
	@Override
	public void call(Action0 action0)
	{
		action0.call();
	}
}
