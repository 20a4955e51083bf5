/*
 * Maps each onboarding page's action type to the work that runs when the page's action is invoked.
 * A GIMBAL page initializes location state from the page's Activity and enables the LOCATION
 * setting. A PUSH page opts in to push registration and then applies each notification tag's
 * default. Both paths end by calling the supplied Action0, which lets the onboarding flow
 * continue. Push calls it from the registration listener, on success or on error. Any other action
 * type gets DefaultOnboardingPageAction.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.util.Log;

import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.DefaultOnboardingPageAction;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.common.android.onboarding.OnboardingPageActionFactory;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.settings.application.CustomSettingsManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.config.Config;

import java.lang.ref.WeakReference;

class BALOnboardingPageActionFactory implements OnboardingPageActionFactory {

    private static final String TAG = BALOnboardingPageActionFactory.class.getSimpleName();

    /**
     * The supplied Action0 is not called here; it is handed to the registration listener, so it
     * runs only from the listener's success or error callback.
     */
    private class EnableVideoPushPageAction implements OnboardingPageAction {
        @Override
        public void call(Action0 action0) {
            BetterC2DMManager.optIn(true, new PushNotificationsRegistrationListener(action0));
        }
    }

    @Override
    public OnboardingPageAction create(final OnboardingPage page, final Activity activity) {
        // Only GIMBAL and PUSH get custom behaviour; a new action type needs its own case, or it
        // falls through to the default action.
        switch (page.action) {
            case GIMBAL:
                return new EnableLocationServices(activity);
            case PUSH:
                return new EnableVideoPushPageAction();

            default:
                return new DefaultOnboardingPageAction();
        }
    }

    /**
     * Static, so it holds no reference to the factory; its only state is the continuation it must
     * eventually call.
     */
    private static class PushNotificationsRegistrationListener implements BetterC2DMManager.RegistrationListener {
        private final Action0 callback;

        private PushNotificationsRegistrationListener(Action0 callback) {
            this.callback = callback;
        }

        @Override
        public void onRegistrationSuccess(BetterC2DMManager.C2DMCode c2dmErrorCode) {
            Log.d(TAG, "Notification registrion success.");
            NotificationTags tags = BetterC2DMManager.getTagData();
            // The two arrays are parallel and sized to the tag count, so index i pairs one tag id
            // with its value when both are passed to updateSetting.
            String[] tag_ids = new String[tags.size()];
            boolean[] tag_values = new boolean[tags.size()];

            //Opt in defaults:
            for (int i=0; i<tags.size(); i++)
            {
                NotificationTag tag = tags.get(i);
                tag_ids[i] = tag.tag_id;
                //The STH tag also requires an authorized Ticketmaster account
                if (tag.tag_id.equalsIgnoreCase("STH")) {
                    // The STH tag is switched on only when it is on by default and the ticket
                    // account check also passes; for example, a default of true with no authorized
                    // account yields false.
                    tag_values[i] = tag.enabled_by_default && TicketmasterManager.isAuthorized();
                } else {
                    tag_values[i] = tag.enabled_by_default;
                }
                Log.d(TAG, tag_ids[i] + ":" + tag_values[i]);
            }

            // The listener passed here reacts to settings results with empty handlers, and
            // callback runs straight after this request is made, so the update's outcome never
            // holds up or changes the onboarding flow.
            BetterC2DMManager.updateSetting(tag_ids, tag_values, this);
            callback.call();
        }

        @Override
        public void onRegistrationError(BetterC2DMManager.C2DMCode c2dmErrorCode) {
            Log.w(TAG, "Failed to register for notifications. Code: " + c2dmErrorCode);
            // Onboarding still continues after a failed registration; the code only logs a
            // warning.
            callback.call();
        }

        @Override
        public void onSettingsUpdateSuccess() {

        }

        @Override
        public void onSettingsUpdateError() {

        }
    }

    private class EnableLocationServices implements OnboardingPageAction {
        /**
         * A weak reference, so this action does not keep the Activity alive; get() returns null
         * once the Activity has been collected, and that null is passed on unchanged.
         */
        protected WeakReference<Activity> activity;

        EnableLocationServices(final Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void call(Action0 action0) {
            Config.initializeLocationState(activity.get());
            // This is the same LOCATION key that BALOnboardingSettingsChecker reads back for
            // GIMBAL pages.
            CustomSettingsManager.enable("LOCATION");
            action0.call();
        }
    }
}
