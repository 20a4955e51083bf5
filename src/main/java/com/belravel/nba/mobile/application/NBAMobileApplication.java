/*
 * Sets up the application process and answers per-league feature questions. A static block loads
 * static config at class load, before onCreate runs. onCreate sets up the third-party manager and
 * the base class, then consent listening, the status bar color and WebView isolation. It goes on
 * to ads, Firebase with consent gating, the URL resolver and its vertical-video resolver, and
 * WorkManager. The optional integration runs last, behind a build flag. Most other methods return
 * a flag from Config checks, and several interface hooks are left empty here.
 */
package com.belravel.nba.mobile.application;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belravel.android.integrations.rover.RoverIntegration;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.BuildConfig;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

import verticalVideo.VerticalVideoActivity_Impl;
import verticalVideo.VerticalVideoActivity_Impl_nfl;
import verticalVideo.VerticalVideoResolver;

import yinzLiveActivities.LiveActivitiesHelper_impl;

/**
 * Base NBA Mobile Application
 *
 */
public class NBAMobileApplication extends BaseApplication implements ThirdPartyAnalyticsInterface
{
	private static final String TAG = NBAMobileApplication.class.getSimpleName();
	/**
	 * A static map, so it is shared process-wide; it stays null until onCreate, which replaces it
	 * with an empty map.
	 */
	public static HashMap<String, String> inlineVideosViewed;

	static {
		//Load basic config
		Config.loadStaticConfig();
		DLog.v("Calling laodStaticConfig() staticaly in NBAApplication");
	}

	/* (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate()
	{
		new Configuration().setLocale(Locale.ENGLISH);
		YinzThirdPartyIntegrationManager.init();
		super.onCreate();

		inlineVideosViewed = new HashMap<String, String>();

		// Each consent update re-applies Firebase analytics collection, using the context carried
		// by the event.
		RxBus.getInstance().register(YCConsentUpdate.class, new Action1<YCConsentUpdate>() {
			@Override
			public void call(YCConsentUpdate event) {
				updateThirdPartyAnalytics(event.context);
			}
		});

		//Customize status bar with team primary color
		YinzActivity.STATUS_BAR_COLOR = ContextCompat.getColor(this, R.color.team_primary);

		// On API 28 and above, any process whose name differs from the package name gets its own
		// WebView data directory suffix, because Android does not allow several processes to share
		// one WebView data directory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName();
			if (!Objects.equals(getPackageName(), processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}

		//Advertising
		MobileAds.initialize(this);

		try {
			FirebaseApp.initializeApp(this);
			// Crashlytics collection is turned on only when the league qualifies and analytics
			// consent is granted; in every other case it is explicitly turned off.
			if(this.shouldEnableCrashlyitcs() && YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus()){
				Log.d(TAG, "onCreate() called crashlytics logging enabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
			} else {
				Log.d(TAG, "onCreate() called crashlytics logging disabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
			}

			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			firebaseAnalytics.setAnalyticsCollectionEnabled(YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus());
		} catch (Exception e) {
			DLog.v( "Caught Firebase exception " + e );
		}

		//Initialize UrlResolver
		YCUrlResolver.init(getHomeActivityClass(), getBoxScoreActivityClass());
		urlResolver = YCUrlResolver.get();

		// NFL builds route vertical video to their own activity implementation.
		if (Config.isNFLApp()) {
			YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl_nfl.class));
		} else {
			YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl.class));
		}


		// Under Robolectric the unitTestGatedInit hook is skipped.
		if (!isUnitTesting()) {
			unitTestGatedInit();
		}

		BelravelAccountManager.registerInDeviceStore();

		// Set log level to INFO for Work Manager
		WorkManager.initialize(this, new androidx.work.Configuration.Builder()
				.setMinimumLoggingLevel(Log.INFO)
				.build());



		if(BuildConfig.ROVER_ENABLED) {
			RoverIntegration.INSTANCE.initRoverIntegration(
					getString(R.string.ROVER_SDK_TOKEN),
					this,
					Arrays.asList(getString(R.string.ROVER_URL_SCHEME)),
					Arrays.asList(getString(R.string.ROVER_ASSOCIATED_DOMAIN)),
					R.drawable.app_push,
					getMessageCenterIntent(),
					new Function1<Function1<? super String, Unit>, Unit>() {
						// Each call fetches the Firebase messaging token and forwards it only when
						// the fetch succeeds; a failed fetch never calls tokenCallback. The null
						// return stands for the Kotlin Unit result.
						@Override
						public Unit invoke(Function1<? super String, Unit> tokenCallback) {
							FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
								@Override
								public void onComplete(Task<String> task) {
									if (task.isSuccessful()) {
										tokenCallback.invoke(task.getResult());
									}
								}
							});
							return null;
						}
					}
			);


			// Push tags are forwarded only if the user has opted in to push.
			if (BetterC2DMManager.HAS_OPTED_IN) {
				RoverIntegration.INSTANCE.setPushTags(BetterC2DMManager.getAllTags());
			}
			GeofenceManager.init(this, true);
			helper  = new LiveActivitiesHelper_impl(this);

			// The location permission is reported only if it is already granted; no permission
			// request is made here.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				RoverIntegration.INSTANCE.setLocationPermissionGranted();
			}

			// The registration key is forwarded only when it is non-empty.
			if(!TextUtils.isEmpty(BetterC2DMManager.REGISTRATION_KEY)){
				RoverIntegration.INSTANCE.setPushToken(BetterC2DMManager.REGISTRATION_KEY);
			}
		}
	}

	/**
	 * Returns true for the NBA, D League and WNBA apps.
	 */
	protected boolean shouldEnableCrashlyitcs(){
		return Config.isNBAApp() || Config.isNBADLeagueApp() || Config.isWNBAApp();
	}

