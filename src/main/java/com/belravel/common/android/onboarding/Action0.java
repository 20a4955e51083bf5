/*
 * Passed to page actions; the onboarding manager's callback records the page, then continues.
 */
package com.belravel.common.android.onboarding;

/**
 * A callback without arguments: what runs once a page's action is done.
 */
public interface Action0
{
	void call();
}
