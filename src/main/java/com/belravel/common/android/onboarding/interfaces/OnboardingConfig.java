/*
 * The manager answers by recomputing its pages to show on each call.
 */
package com.belravel.common.android.onboarding.interfaces;

/**
 * A loaded onboarding.
 */
public interface OnboardingConfig
{
	boolean hasOnBoardingPagesToShow();
}
