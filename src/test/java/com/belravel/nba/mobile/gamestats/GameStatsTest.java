/*
 * Tests GameStatsTabActivity and CustomInjuryFragment against a MockWebServer whose dispatcher
 * records each path in order. It serves a box score for G1 with BAL at home, one for G2 with CLE
 * at home, and the injury report for every other path. start() builds the activity and waits for
 * the four tabs made from the box score's buttons. waitFor() idles the main looper until a
 * condition holds or 15 s pass, then asserts it. The star test relies on shared preferences
 * lasting through the test, so a star stored by one activity is seen by the next.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventGameDetail;
import com.belravel.nba.mobile.injury.CustomInjuryFragment;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Game stats (box-score route or intent) and the game injuries table of its INJ tab, on a MockWebServer feed. */
@RunWith(RobolectricTestRunner.class)
public class GameStatsTest
{
	/**
	 * Builds a FINAL box score whose four buttons become the tabs; the home triCode decides
	 * whether a star shows.
	 */
	static String boxScore(String id, String home, String away)
	{
		return "<BoxScore gameId=\"" + id + "\" box_state=\"FINAL\"><homeTeam full_name=\"Baltimore Ravens\" league=\"NFL\" triCode=\"" + home + "\"/>"
				+ "<awayTeam full_name=\"Pittsburgh Steelers\" league=\"NFL\" triCode=\"" + away + "\"/><resource name=\"GT_BOX\">"
				+ "<button Title=\"Overview\" Type=\"GT_BOX\"/><button Title=\"Players\" Type=\"GT_PLAYER\"/><button Title=\"Injuries\" Type=\"INJ\"/>"
				+ "<button Title=\"Tickets\" Type=\"WEBSITE\" URL=\"yc://feature/WEBSITE?url=http%3A%2F%2Fexample.test%2Ftickets\"/></resource></BoxScore>";
	}

	/**
	 * Two teams with Wed, Thu and Fri columns; only the first has a player, with N, L and F for
	 * those days.
	 */
	static final String INJURIES = "<InjuryReport><Team Name=\"Baltimore Ravens\"><Columns><column0>Wed</column0><column1>Thu</column1><column2>Fri</column2></Columns>"
			+ "<Player Id=\"1\" Name=\"Jordan Hale\" Position=\"TE\" Injury=\"Ankle\" Status=\"Out\"><Wed Rank=\"1\">N</Wed><Thu Rank=\"2\">L</Thu><Fri Rank=\"3\">F</Fri></Player>"
			+ "</Team><Team Name=\"Pittsburgh Steelers\"><Columns><column0>Wed</column0><column1>Thu</column1><column2>Fri</column2></Columns></Team></InjuryReport>";

	MockWebServer server = new MockWebServer();
	/**
	 * Filled on the server's thread and read by the tests in arrival order.
	 */
	List<String> paths = new ArrayList<>();

	@Before
	public void setUp() throws Exception
	{
		server.setDispatcher(new Dispatcher()
		{
			@Override
			public MockResponse dispatch(RecordedRequest request)
			{
				paths.add(request.getPath());
				String path = request.getPath();
				// An exact path match picks a box score; anything else, /injury/... included, gets
				// the injury report.
				return new MockResponse().setBody(path.equals("/gamestats/boxscore/G1") ? boxScore("G1", "BAL", "PIT")
						: path.equals("/gamestats/boxscore/G2") ? boxScore("G2", "CLE", "PIT") : INJURIES);
			}
		});
		server.start();
		Config.loadStaticConfig();
		ConnectionFactory.BASE_URL = server.url("/").toString();
		YCUrlResolver.init(Activity.class, GameStatsTabActivity.class);
		// The list is static; clearing it lets the star test expect exactly one action.
		LoyaltyManager.reportedActions.clear();
	}

	@After
	public void tearDown() throws Exception
	{
		server.shutdown();
	}

	static void waitFor(BooleanSupplier done)
	{
		// Thread.yield between rounds gives the server thread time to answer.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.yield())
			shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	static ActivityController<GameStatsTabActivity> start(Intent intent)
	{
		ActivityController<GameStatsTabActivity> controller = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup();
		TabLayout tabs = controller.get().findViewById(R.id.tab_segmented_tabs);
		waitFor(() -> tabs.getTabCount() == 4);
		// One more idle so that work posted while the tabs were added runs before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static Intent intent(String gameId)
	{
		// The game id goes straight in under the activity's extra key, skipping the route.
		return new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class).putExtra("YinzMenuActivity id param", gameId);
	}

	static Set<String> stored()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("listofgameids", Context.MODE_PRIVATE).getStringSet("GAMES_LIST", null);
	}

	static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	static List<String> texts(View view, List<String> texts)
	{
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts(((ViewGroup) view).getChildAt(i), texts);
		return texts;
	}

