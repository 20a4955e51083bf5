/*
 * Opens CheerleaderRosterActivity in two ways: with no extras, so it loads the roster XML from
 * MockWebServer, or with a roster in the intent, so it loads nothing. texts() idles until the grid
 * has the expected number of cells, checks that it has two columns, and gathers every shown
 * TextView in the window through collect(). The h2000dp qualifier makes the screen tall enough for
 * every cell to be laid out.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.chartbeat.androidsdk.Tracker;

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

/** The roster from the feed or the intent, in a two-column grid, with the page view. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class CheerleaderRosterTest
{
	MockWebServer server = new MockWebServer();

	@Before
	public void setUp() throws Exception
	{
		server.start();
		// Static config is loaded first, then every request goes to the local server.
		Config.loadStaticConfig();
		ConnectionFactory.BASE_URL = server.url("/").toString();
	}

	@After
	public void tearDown() throws Exception
	{
		server.shutdown();
	}

	/** The visible texts, title first, once the grid has count cells. */
	static List<String> texts(CheerleaderRosterActivity activity, int count)
	{
		RecyclerView grid = activity.findViewById(R.id.cheerleader_activity_recycler_view);
		// Idles for at most 15 s of wall time; if the cells never arrive, the texts come back
		// short and the caller's assertion fails.
		for (long end = System.currentTimeMillis() + 15000; grid.getChildCount() < count && System.currentTimeMillis() < end; )
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		List<String> texts = new ArrayList<>();
		// Walking the whole window, not just the grid, is what puts the toolbar title in the list.
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	static void collect(View view, List<String> texts)
	{
		// isShown is false for a hidden view or one under a hidden parent, so only visible text is
		// gathered, depth first.
		if (view instanceof TextView && view.isShown())
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	@Test
	public void feedRosterShowsGridTitleAndPageView() throws Exception
	{
		// Only the first entry has a Url; the others still show by name.
		server.enqueue(new MockResponse().setBody("<Roster><Cheerleader Name=\"Avery\" Url=\"https://example.invalid/a\"/>"
				+ "<Cheerleader Name=\"Brooke\"/><Cheerleader Name=\"Casey\"/></Roster>"));
		CheerleaderRosterActivity activity = Robolectric.buildActivity(CheerleaderRosterActivity.class).setup().get();

		assertEquals(List.of("Cheerleaders", "Avery", "Brooke", "Casey"), texts(activity, 3));
		// The single request was for /cheerleaders under BASE_URL.
		assertEquals("/cheerleaders", server.takeRequest().getPath());
		assertEquals(List.of("/Cheerleader Roster", "baltimoreravens:cheerleader roster:cheerleader roster:landing"), List.of(Tracker.viewId, Tracker.title));
	}

	@Test
	public void rosterExtraIsShownWithoutLoadingAndTitleExtraWins() throws Exception
	{
		ArrayList<CheerleaderRosterPhoto> roster = new ArrayList<>();
		roster.add(new CheerleaderRosterPhoto(NodeFactory.nodeFromString("<Cheerleader Name=\"Dana\"/>")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheerleaderRosterActivity.class)
				.putExtra(CheerleaderRosterActivity.EXTRA_ROSTER_DATA, roster).putExtra("YinzMenuActivity title param", "Squad");
		CheerleaderRosterActivity activity = Robolectric.buildActivity(CheerleaderRosterActivity.class, intent).setup().get();

		assertEquals(List.of("Squad", "Dana"), texts(activity, 1));
		// No request was made at all, so the roster from the intent is used as given.
		assertEquals(0, server.getRequestCount());
	}
}