	/**
	 * Static config is reloaded first, then the config that needs this context.
	 */
	@Override
	public void loadConfig()
	{
		DLog.v("Calling laodConfig()in NBAApplication");
		Config.loadStaticConfig();
		Config.loadContextConfig(this);
	}

	public boolean isUnitTesting() {
		// The app counts as under unit test only when the build fingerprint is exactly
		// "robolectric".
		if ("robolectric".equals(Build.FINGERPRINT)) {
			return true;
		}
		return false;
	}

	/**
	 * Under unit test the package manager is skipped. Otherwise the class of the launcher activity
	 * is loaded by name. A null launch intent or component raises a NullPointerException, which is
	 * caught. Each failure falls back to NBAHomeActivity for cards-style apps and to HomeActivity
	 * for all others.
	 */
	protected Class getHomeActivityClass()
	{
		if (isUnitTesting()) {
			if (Config.isCardsStyleApp())
				return NBAHomeActivity.class;
			else
				return HomeActivity.class;
		}

		Intent intent = getBaseContext( ).getPackageManager( ).getLaunchIntentForPackage(getBaseContext( ).getPackageName( ) );
		try
		{
			return Class.forName( intent.getComponent( ).getClassName( ) );
		}
		catch ( ClassNotFoundException e )
		{
			Log.d("HomeClass", "getHomeActivityClass: Not found " + " ClassCastException");

			if (Config.isCardsStyleApp())
				return NBAHomeActivity.class;
			else
				return HomeActivity.class;
		}
		catch ( NullPointerException e )
		{
            Log.d("HomeClass", "getHomeActivityClass: Not found " + "NPE");

            if (Config.isCardsStyleApp())
				return NBAHomeActivity.class;
			else
				return HomeActivity.class;
		}
		catch ( Exception e )
		{
            Log.e("HomeClass", "getHomeActivityClass: Not found " + "OTHER EXCEPTION", e);

			if (Config.isCardsStyleApp())
				return NBAHomeActivity.class;
			else
				return HomeActivity.class;
		}
	}

	protected Class getBoxScoreActivityClass()
	{

		// NBA-feature, WNBA and NHL apps use the tabbed game stats screen; all others use
		// BoxScoreActivity.
		if(Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp() ) {
			return GameStatsTabActivity.class;
		}

		return BoxScoreActivity.class;
	}

	@Override
	public boolean includeScheduleDownloadOnCalendarActivity()
	{
		// The calendar download is left out for D League, WNBA and NBL.
		if (Config.isNBADLeagueApp() || Config.isWNBAApp() || Config.isNBLApp()) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public boolean includeScheduelDownloadOnScheduleActivity() {
		// The schedule download is left out for WNBA and NCAA.
		if (Config.isWNBAApp() || Config.isNCAAApp()) {
			return false;
		} else {
			return true;
		}

	}


	@Override
	public boolean noTabsOnPlayerStatsPage()
	{
		// Only NHL and AHL apps hide the tabs.
		if(Config.isNHLApp() || Config.isAHLApp()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean useStandingsDivider()
	{
		// The divider is shown for every league except NFL and WNBA.
		return !Config.isNFLApp() && !Config.isWNBAApp();
	}


	/**
	 * Returns null here; its value is passed to the optional integration's init as the message
	 * center intent.
	 */
	protected Intent getMessageCenterIntent() {
		return null;
	}

	private LiveActivitiesHelper_impl helper;

	@Override
	public void trackEvent(String event) {

	}

	@Override
	public void setLocation(Location location) {

	}

	//Called only when not running under unit tests.
	protected void unitTestGatedInit() {

	}

	@Override
	public void trackMediaEvent(String id, String name, double mediaPosition) {

	}

	@Override
	public void trackEventWithExtras(String event, ArrayList<String> extras) {

	}

	@Override
	public String getSSOPasswordNextButtonText()
	{
		return "NEXT";
	}

	@Override
	public boolean hideHeadlineArea(int titleId) {
		// A title id of 0 hides the headline area.
		return titleId == 0;
	}

	@Override
	public boolean showAllGamesInHomeFragment() {
		return false;
	}

	@Override
	public boolean hideTurnerVideos() {
		return false;
	}

	@Override
	public void overrideTextColor(FontTextView view) {
		// nop by default
	}

	@Override
	public Intent getOnboardingIntent(Context context) {
		return OnboardingActivity.createIntent(context);
	}

	@Override
	public boolean onboardingNeedsShown() {
		// Returns true only when this instance implements ProvideOnboardingConfig, its
		// provideInstance() result is non-null, and that instance reports pages to show.
		if(this instanceof ProvideOnboardingConfig) {
			ProvideOnboardingConfig provider = (ProvideOnboardingConfig) this;
			if (provider.provideInstance() != null) {
				return provider.provideInstance().hasOnBoardingPagesToShow();
			}
		}
		return false;
	}

	@Override
	public void startTrackingMediaItem(String id, double length, String name, String type) {

	}

	public void updateThirdPartyAnalytics(Context context) {

		// Applies the same consent-driven analytics toggle as onCreate, for the given context; any
		// exception is logged and swallowed.
		try {
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			firebaseAnalytics.setAnalyticsCollectionEnabled(YCConsentManager.getInstance(context).getFirebaseAnalyticsConsentStatus());
		} catch (Exception e) {
			DLog.v( "Caught Firebase exception " + e );
		}
	}
}
