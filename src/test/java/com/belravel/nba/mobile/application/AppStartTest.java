package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.android.integrations.rover.RoverIntegration;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.chartbeat.androidsdk.Tracker;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import standin.StandInActivity;

/** The app starts whole and its routes resolve; the launcher adds the integration routes. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	RavensApplication app = (RavensApplication) RuntimeEnvironment.getApplication();
	MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception
	{
		server.shutdown();
	}

	static String route(String link)
	{
		// The resolver answers null for a link it has no route to; otherwise the intent's
		// component names the target activity.
		Intent intent = YCUrlResolver.get().resolveUrl(new YCUrl(link), RuntimeEnvironment.getApplication());
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void theAppStartsWholeAndItsRoutesResolve()
	{
		// STATUS_BAR_COLOR and Tracker.appId are statics, so matching them against the resources
		// shows that start-up set them.
		assertEquals(app.getColor(R.color.team_primary), YinzActivity.STATUS_BAR_COLOR);
		assertEquals(app.getString(R.string.charbeat_app_id), Tracker.appId);
		// One assertion covers two conditions: the SDK is initialised and the redesign flag is on.
		assertTrue(FacebookSdk.isInitialized() && Config.USE_REDESIGN_FEATURE_PAGES);
		// ROVER_ENABLED: Rover is handed the message center
		assertEquals(MessageCenterActivity.class.getName(), RoverIntegration.INSTANCE.getMessageCenterIntent().getComponent().getClassName());
		assertEquals(HomeActivity.class.getName(), route("yc://feature/HOME"));
		// A query string does not stop the link from resolving by its feature name.
		assertEquals(GameStatsTabActivity.class.getName(), route("yc://feature/BOXSCORE?gameID=2024"));
		assertEquals(ProfileLandingActivity.class.getName(), route("yc://feature/PROFILE"));
	}

	@Test
	public void theLauncherAddsTheIntegrationRoutes() throws Exception
	{
		ConnectionFactory.BASE_URL = server.url("/").toString();
		// This is checked first so that the later assertions show it was the launch that added the
		// routes.
		assertNull(route("yc://feature/VN_WALLET"));
		// The launch intent comes from the manifest, so the test runs whatever activity is
		// declared as the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

		List<String> links = new ArrayList<>(List.of("yc://integration/IGOTIT", "yc://feature/SEATGEEK", "yc://feature/UNITY", "yc://action/UNITY"));
		// Each of the six VN_ names adds a feature link and an action link, which makes 12; with
		// the 4 above, 16 links are checked.
		for (String name : new String[] {"LOGIN", "MENU", "ORDERS", "PRODUCT", "VERSION", "WALLET"})
			links.addAll(List.of("yc://feature/VN_" + name, "yc://action/VN_" + name));
		for (String link : links)
			assertEquals(link, StandInActivity.class.getName(), route(link));
		assertEquals(ProfileLandingActivity.class.getName(), route("yc://feature/PROFILE"));
	}

	@Test
	public void aConsentUpdateReadsTheStoredConsentAgainThroughItsContext()
	{
		List<String> read = new ArrayList<>();
		Context context = new ContextWrapper(app) {
			@Override
			public SharedPreferences getSharedPreferences(String name, int mode)
			{
				read.add(name);
				return super.getSharedPreferences(name, mode);
			}
		};
		// Nothing is idled between the post and the check, so the preferences must be read during
		// post, on this thread.
		RxBus.getInstance().post(new YCConsentUpdate(context));
		assertTrue(read.contains(YCConsentManager.PREFERENCES));
	}
}