	@Test
	public void boxScoreRouteShowsTabsAndTogglesTheStoredStar()
	{
		Intent routed = YCUrlResolver.get().resolveUrl(new YCUrl("yc://feature/BOXSCORE?gameID=G1"), RuntimeEnvironment.getApplication());
		ActivityController<GameStatsTabActivity> controller = start(routed);
		GameStatsTabActivity activity = controller.get();
		TabLayout tabs = activity.findViewById(R.id.tab_segmented_tabs);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTabAt(i).getText().toString());
		assertEquals(List.of("Overview", "Players", "Injuries", "Tickets"), titles);
		// Only the box score was fetched; showing the Overview tab asked for nothing more.
		assertEquals(List.of("/gamestats/boxscore/G1"), paths);
		// With no selected type, the first tab is current.
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.tab_segmented_view_pager)).getCurrentItem());
		// BAL is at home, so the empty star shows.
		assertEquals(View.VISIBLE, activity.emptyStarIcon.getVisibility());
		assertEquals(View.GONE, activity.fullStarIcon.getVisibility());

		// Clicking it stores G1, shows a toast with the away and home names joined by @, and
		// reports one VIEW_BOX_SCORE loyalty action.
		activity.emptyStarIcon.performClick();
		assertEquals(View.VISIBLE, activity.fullStarIcon.getVisibility());
		assertEquals(Set.of("G1"), stored());
		assertEquals("Pittsburgh Steelers @ Baltimore Ravens added to My Events", ShadowToast.getTextOfLatestToast());
		assertEquals(1, LoyaltyManager.reportedActions.size());
		assertEquals(LoyaltyManager.UserActionType.VIEW_BOX_SCORE, LoyaltyManager.reportedActions.get(0).type);

		List<AnalyticsEventGameDetail> events = new ArrayList<>();
		// Registered only now, so the event seen is the one sent while the activity pauses, stops
		// or is destroyed.
		RxBus.getInstance().register(AnalyticsEventGameDetail.class, events::add);
		controller.pause().stop().destroy();
		assertEquals("G1", events.get(0).data.gameId);

		// A new activity for G1 reads the stored set and starts with the full star.
		activity = start(intent("G1")).get();
		assertEquals(View.GONE, activity.emptyStarIcon.getVisibility());
		assertEquals(View.VISIBLE, activity.fullStarIcon.getVisibility());
		activity.populateTitlebar(); // the title bar built again
		activity.fullStarIcon.performClick();
		// Removing the only game leaves an empty set, not null.
		assertEquals(Set.of(), stored());
		assertEquals("Pittsburgh Steelers @ Baltimore Ravens removed from My Events", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noStarForOtherTeams()
	{
		GameStatsTabActivity activity = start(intent("G2")).get();
		// With CLE at home, neither star shows.
		assertEquals(View.GONE, activity.emptyStarIcon.getVisibility());
		assertEquals(View.GONE, activity.fullStarIcon.getVisibility());
	}

	@Test
	public void selectedTypeOpensTheGameInjuriesTableAndRefreshReloadsIt()
	{
		GameStatsTabActivity activity = start(intent("G1").putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.Type.INJURIES)).get();
		ViewPager pager = activity.findViewById(R.id.tab_segmented_view_pager);
		// INJURIES opens the third tab, index 2.
		assertEquals(2, pager.getCurrentItem());
		waitFor(() -> paths.contains("/injury/G1") && find(pager.getChildAt(0), HorizontalScrollView.class) != null);
		LinearLayout container = activity.findViewById(R.id.container);
		// There are two children now and still two after the reload, so a refresh replaces the
		// table instead of adding to it.
		assertEquals(2, container.getChildCount());

		// The refresh button is the first child of the toolbar's right frame and is passed
		// straight to onClick.
		View refresh = find(activity.getWindow().getDecorView(), YinzToolbar.class).rightFrame.getChildAt(0);
		activity.onClick(refresh);
		// The third request follows the box score and the first injury load: it is the reload.
		waitFor(() -> paths.size() == 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("/injury/G1", paths.get(2));
		assertEquals(2, container.getChildCount());

		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// instantiateItem on a page that already exists hands back its fragment, whose view is the
		// WebView.
		Fragment web = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
		// The url parameter of the WEBSITE link is decoded before it is loaded.
		assertEquals("http://example.test/tickets", shadowOf((WebView) web.getView()).getLastLoadedUrl());
	}

	@Test
	public void injuryTableLoadsTeamPathsAndRendersColumns()
	{
		// Each case gives the int passed to createFragment, the team id, and the one path
		// expected.
		String[][] cases = {{"1", "", "/injury/team"}, {"0", "BAL", "/injury/team/BAL"}};
		for (String[] c : cases)
		{
			// Cleared for each case so that each load's request is checked on its own.
			paths.clear();
			CustomInjuryFragment fragment = CustomInjuryFragment.createFragment(Integer.parseInt(c[0]), c[1]);
			// A plain FragmentActivity hosts the fragment, which keeps GameStatsTabActivity out of
			// this test.
			Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
			((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
			LinearLayout container = fragment.getView().findViewById(R.id.container);
			waitFor(() -> container.getChildCount() == 2);
			assertEquals(List.of(c[2]), paths);

			LinearLayout team = (LinearLayout) container.getChildAt(0);
			// The header row holds the team name in upper case, then the player's name.
			assertEquals(List.of("BALTIMORE RAVENS", "Jordan Hale"), texts(team.getChildAt(0), new ArrayList<>()));
			// The second child is 5 dp wide; the width is compared in pixels with half a pixel of
			// slack.
			assertEquals(5 * host.getResources().getDisplayMetrics().density, team.getChildAt(1).getLayoutParams().width, 0.5);
			// The feed columns Wed, Thu and Fri come out as full day names between the POS/INJURY
			// and STATUS headers, each header followed by the player's value.
			assertEquals(List.of("POS", "TE", "INJURY", "Ankle", "WEDNESDAY", "N", "THURSDAY", "L", "FRIDAY", "F", "STATUS", "Out"),
					texts(team.getChildAt(2), new ArrayList<>()));
		}
	}
}
