/*
 * Answers whether the user has already opted in to the feature behind an onboarding page type.
 * PUSH reads the static BetterC2DMManager.HAS_OPTED_IN flag. GIMBAL loads the LOCATION setting and
 * then reads it. Every other type reports false.
 */
package com.belravel.nba.mobile.application;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingSettingsChecker;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.settings.application.CustomSettingsManager;

class BALOnboardingSettingsChecker implements OnboardingSettingsChecker {

    @Override
    public boolean hasOptedIn(final OnboardingPage.PageActionType pageActionType) {
        switch (pageActionType)
        {
            case PUSH:
                return isPushNotificationsEnabled();
            case GIMBAL:
                return isGimbleEnabled();
            default:
                return false;
        }
    }

    private boolean isGimbleEnabled () {
        // The setting is loaded before isEnabled is asked, so the answer comes from the value just
        // loaded.
        CustomSettingsManager.loadSetting("LOCATION");
        return CustomSettingsManager.isEnabled("LOCATION");
    }

    private boolean isPushNotificationsEnabled () {
        return BetterC2DMManager.HAS_OPTED_IN;
    }
}
