/*
 * Checks the page views RavensApplication reports to Chartbeat's Tracker, whose fields are static
 * and are read straight after each step. The injury test opens InjuryActivity through its route
 * and touches it to count an interaction. It then ends the view with the activity's own major
 * string and extras. The extras test feeds assembleExtras four data types and compares the
 * CHARTBEAT_ map each one yields.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.NamedValue;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterPhoto;
import com.belravel.nba.mobile.injury.InjuryActivity;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.media.photos.data.PhotoData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.chartbeat.androidsdk.Tracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The Chartbeat page views of RavensApplication on the Tracker. */
@RunWith(RobolectricTestRunner.class)
public class ChartbeatPageViewTest
{
	RavensApplication app = (RavensApplication) RuntimeEnvironment.getApplication();
	MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception
	{
		server.shutdown();
	}

	@Test
	public void theInjuryReportHoldsItsPageViewUntilLeft() throws Exception
	{
		// The one queued response is a 404, yet the page view below is still set.
		server.enqueue(new MockResponse().setResponseCode(404));
		ConnectionFactory.BASE_URL = server.url("/").toString();
		Intent intent = YCUrlResolver.get().resolveUrl(new YCUrl("yc://feature/INJ?teamID=BAL"), app);
		InjuryActivity activity = Robolectric.buildActivity(InjuryActivity.class, intent).setup().get();
		// The four fields are compared as one list, so a failure shows all of them at once.
		assertEquals(List.of("/Injury", "baltimoreravens:injury:injury:landing", "", "injury"),
				List.of(Tracker.viewId, Tracker.title, Tracker.authors, Tracker.sections));

		// Tracker's count carries over between views, so the test only checks that it grew.
		int interactions = Tracker.interactions;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(Tracker.interactions > interactions);

		// After endPageView is called with the activity's own values, Tracker holds no view id.
		app.endPageView(activity.getAnalyticsMajorString(), app.assembleExtras(activity.getAnalyticsExtraDataObject()));
		assertNull(Tracker.viewId);
	}

	@Test
	public void assembleExtrasReadsNewsPhotosCheerleadersAndNamedValues()
	{
		NewsData news = new NewsData();
		news.headline = "Ravens win";
		news.chartbeatSocialUrl = URI.create("https://team.invalid/social/7");
		news.chartbeatStoryUrl = URI.create("https://team.invalid/news/7");
		// The view id is the path of chartbeatSocialUrl, /social/7, not the path of
		// chartbeatStoryUrl.
		assertEquals(Map.of("CHARTBEAT_TITLE", "Ravens win", "CHARTBEAT_VIEWID", "/social/7", "CHARTBEAT_SECTION", "NEWS"), app.assembleExtras(news));

		PhotoData photos = new PhotoData();
		photos.title = "Draft Day";
		// A gallery gets "Gallery: " before its title and has no view id.
		assertEquals(Map.of("CHARTBEAT_TITLE", "Gallery: Draft Day", "CHARTBEAT_SECTION", "PHOTOS"), app.assembleExtras(photos));

		CheerleaderRosterPhoto cheerleader = new CheerleaderRosterPhoto(NodeFactory.nodeFromString("<Cheerleader Name=\"Ava\" Url=\"https://team.invalid/cheer/ava\"/>"));
		// The cheerleader's Name gives the title, and the path of its Url, /cheer/ava, gives the
		// view id.
		assertEquals(Map.of("CHARTBEAT_TITLE", "Gallery: Ava", "CHARTBEAT_VIEWID", "/cheer/ava", "CHARTBEAT_SECTION", "PHOTOS"), app.assembleExtras(cheerleader));

		NamedValue named = new NamedValue();
		named.name = "/tickets";
		named.value = "Tickets";
		// NamedValue maps name to the view id and value to the title, with no section.
		assertEquals(Map.of("CHARTBEAT_VIEWID", "/tickets", "CHARTBEAT_TITLE", "Tickets"), app.assembleExtras(named));
	}
}
