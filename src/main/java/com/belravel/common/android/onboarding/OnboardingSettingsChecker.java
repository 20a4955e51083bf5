/*
 * Consulted per page, by action type, whenever the pages to show are computed.
 */
package com.belravel.common.android.onboarding;

/**
 * Whether the user has already opted in to what a type of page offers (such a page is not shown).
 */
public interface OnboardingSettingsChecker
{
	boolean hasOptedIn(OnboardingPage.PageActionType pageActionType);
}
