package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.WebFeatureResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboWebSettings;

/** yc://feature/WEBSITE links open WebActivity (or WebFragment) loading the page with its settings. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	/**
	 * A .pdf address, which the tests expect to be shown through a document viewer, not loaded as
	 * is.
	 */
	private static final String PDF = "https://example.test/roster.pdf";
	private Activity host;

	@Before
	public void setUp() {
		YCUrlResolver.init(Activity.class, Activity.class);
		host = Robolectric.setupActivity(Activity.class);
	}

	private Intent open(String link) {
		// resolveUrl also starts the intent from host, which is why the tests read host's started
		// activities.
		return YCUrlResolver.get().resolveUrl(new YCUrl(link), host);
	}

	private WebFragment page(Intent intent) {
		// setup() takes the activity through create, start and resume, so the fragment exists and
		// has loaded its page.
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		return (WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_frame);
	}

	/**
	 * Asks the chrome client for an image picker with capture on; true means it took the request
	 * and will answer through the callback.
	 */
	private static boolean fileChooserOpens(WebView webView) {
		return shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> {}, new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] {"image/*"}; }
			public boolean isCaptureEnabled() { return true; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
		});
	}

	@Test
	public void websiteLinkOpensWebActivityWithItsSettings() {
		Intent intent = open("yc://feature/WEBSITE?url=" + PDF + "&enable_camera_capture=TRUE&builtInZoom=false");
		assertEquals(WebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// WEBSITE links label their default button View Website.
		assertEquals("View Website", intent.getStringExtra("Extra default button link label"));
		WebView webView = page(intent).webView;
		// The PDF address goes Uri-encoded into the viewer's url parameter.
		assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(PDF), shadowOf(webView).getLastLoadedUrl());
		RoboWebSettings settings = (RoboWebSettings) webView.getSettings();
		// Overview mode, wide viewport and geolocation are on though the link names none of them.
		assertTrue(settings.getLoadWithOverviewMode());
		assertTrue(settings.getUseWideViewPort());
		assertTrue(settings.getGeolocationEnabled());
		assertFalse(settings.getBuiltInZoomControls());
		assertTrue(fileChooserOpens(webView));
	}

	@Test
	public void plainPageLoadsAsItIsWithoutCaptureAndFragmentLoadsTheSame() {
		String link = "yc://feature/WEB?url=https://example.test/page";
		WebView webView = page(open(link)).webView;
		assertEquals("https://example.test/page", shadowOf(webView).getLastLoadedUrl());
		// Without the link flags, zoom controls stay on and the file chooser is refused.
		assertTrue(webView.getSettings().getBuiltInZoomControls());
		assertFalse(fileChooserOpens(webView));

		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		WebFragment fragment = (WebFragment) new WebFeatureResolver().resolveFragment(new YCUrl(link), activity);
		// commitNow attaches the fragment at once, so its WebView has loaded by the next line.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertEquals("https://example.test/page", shadowOf(fragment.webView).getLastLoadedUrl());
	}

	@Test
	public void snapchatGoesOutAndEmptyUrlOpensNothing() {
		Intent intent = open("yc://feature/WEBSITE?url=https://www.snapchat.com/add/team");
		// Per the asserts, this address leaves the app as an ACTION_VIEW intent labelled Open in
		// Browser.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://www.snapchat.com/add/team"), intent.getData());
		assertEquals("Open in Browser", intent.getStringExtra("Extra default button link label"));
		// Drains the intent just started so the next check sees only what the empty link starts.
		shadowOf(host).getNextStartedActivity();
		assertNull(open("yc://feature/WEBSITE?url="));
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
