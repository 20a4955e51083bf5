/*
 * Launches HomeActivity against a MockWebServer that serves one home page, a media feed and a
 * cards feed, then reads back the rows of the home media list. The dispatcher can hold /cards
 * requests on cardsHeld and fails them with 500 when cards is null. Otherwise it serves whatever
 * media and cards hold at that moment, so a test can change them between launches. setUp installs
 * the pager's fragment factory, which gives each new TriplicateMixedMediaListFragment the test's
 * inline ads. rows() creates and binds a holder for every adapter position itself, so rows off
 * screen are read too.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.home.fragment.HomeAggregateFragmentFactory;
import com.belravel.nba.mobile.home.fragment.HomeFragmentPagerAdapter;
import com.belravel.nba.mobile.home.fragment.TriplicateMixedMediaListFragment;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.VideoClickedEvent;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Two groups with five items in all; m1 and m4 are the only videos.
	 */
	private static final String MEDIA = "<Media><Group><Item type='NEWS' title='m0'/><Item type='VIDEO' title='m1'/><Item type='NEWS' title='m2'/></Group>"
			+ "<Group><Item type='NEWS' title='m3'/><Item type='VIDEO' title='m4'/></Group></Media>";
	/**
	 * Cards sit at inline positions 0, 2 and 4; the one at 2 is hidden and never shows.
	 */
	private static final String CARDS = "<Response><Cards><Card inline_position='0' title='c0'/><Card inline_position='2' hide_card='true' title='hidden'/>"
			+ "<Card inline_position='4' title='c4'><Event id='1'/></Card></Cards></Response>";
	private final MockWebServer server = new MockWebServer();
	private String media = MEDIA, cards = CARDS;
	private AdsData.InlineAds ads;
	/**
	 * A count of zero lets /cards answer at once; a test holds those requests by setting a latch
	 * of one.
	 */
	private CountDownLatch cardsHeld = new CountDownLatch(0);

	@Before
	public void setUp() throws Exception {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// encodedPath leaves out the query, so /media?preview=true still matches /media.
				String path = request.getRequestUrl().encodedPath();
				if (path.startsWith("/cards"))
					try { cardsHeld.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
				if (path.startsWith("/cards") && cards == null)
					return new MockResponse().setResponseCode(500);
				return new MockResponse().setBody(path.startsWith("/home") ? "<Home><Page title='Latest' major='media' uuid='home'/></Home>"
						: path.startsWith("/media") ? media : cards);
			}
		});
		server.start();
		Config.loadStaticConfig();
		ConnectionFactory.BASE_URL = server.url("/").toString();
		// as RavensApplication sets it, with the inline ads a test gives
		HomeFragmentPagerAdapter.setHomeAggregateFragmentFactoryFragmentFactory(new HomeAggregateFragmentFactory() {
			@Override
			public Fragment instantiateFragment(String major, String runtimeUuidString) {
				TriplicateMixedMediaListFragment fragment = TriplicateMixedMediaListFragment.newInstance(major, runtimeUuidString);
				// ads is read when the fragment is made, so changing it later does not reach that
				// fragment.
				if (ads != null) fragment.setAdData(ads);
				return fragment;
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		// The preview flag is static, so it is reset for later tests.
		HiddenSettingsActivity.isInPreviewMode = false;
		server.shutdown();
	}

	private Activity launch() throws Exception {
		Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idleUntil(() -> list(activity) != null);
		return activity;
	}

	private static void idleUntil(BooleanSupplier done) throws Exception {
		// At most 750 rounds of 20 ms, about 15 s; there is no assertion here, so a timeout shows
		// up as a failure in whatever the caller reads next.
		for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static TriplicateMixedMediaListFragment fragment(Activity activity) {
		return (TriplicateMixedMediaListFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
	}

	private static RecyclerView list(Activity activity) {
		RecyclerView list = activity.findViewById(R.id.home_media_fragment_list);
		// Returns null for a missing list and for an empty one alike, so idleUntil waits for
		// content.
		return list == null || list.getAdapter().getItemCount() == 0 ? null : list;
	}

	/** The list's rows: their bound views, in order. */
	private static List<TextView> rows(Activity activity) {
		RecyclerView list = list(activity);
		RecyclerView.Adapter adapter = list.getAdapter();
		List<TextView> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// Creating and binding each row here avoids depending on which rows the layout manager
			// has attached.
			RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
			adapter.onBindViewHolder(holder, i);
			rows.add(holder.itemView.findViewById(R.id.home_media_title));
		}
		return rows;
	}

	private static List<String> texts(List<TextView> rows) {
		List<String> texts = new ArrayList<>();
		for (TextView row : rows) texts.add(row.getText().toString());
		return texts;
	}

	@Test
	public void launcherShowsTheHomePageWithCardsInlineAndEveryMediaItem() throws Exception {
		// A stored account whose segmentation token the media and cards requests must carry in a
		// header.
		RuntimeEnvironment.getApplication().getSharedPreferences("belravel_account", 0).edit()
				.putString("account", "{\"segmentationToken\":\"seg-1\"}").commit();
		Activity activity = launch();
		assertEquals("Latest", ((ViewPager) activity.findViewById(R.id.home_pager)).getAdapter().getPageTitle(0));
		// the group of three at mediaPos 1, the later items one by one, the fourth included
		assertEquals(Arrays.asList("c0", "m0", "m1", "m2", "c4", "m3", "m4"), texts(rows(activity)));
		GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list(activity).getLayoutManager()).getSpanSizeLookup();
		// The group's first item spans both columns and its next two take one each; c0, c4 and m3
		// span both.
		assertEquals(Arrays.asList(2, 2, 1, 1, 2, 2), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(2),
				spans.getSpanSize(3), spans.getSpanSize(4), spans.getSpanSize(5)));
		// Requests arrive in order: home, then media, then cards.
		assertEquals("/home", server.takeRequest().getPath());
		RecordedRequest media = server.takeRequest();
		assertEquals("/media", media.getPath());
		assertEquals("seg-1", media.getHeader("X-BelraVel-Segmentation-Token"));
		RecordedRequest cards = server.takeRequest();
		// Outside preview mode, nothing follows the page uuid and its slash.
		assertEquals("/cards/home/", cards.getPath());
		assertEquals("seg-1", cards.getHeader("X-BelraVel-Segmentation-Token"));

		// fewer than three media items and no cards: the group holds them all
		this.media = "<Media><Group><Item type='VIDEO' title='Kickoff return touchdown'/><Item type='NEWS' title='Practice report'/></Group></Media>";
		this.cards = "<Response><Cards/></Response>";
		// Each launch() starts a new activity, so the changed feeds are fetched again.
		assertEquals(Arrays.asList("Kickoff return touchdown", "Practice report"), texts(rows(launch())));
		// the cards request fails: the media still shows
		this.cards = null;
		assertEquals(Arrays.asList("Kickoff return touchdown", "Practice report"), texts(rows(launch())));
	}

	@Test
	public void previewModeLoadsThePreviews() throws Exception {
		HiddenSettingsActivity.isInPreviewMode = true;
		launch();
		// Skips the /home request.
		server.takeRequest();
		assertEquals("/media?preview=true", server.takeRequest().getPath());
		RecordedRequest cards = server.takeRequest();
		assertEquals("/cards/home/preview", cards.getPath());
		assertEquals("", cards.getHeader("X-BelraVel-Segmentation-Token"));
	}

	@Test
	public void inlineAdsGoBeforeStartingIndexAndEveryFrequencyOncePerBuild() throws Exception {
		AdsData.InlineAds given = new AdsData.InlineAds();
		given.starting_index = 2;
		given.frequency = 5;
		given.ads = new AdsData.Ad[] {new AdsData.Ad(), new AdsData.Ad()};
		given.ads[0].ad_unit_id = "a";
		given.ads[1].ad_unit_id = "b";
		ads = given;
		Activity activity = launch();
		// before items 2 (m1) and 5 (m3) of c0 m0 m1 m2 c4 m3 m4; the group then takes m0..m2 to mediaPos 1
		List<String> expected = Arrays.asList("c0", "m0", "m1", "m2", "Ad: a", "c4", "Ad: b", "m3", "m4");
		assertEquals(expected, texts(rows(activity)));
		// Giving the same ads again to the built list adds no second set.
		fragment(activity).setAdData(given);
		assertEquals(expected, texts(rows(activity)));

		// the ads come after the cards, or between the media and the cards
		ads = null;
		activity = launch();
		fragment(activity).setAdData(given);
		assertEquals(expected, texts(rows(activity)));
		// The next launch's /cards request will wait until countDown is called.
		cardsHeld = new CountDownLatch(1);
		Activity held = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Nine requests: three for each earlier launch, then home, media and the held cards
		// request of this one.
		idleUntil(() -> server.getRequestCount() == 9);
		// The ads arrive while the cards request is still held.
		fragment(held).setAdData(given);
		cardsHeld.countDown();
		idleUntil(() -> list(held) != null);
		assertEquals(expected, texts(rows(held)));
	}

	@Test
	public void clickedVideoPlaysWithItsIndexAmongTheVideos() throws Exception {
		Activity activity = launch();
		((View) rows(activity).get(6).getParent()).performClick();
		Intent played = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaActivity.class.getName(), played.getComponent().getClassName());
		assertEquals("m4", ((MediaItem) played.getSerializableExtra(MediaActivity.EXTRA_ITEM)).title);
		// m4 is the second of the two videos, so its index is 1, and both videos travel in the
		// extras.
		assertEquals(1, played.getIntExtra(MediaActivity.EXTRA_INDEX, -1));
		assertEquals(2, ((List<?>) played.getSerializableExtra(MediaActivity.EXTRA_ITEMS)).size());

		// A sticky VideoClickedEvent posted for m4 starts nothing more from this activity.
		RxBus.getNamedInstance("VIDEO_Q_BUS").postSticky(new VideoClickedEvent(new MediaItem(NodeFactory.nodeFromString("<Item type='VIDEO' title='m4'/>"))));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
