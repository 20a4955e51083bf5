/*
 * A single method, provideInstance, returning an OnboardingConfig or null.
 */
package com.belravel.common.android.onboarding.interfaces;

/**
 * An application that runs an onboarding: gives its loaded onboarding, or null while there is none.
 */
public interface ProvideOnboardingConfig
{
	OnboardingConfig provideInstance();
}
