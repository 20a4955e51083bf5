package com.belravel.nba.mobile.injury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** yc://feature/INJ through YCUrlResolver to InjuryActivity on a feed of two teams. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class InjuryReportTest
{
	/**
	 * Two teams, each with the same three day columns. Each player has one Rank per day. The
	 * expectations below put ranks 1, 2 and 3 under Did Not Participate, Limited and Full
	 * Participation, and 0 under Unknown. Rank 4 leaves the player out of that day, so Pittsburgh
	 * has no FRIDAY section because its only player has Fri 4.
	 */
	static final String FEED = "<InjuryReport>"
			+ "<Team Name=\"Baltimore\"><Columns><column0>Wed</column0><column1>Thu</column1><column2>Fri</column2></Columns>"
			+ player("101", "QB", "Lamar Jackson", "Ankle", "Questionable", 1, 2, 3)
			+ player("102", "WR", "Zay Flowers", "Knee", "Out", 4, 4, 1) + "</Team>"
			+ "<Team Name=\"Pittsburgh\"><Columns><column0>Wed</column0><column1>Thu</column1><column2>Fri</column2></Columns>"
			+ player("201", "LB", "Tee Watts", "Hip", "Doubtful", 2, 0, 4) + "</Team></InjuryReport>";

	/**
	 * Builds one Player element whose Wed, Thu and Fri children carry the given ranks as
	 * attributes. Their element text is fixed, so only the Rank attribute varies between players.
	 */
	static String player(String id, String pos, String name, String injury, String status, int wed, int thu, int fri)
	{
		// Ids here are what a row click must pass on, e.g. "201" is expected as the extra when the
		// away row is tapped.
		return "<Player Id=\"" + id + "\" Position=\"" + pos + "\" Name=\"" + name + "\" Injury=\"" + injury + "\" Status=\"" + status + "\">"
				+ "<Wed Rank=\"" + wed + "\">N</Wed><Thu Rank=\"" + thu + "\">L</Thu><Fri Rank=\"" + fri + "\">F</Fri></Player>";
	}

	/**
	 * JUnit makes a new instance for every test method, so each test gets its own server holding
	 * the single response queued in setUp.
	 */
	MockWebServer server = new MockWebServer();

	@Before
	public void setUp() throws Exception
	{
		// The response must be queued before the activity asks for it. Only one is queued, so a
		// second request from the screen would wait with no body.
		server.enqueue(new MockResponse().setBody(FEED));
		server.start();
		Robolectric.setupContentProvider(PicassoProvider.class);
		Config.loadStaticConfig();
		// All feed requests go to the mock server from here on. It must be set before the activity
		// is built, because the load starts during setup().
		ConnectionFactory.BASE_URL = server.url("/").toString();
		YCUrlResolver.init(Activity.class, Activity.class);
	}

	@After
	public void tearDown() throws Exception
	{
		server.shutdown();
	}

	/**
	 * Builds and resumes the activity from the resolver's Intent, then waits for the feed to
	 * arrive.
	 */
	InjuryActivity open(String link)
	{
		Intent intent = YCUrlResolver.get().resolveUrl(new YCUrl(link), RuntimeEnvironment.getApplication());
		InjuryActivity activity = Robolectric.buildActivity(InjuryActivity.class, intent).setup().get();
		// The feed loads off the main thread, so the loop keeps idling the main looper until the
		// "GAME STATUS" header shows. It gives up after 15 seconds and returns anyway, leaving the
		// failure to the assertions.
		for (long end = System.currentTimeMillis() + 15000; !texts(activity).contains("GAME STATUS") && System.currentTimeMillis() < end; )
		{
			shadowOf(Looper.getMainLooper()).idle();
			// Lets the background loader thread run between idles instead of spinning the CPU.
			Thread.yield();
		}
		return activity;
	}

	static List<String> texts(Activity activity)
	{
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	static void collect(View view, List<String> texts)
	{
		// isShown is false when any ancestor is hidden, so a hidden subtree is skipped whole. This
		// keeps the GONE away list out of the first snapshot.
		if (!view.isShown())
			return;
		// Empty TextViews are skipped so that blank placeholders do not shift the expected list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		// Depth-first, parent before children, so the list follows layout order on screen.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	@Test
	public void reportShowsSectionsSwitchesTeamsAndOpensPlayers() throws Exception
	{
		InjuryActivity activity = open("yc://feature/INJ");

		// Without a teamID the screen requests the bare /injury path.
		assertEquals("/injury", server.takeRequest().getPath());
		// The title and the two team buttons come first, then the home team. Status sections keep
		// feed order (QUESTIONABLE before OUT). Days run from last column to first. Within a day,
		// players are grouped by rank: on FRIDAY, Zay's 1 comes before Lamar's 3.
		assertEquals(List.of("Injuries", "Baltimore", "Pittsburgh",
				"GAME STATUS", "QUESTIONABLE", "QB  Lamar Jackson", "Ankle", "OUT", "WR  Zay Flowers", "Knee",
				"FRIDAY", "Did Not Participate", "WR  Zay Flowers", "Knee", "Full Participation", "QB  Lamar Jackson", "Ankle",
				"THURSDAY", "Limited Participation", "QB  Lamar Jackson", "Ankle",
				"WEDNESDAY", "Did Not Participate", "QB  Lamar Jackson", "Ankle"), texts(activity));
		// Only the home list is visible until the second team button is pressed.
		assertEquals(View.GONE, activity.findViewById(R.id.away_recycler_view).getVisibility());

		activity.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> away = texts(activity);
		// subList(3, …) drops the title and the two buttons, which stay the same after switching.
		assertEquals(List.of("GAME STATUS", "DOUBTFUL", "LB  Tee Watts", "Hip", "THURSDAY", "Unknown", "LB  Tee Watts", "Hip",
				"WEDNESDAY", "Limited Participation", "LB  Tee Watts", "Hip"), away.subList(3, away.size()));

		// The third child of the away list is expected to be a player row, since clicking it
		// starts PlayerActivity with id "201".
		View row = ((ViewGroup) activity.findViewById(R.id.away_recycler_view)).getChildAt(2);
		row.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("201", next.getStringExtra("YinzMenuActivity id param"));
	}

	@Test
	public void teamIdLoadsThatTeamWithoutButtons() throws Exception
	{
		InjuryActivity activity = open("yc://feature/INJ?teamID=BAL");

		// With teamID the team code is appended to the feed path.
		assertEquals("/injury/BAL", server.takeRequest().getPath());
		List<String> texts = texts(activity);
		// Only the requested team's players load, so neither the other team's name nor its player
		// appears.
		assertFalse(texts.contains("Pittsburgh") || texts.contains("LB  Tee Watts"));
		assertTrue(texts.contains("QB  Lamar Jackson"));
	}
}
