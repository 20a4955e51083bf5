package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.home.fragment.ModalCallBack;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The links a page opens are routed by the YinzWebViewClient of WebActivity's WebView. */
@RunWith(RobolectricTestRunner.class)
public class YinzWebViewClientTest {
	private WebActivity activity;
	private WebView webView;
	private YinzWebViewClient client;

	@Before
	public void setUp() {
		// Both classes given to the resolver are WebActivity, so the web routes checked below
		// resolve to it.
		YCUrlResolver.init(WebActivity.class, WebActivity.class);
		// The link is resolved against a separate plain activity, and its intent starts the
		// WebActivity under test.
		activity = Robolectric.buildActivity(WebActivity.class, YCUrlResolver.get().resolveUrl(
				new YCUrl("yc://feature/WEBSITE?url=https://example.test/page"), Robolectric.setupActivity(android.app.Activity.class))).setup().get();
		webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_frame)).getChildAt(0);
		client = (YinzWebViewClient) shadowOf(webView).getWebViewClient();
		// Clears the intent queued during setup, so route sees only what its own link starts.
		shadowOf(activity).getNextStartedActivity();
	}

	private Intent route(String url) {
		assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void linksOpenTheirApps() {
		assertEquals(Intent.ACTION_DIAL, route("tel:4105551234").getAction());
		assertEquals(Intent.ACTION_SENDTO, route("mailto:fan@example.test").getAction());
		String intentUrl = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end";
		Uri market = route(intentUrl).getData();
		// An intent link that names a package goes to a market link carrying the package as id,
		// launch=true and the whole link as url.
		assertEquals("com.example.scanner", market.getQueryParameter("id"));
		assertEquals("true", market.getQueryParameter("launch"));
		assertEquals(intentUrl, market.getQueryParameter("url"));
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=x"), route("https://play.google.com/store/apps/details?id=x").getData());
		// an intent link without a package starts its intent
		assertEquals("zxing", route("intent://scan/#Intent;scheme=zxing;end").getScheme());
		String pdf = "https://example.test/tickets.pdf?season=2026&game=1";
		Intent doc = route(pdf);
		assertEquals(WebActivity.class.getName(), doc.getComponent().getClassName());
		// A PDF link opens in WebActivity through the Google Docs viewer with the full URL
		// encoded. So its own query, season and game, stays inside the url parameter.
		assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf), doc.getStringExtra("YinzMenuActivity url param"));
		assertEquals("https://example.test/x", route("yc://feature/WEB?url=https://example.test/x").getStringExtra("YinzMenuActivity url param"));
		Intent blank = route("https://example.test/out?target=_blank");
		assertEquals(Intent.ACTION_VIEW, blank.getAction());
		// A target=_blank link leaves the app as a view intent in a new task.
		assertTrue((blank.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// A plain page link is not taken over, so the WebView loads it itself and nothing starts.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.test/next"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void appSchemesOpenOnlyWhenAnAppTakesThem() {
		assertNull(route("fb://profile/1"));
		Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/1"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = "com.facebook.katana";
		info.activityInfo.name = "Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(fb, info);
		assertEquals(Uri.parse("fb://profile/1"), route("fb://profile/1").getData());
		assertEquals(Uri.parse("other://x"), route("other://x").getData());
		// a scheme that no installed app takes
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With the check on, Robolectric throws ActivityNotFoundException for an intent no
		// activity resolves. The null shows that the client still takes the link and starts
		// nothing.
		assertNull(route("other://y"));
	}

	@Test
	public void jsAlertShowsPopupWhoseOkRunsTheCallback() {
		route("yc://action/JS_ALERT?title=Seat&message=Saved&js_callback=done()");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Saved", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// The callback runs through the main looper, so the looper is idled before the last loaded
		// URL is read.
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:done()", shadowOf(webView).getLastLoadedUrl());
	}

	/**
	 * Searches depth-first and returns the first ProgressBar in the tree, or null.
	 */
	private static ProgressBar spinner(View view) {
		if (view instanceof ProgressBar)
			return (ProgressBar) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (spinner(((ViewGroup) view).getChildAt(i)) != null)
				return spinner(((ViewGroup) view).getChildAt(i));
		return null;
	}

	/**
	 * Records the title the client hands to a ModalCallBack fragment that is added under the tag
	 * WebBottomSheet.
	 */
	public static class Sheet extends Fragment implements ModalCallBack {
		String title;
		public void setModalTitle(String title) { this.title = title; }
	}

	@Test
	public void pageFinishHidesSpinnerReportsAndSetsTitle() {
		// reportedActions is static, so it is cleared first to make get(0) this page's report.
		LoyaltyManager.reportedActions.clear();
		ProgressBar spinner = spinner(activity.getWindow().getDecorView());
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// Overrides getTitle so the client reads a title without any page being loaded.
		WebView page = new WebView(activity) {
			@Override
			public String getTitle() { return "Tickets"; }
		};
		client.onPageFinished(page, "https://example.test/page");
		ShadowLooper.idleMainLooper();
		assertEquals(LoyaltyManager.UserActionType.VIEW_ARTICLE, LoyaltyManager.reportedActions.get(0).type);
		assertEquals("Tickets", activity.getTitle().toString());
		assertEquals(View.GONE, spinner.getVisibility());

		Sheet sheet = new Sheet();
		activity.getSupportFragmentManager().beginTransaction().add(sheet, "WebBottomSheet").commitNow();
		activity.setTitle("Kept");
		// With the WebBottomSheet fragment present, the page title goes to the fragment and the
		// activity keeps its own title.
		client.onPageFinished(page, "https://example.test/page");
		assertEquals("Tickets", sheet.title);
		assertEquals("Kept", activity.getTitle().toString());
		// A title set on the client stops the page title from being handed to the sheet on the
		// next finish.
		client.setTitle("Given");
		sheet.title = null;
		client.onPageFinished(page, "https://example.test/page");
		assertNull(sheet.title);
	}
}
