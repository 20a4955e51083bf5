/*
 * Starts the app's third-party SDKs at launch, sets feature flags and the home-tab fragment
 * factory, and serves as both the onboarding config provider and the Chartbeat page-view analytics
 * sink. Screens pass an object to assembleExtras, which turns a string, media item, news story,
 * photo gallery, roster photo or named value into a map keyed by the CHARTBEAT_* constants.
 * startPageView reads that map to report a view with its title, authors and sections, and
 * endPageView reports leaving the view under the same view id. Gigya is set up before
 * super.onCreate runs; Chartbeat is set up right after it.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.chartbeat.androidsdk.Tracker;
import com.facebook.FacebookSdk;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaLogger;
import com.google.firebase.FirebaseApp;
import com.igotit.belravel.IgotitInitializer;
import com.belravel.android.integrations.rover.RoverIntegration;
import com.belravel.android.integrations.venuenext.VenueNextIntegration;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ExtendedThirdPartyAnalytics;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.NamedValue;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterPhoto;
import com.belravel.nba.mobile.home.fragment.HomeAggregateFragmentFactory;
import com.belravel.nba.mobile.home.fragment.HomeFragmentPagerAdapter;
import com.belravel.nba.mobile.home.fragment.TriplicateMixedMediaListFragment;
import com.belravel.nba.mobile.media.data.SerializableMediaItem;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.media.photos.data.PhotoData;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.resolvers.UserProfileResolver;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.belravel.seatgeek.SeatGeekIntegration;

import java.util.HashMap;
import java.util.Map;

public class RavensApplication extends NBAMobileApplication implements ProvideOnboardingConfig, ExtendedThirdPartyAnalytics {

    private RoverIntegration rover;

    private FirebaseApp app;

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so Gigya is already bound to this application when the base
        // class's own startup code runs.
        initGigya();
        super.onCreate();
        initChartbeat();

        // These static flags are set after super.onCreate, so they only affect code that reads
        // them from here on.
        Config.USE_REDESIGN_FEATURE_PAGES = true;
        Config.USE_HERO_PLAYER = true;
        Config.USE_CARDS_MEDIA_OPTIONS = true;

        // The manager is created with the configured base URL and then given the page action
        // factory and settings checker; onboardingNeedsShown and provideInstance read the instance
        // this creates.
        ModernOnboardingManager.init(this, getString(R.string.config_base_url));
        ModernOnboardingManager.register(new BALOnboardingPageActionFactory(), new BALOnboardingSettingsChecker());

        IgotitInitializer.Companion.initialize(this);

        VenueNextIntegration.INSTANCE.initVenueNext(
                getString(R.string.vn_organization_name),
                getString(R.string.vn_team_instance_name),
                this
        );

        // Each aggregate home tab the adapter builds becomes a TriplicateMixedMediaListFragment,
        // handed the tab's major string and runtime UUID string unchanged.
        HomeFragmentPagerAdapter.setHomeAggregateFragmentFactoryFragmentFactory(new HomeAggregateFragmentFactory()
        {
            @Override
            public Fragment instantiateFragment(String major, String runtimeUuidString)
            {
                return TriplicateMixedMediaListFragment.newInstance(major, runtimeUuidString);
            }
        });

        // The guard keeps the Facebook SDK from being initialised a second time if something
        // earlier in startup already did it.
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }

        YCUrlResolver.get().addFeatureResolver(new UserProfileResolver());

        // Client id, instance prefix and instance name come from string resources; the OAuth
        // scopes come from a string array resource.
        SeatGeekIntegration.initSeatGeek(this,
                getString(R.string.seatgeek_client_id),
                getString(R.string.seatgeek_instance_prefix),
                getString(R.string.seatgeek_instance_name),
                getResources().getStringArray(R.array.sg_oauth_scopes));
    }

    /**
     * Turns on Gigya debug and smart logging, binds the SDK to this application, secures activity
     * windows and enables error reporting. It then calls getInstance so the singleton is created
     * during startup rather than on first use.
     */
    private void initGigya(){
        GigyaLogger.setDebugMode(true);
        GigyaLogger.enableSmartLog(this);
        Gigya.setApplication(this);
        Gigya.secureActivityWindow(true);
        Gigya.setErrorReporting(true);
        Gigya.getInstance();
    }

    @Override
    protected Intent getMessageCenterIntent() {
        return new Intent(this, MessageCenterActivity.class);
    }

    @Override
    public boolean showHomePageActionBar() {
        return false;
    }

    @Override
    public boolean onboardingNeedsShown() {

        // The manager instance may not hold a value yet; in that case onboarding is reported as
        // not needed rather than failing.
        ModernOnboardingManager onboardingManager = ModernOnboardingManager.getInstance().getValue();
        if (onboardingManager == null) return false;

        return onboardingManager.hasOnBoardingPagesToShow();
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return ModernOnboardingActivity.createIntent(context);
    }

    /**
     * Can return null while the manager instance holds no value, so callers must handle a null
     * config.
     */
    @Override
    public OnboardingConfig provideInstance() {
        return ModernOnboardingManager.getInstance().getValue();
    }

    /**
     * Keys of the extras map that assembleExtras writes and that startPageView and endPageView
     * read.
     */
    private static final String CHARTBEAT_VIEWID = "CHARTBEAT_VIEWID";
    private static final String CHARTBEAT_TITLE = "CHARTBEAT_TITLE";
    private static final String CHARTBEAT_SECTION = "CHARTBEAT_SECTION";
    private static final String CHARTBEAT_AUTHOR = "CHARTBEAT_AUTHOR";

    /**
     * The tracker is set up with the app id and domain from resources, with debug mode on. The
     * lifecycle extension registered on YinzActivity forwards only user interactions to Chartbeat;
     * all other callbacks do nothing.
     */
    private void initChartbeat() {
        Tracker.setupTracker(getString(R.string.charbeat_app_id),
                getString(R.string.chartbeat_domain),
                this);
        Tracker.DEBUG_MODE = true;

        YinzActivity.registerLifecycleExtension(new YinzActivity.ActivityLifecycleExtensionExt() {
            @Override
            public void onActivityCreated(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onNewIntent(Activity activity, Intent intent) {

            }

            @Override
            public void onUserInteraction(Activity activity){
                Tracker.userInteracted();
            }
        });
    }

    @Override
    public void startPageView(String major, Map<String, String> extras) {
        // Only a map that carries a view id starts tracking; a null map, or one without the key,
        // is ignored. The title is passed as null if absent.
        if (extras != null && extras.containsKey(CHARTBEAT_VIEWID)) {
            Tracker.trackView(this, extras.get(CHARTBEAT_VIEWID), extras.get(CHARTBEAT_TITLE));

            // Authors and sections are always set on each tracked view, to an empty string when
            // the key is missing.
            if (extras.containsKey(CHARTBEAT_AUTHOR)) {
                Tracker.setAuthors(extras.get(CHARTBEAT_AUTHOR));
            } else {
                Tracker.setAuthors("");
            }

            if (extras.containsKey(CHARTBEAT_SECTION)) {
                Tracker.setSections(extras.get(CHARTBEAT_SECTION));
            } else {
                Tracker.setSections("");
            }
            DLog.v("Chartbeat","Start page view tracking");
        }
    }

    @Override
    public void endPageView(String major, Map<String, String> extras) {
        // Uses get() rather than containsKey, so a view id key mapped to null also skips the leave
        // call.
        if (extras != null && extras.get(CHARTBEAT_VIEWID) != null) {
            DLog.v("Chartbeat","End page view tracking");
            Tracker.userLeftView(extras.get(CHARTBEAT_VIEWID));
        }
    }

    /**
     * Returns null for null input, an empty map for any type not handled below, and otherwise keys
     * chosen per type. Example for the string "Roster": view id "/Roster", section "roster", title
     * "baltimoreravens:roster:roster:landing".
     */
    @Override
    public Map<String, String> assembleExtras(Object extraDataObject) {
        if (extraDataObject == null) {
            return null;
        }

        Map<String, String> extras = new HashMap<>();

        if (extraDataObject instanceof String) {
            DLog.v("chartbeat landing page tracking" + extraDataObject);
            //a major string was passed, build some defaults
            String major = (String) extraDataObject;
            String loweredMajor = major.toLowerCase();
            String title = "baltimoreravens:" + loweredMajor + ":" + loweredMajor + ":landing";
            extras.put(CHARTBEAT_VIEWID, "/"+extraDataObject);
            extras.put(CHARTBEAT_SECTION, loweredMajor);
            extras.put(CHARTBEAT_TITLE, title);
        } else if (extraDataObject instanceof MediaItem) {
            DLog.v("chartbeat mediaitem tracking");
            MediaItem mediaItem = (MediaItem) extraDataObject;

            // Nothing is added unless the website URL is set. The view id is the website URL's
            // path, falling back to the media URL's path when the website URL's text is empty. The
            // section is the item type's readable name.
            if (mediaItem != null &&  mediaItem.chartbeatWebsiteUrl != null) {
               extras.put(CHARTBEAT_TITLE, mediaItem.title);

                if (!TextUtils.isEmpty(mediaItem.chartbeatWebsiteUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, mediaItem.chartbeatWebsiteUrl.getPath());
                } else if(!TextUtils.isEmpty(mediaItem.chartbeatMediaUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, mediaItem.chartbeatMediaUrl.getPath());
                }

                extras.put(CHARTBEAT_SECTION, MediaItem.Type.toReadableType(mediaItem.type));
            }

        } else if (extraDataObject instanceof SerializableMediaItem) {
            DLog.v("chartbeat serializable mediaitem tracking");
            SerializableMediaItem serMe = (SerializableMediaItem) extraDataObject;

            if (serMe != null) {
                //viewing a media item
                extras.put(CHARTBEAT_TITLE, serMe.title);

                // Only the media URL's path is used as the view id here; there is no website URL
                // fallback.
                if (!TextUtils.isEmpty(serMe.chartbeatMediaUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, serMe.chartbeatMediaUrl.getPath());
                }

                extras.put(CHARTBEAT_SECTION, MediaItem.Type.toReadableType(serMe.type));
            }
        } else if (extraDataObject instanceof NewsData) {
            DLog.v("chartbeat news tracking");
            NewsData newsData = (NewsData) extraDataObject;

            if (newsData != null) {
                extras.put(CHARTBEAT_TITLE, newsData.headline);

                // The social URL's path is preferred over the story URL's path, and the author is
                // added only when non-empty. The section is always "NEWS".
                if (!TextUtils.isEmpty(newsData.chartbeatSocialUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, newsData.chartbeatSocialUrl.getPath());
                } else if (!TextUtils.isEmpty(newsData.chartbeatStoryUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, newsData.chartbeatStoryUrl.getPath());
                }

                if (!TextUtils.isEmpty(newsData.author)) {
                    extras.put(CHARTBEAT_AUTHOR, newsData.author);
                }
            }

            extras.put(CHARTBEAT_SECTION, "NEWS");
        } else if (extraDataObject instanceof PhotoData) {
            DLog.v("chartbeat photo gallery tracking");
            PhotoData photoData = (PhotoData) extraDataObject;

            if (photoData != null) {
                // The title gets a "Gallery: " prefix, so a gallery titled "Training Camp" is
                // tracked as "Gallery: Training Camp". The view id is added only when the website
                // URL is present and non-empty. The section is always "PHOTOS".
                if (!TextUtils.isEmpty(photoData.title)) {
                    extras.put(CHARTBEAT_TITLE, "Gallery: " + photoData.title);
                }

                if (photoData.chartbeatWebsiteUrl != null && !TextUtils.isEmpty(photoData.chartbeatWebsiteUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, photoData.chartbeatWebsiteUrl.getPath());
                }
            }

            extras.put(CHARTBEAT_SECTION, "PHOTOS");
        } else if (extraDataObject instanceof CheerleaderRosterPhoto) {
            DLog.v("chartbeat photo gallery tracking");
            // Roster photos follow the same rules as galleries, using the photo's name field as
            // the title.
            CheerleaderRosterPhoto photoData = (CheerleaderRosterPhoto) extraDataObject;

            if (photoData != null) {
                if (!TextUtils.isEmpty(photoData.name)) {
                    extras.put(CHARTBEAT_TITLE, "Gallery: " + photoData.name);
                }

                if (photoData.chartbeatWebsiteUrl != null && !TextUtils.isEmpty(photoData.chartbeatWebsiteUrl.toString())) {
                    extras.put(CHARTBEAT_VIEWID, photoData.chartbeatWebsiteUrl.getPath());
                }
            }

            extras.put(CHARTBEAT_SECTION, "PHOTOS");
        } else if (extraDataObject instanceof NamedValue) {
            // The name becomes the view id and the value the title. No section is added, so
            // startPageView sends an empty section.
            NamedValue namedValue = (NamedValue) extraDataObject;
            extras.put(CHARTBEAT_VIEWID, namedValue.name);
            extras.put(CHARTBEAT_TITLE, namedValue.value);
        }

        return extras;
    }

    @Override
    public String getIdentifier() {
        // Identifies this analytics sink by a fixed name.
        return "CHARTBEAT";
    }
}
