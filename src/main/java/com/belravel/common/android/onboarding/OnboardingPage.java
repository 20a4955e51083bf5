/*
 * In the manager, action names the stored done flag, so pages sharing a type share that flag.
 */
package com.belravel.common.android.onboarding;

/**
 * One page of the onboarding config: its title and text, and the type of the action that continuing on it runs.
 */
public class OnboardingPage
{
	public enum PageActionType
	{
		WELCOME, PUSH, GIMBAL
	}

	public PageActionType action;
	public String title;
	public String text;
}
