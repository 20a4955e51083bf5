/*
 * Walks the onboarding flow against a config served by MockWebServer: pages WELCOME, PUSH and
 * GIMBAL, and tags STH and NEWS on by default. setUp runs ModernOnboardingManager init again with
 * the app's page-action factory and settings checker, then waits for the manager it publishes to
 * change. next() starts ModernOnboardingActivity on its first call and clicks continue on every
 * later call. It returns the page title shown or, once the activity finishes, the class the
 * activity started.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.settings.application.CustomSettingsManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
	/**
	 * Keys and values are unquoted; the page order here is the order in which next() walks the
	 * pages.
	 */
	private static final String CONFIG = "{pages:[{action:WELCOME,title:W},{action:PUSH,title:P},{action:GIMBAL,title:G}],"
			+ "tags:[{tag_id:STH,enabled_by_default:true},{tag_id:NEWS,enabled_by_default:true}]}";
	private ModernOnboardingManager manager;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		MockWebServer server = new MockWebServer();
		server.enqueue(new MockResponse().setBody(CONFIG));
		BetterC2DMManager.HAS_OPTED_IN = false;
		// Kept so the loop below can tell when init has published a new manager.
		ModernOnboardingManager old = ModernOnboardingManager.getInstance().getValue();
		// as RavensApplication.onCreate does
		ModernOnboardingManager.init(RuntimeEnvironment.getApplication(), server.url("/config/").toString());
		ModernOnboardingManager.register(new BALOnboardingPageActionFactory(), new BALOnboardingSettingsChecker());
		// Blocks until the config request arrives, and checks it asked for onboarding.json under
		// the given URL.
		assertEquals("/config/onboarding.json", server.takeRequest().getPath());
		// Up to 1500 rounds of 10 ms, about 15 s, idling the main looper each round so work posted
		// there can run.
		for (int i = 0; i < 1500 && ModernOnboardingManager.getInstance().getValue() == old; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		manager = ModernOnboardingManager.getInstance().getValue();
	}

	private String next() {
		if (activity == null)
			activity = Robolectric.buildActivity(ModernOnboardingActivity.class, ModernOnboardingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
		else
			activity.findViewById(R.id.onboarding_continue).performClick();
		// A finishing activity means the flow is over.
		return activity.isFinishing() ? shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
				: ((TextView) activity.findViewById(R.id.onboarding_title)).getText().toString();
	}

	@Test
	public void walksThePagesRunningTheirActionsAndLeadsHome() {
		assertTrue(manager.hasOnBoardingPagesToShow());
		assertEquals("W", next());
		assertEquals("P", next());
		// PUSH: opted in; STH needs a Ticketmaster account too, NEWS is on by default
		assertEquals("G", next());
		assertTrue(BetterC2DMManager.HAS_OPTED_IN);
		assertEquals(Arrays.asList("NEWS"), BetterC2DMManager.getAllTags());
		// GIMBAL: location
		assertEquals(HomeActivity.class.getName(), next());
		// Reads the stored LOCATION setting back before asking whether it is on.
		CustomSettingsManager.loadSetting("LOCATION");
		assertTrue(CustomSettingsManager.isEnabled("LOCATION"));
		assertFalse(manager.hasOnBoardingPagesToShow());
	}

	@Test
	public void aTicketmasterAccountKeepsTheSeasonTicketTagOn() {
		// The flag is static, so it is reset in finally even if an assertion fails.
		TicketmasterManager.authorized = true;
		try {
			next();
			next();
			assertEquals("G", next());
			// With an account, both default tags stay, in config order.
			assertEquals(Arrays.asList("STH", "NEWS"), BetterC2DMManager.getAllTags());
		} finally {
			TicketmasterManager.authorized = false;
		}
	}

	@Test
	public void pushRegistrationErrorOnlyMovesOn() {
		// With no active network the flow still reaches GIMBAL, but without opting in.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		next();
		next();
		assertEquals("G", next());
		assertFalse(BetterC2DMManager.HAS_OPTED_IN);
	}

	@Test
	public void showsOnlyThePagesNotOptedIn() {
		BetterC2DMManager.HAS_OPTED_IN = true;
		// Both are already granted, so PUSH and GIMBAL are skipped and continue on WELCOME leads
		// home.
		CustomSettingsManager.enable("LOCATION");
		assertEquals("W", next());
		assertEquals(HomeActivity.class.getName(), next());
		assertFalse(manager.hasOnBoardingPagesToShow());
	}
}
