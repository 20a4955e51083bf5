package com.belravel.nba.mobile.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.injury.InjuryActivity;
import com.belravel.nba.mobile.resolvers.UserProfileResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProfileLandingActivityTest {
	private static final String CONFIG = "{\"profileLabel\":\"MINE\",\"socialLabel\":\"FOLLOW\",\"showLogOut\":true,\"features\":["
			+ "{\"title\":\"A\",\"action\":\"yc://feature/INJ?teamID=BAL\",\"iconUrl\":\"abc_star_black_48dp\",\"platform\":\"a\"},"
			+ "{\"title\":\"I\",\"iconUrl\":\"https://example.invalid/i.png\",\"platform\":\"i\"},"
			+ "{\"title\":\"All\",\"iconUrl\":\"no_such_icon\"}],"
			+ "\"socials\":[{\"type\":\"Injuries\",\"action\":\"yc://feature/INJ?teamID=BAL\",\"iconUrl\":\"ICON\"},{\"type\":\"Web\",\"action\":\"https://example.invalid/\"}]}";

	private final MockWebServer server = new MockWebServer();
	/**
	 * Set by open() before the activity starts and read by the dispatcher on the server's thread
	 * whenever the config is requested.
	 */
	private String body;

	@Before
	public void setUp() throws Exception {
		// as a device does at the app's start, the host installs the provider that gives Picasso its context
		Robolectric.setupContentProvider(PicassoProvider.class);
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Only the config path gets a body. The icon URL swapped in for ICON therefore
				// gets 404, so no social icon image ever loads.
				return "/profile_config.json".equals(request.getPath()) ? new MockResponse().setBody(body) : new MockResponse().setResponseCode(404);
			}
		});
		server.start();
		// Must be set before open(), since the config is fetched relative to this base.
		ConnectionFactory.BASE_URL = server.url("/").toString();
		YCUrlResolver.init(Activity.class, Activity.class);
		// Without this resolver the PROFILE link would not map to ProfileLandingActivity.
		YCUrlResolver.get().addFeatureResolver(new UserProfileResolver());
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	private static void signIn() {
		// A stored account with a display name is what the screen treats as signed in. It must be
		// written before open(), because the activity reads it when created.
		RuntimeEnvironment.getApplication().getSharedPreferences(BelravelAccountManager.PREFERENCES, 0).edit()
				.putString(BelravelAccountManager.KEY_ACCOUNT, "{\"displayName\":\"Pat Fan\"}").commit();
	}

	/** Opens the profile route with the config body and waits until the config is shown. */
	private ProfileLandingActivity open(String link, String body) throws Exception {
		// Replaces the ICON placeholder with the mock server's icon URL before the fetch happens.
		this.body = body.replace("ICON", server.url("/icon.png").toString());
		Activity from = Robolectric.setupActivity(Activity.class);
		// Resolving against a real activity starts the target rather than returning an Intent, so
		// the Intent is taken from the shadow's started activities.
		YCUrlResolver.get().resolveUrl(new YCUrl(link), from);
		Intent intent = shadowOf(from).getNextStartedActivity();
		ProfileLandingActivity activity = Robolectric.buildActivity(ProfileLandingActivity.class, intent).setup().get();
		// The spinner is expected as the second child of the binding root's parent, beside the
		// content.
		View spinner = ((ViewGroup) activity.binding.getRoot().getParent()).getChildAt(1);
		// Polls up to 1500 × 10 ms, about 15 seconds, while the config loads in the background.
		// The sleep gives the network thread time and idle() runs the posted UI update.
		for (int i = 0; i < 1500 && spinner.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, spinner.getVisibility());
		return activity;
	}

	@Test
	public void theProfileRouteShowsTheConfigAndLogsOutAfterConfirmation() throws Exception {
		signIn();
		ProfileLandingActivity activity = open("yc://feature/PROFILE?title=Me", CONFIG);
		// The title comes from the link's title query parameter.
		assertEquals("Me", activity.getTitle());
		assertEquals("Pat Fan", activity.binding.name.getText().toString());
		assertEquals("MINE", activity.binding.profileItemHeader.getText().toString());
		assertEquals("FOLLOW", activity.binding.socialItemHeader.getText().toString());

		// the "i" feature is left out; the last feature has no divider; a drawable name or else the generic icon
		ViewGroup items = activity.binding.profileItems;
		assertEquals(2, items.getChildCount());
		assertEquals("A", ((TextView) items.getChildAt(0).findViewById(R.id.profile_landing_item_title)).getText().toString());
		assertEquals("All", ((TextView) items.getChildAt(1).findViewById(R.id.profile_landing_item_title)).getText().toString());
		assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.profile_landing_item_divider).getVisibility());
		assertEquals(View.GONE, items.getChildAt(1).findViewById(R.id.profile_landing_item_divider).getVisibility());
		// A name that matches a drawable resource is used as that drawable.
		assertEquals(R.drawable.abc_star_black_48dp, iconResId(items.getChildAt(0)));
		// A name with no matching drawable falls back to the generic icon instead of showing
		// nothing.
		assertEquals(R.drawable.icon_generic, iconResId(items.getChildAt(1)));
		items.getChildAt(0).performClick();
		Intent row = shadowOf(activity).getNextStartedActivity();
		assertEquals(InjuryActivity.class.getName(), row.getComponent().getClassName());
		assertEquals("BAL", row.getStringExtra("YinzMenuActivity id param"));

		// only the social with a yc:// action, described by its type
		assertEquals(1, activity.binding.socialItems.getChildCount());
		View social = activity.binding.socialItems.getChildAt(0);
		assertEquals("Injuries", social.getContentDescription());
		social.performClick();
		assertEquals(InjuryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// log out asks first; cancel keeps the account, OK signs out and closes
		assertEquals(View.VISIBLE, activity.binding.logOutContainer.getVisibility());
		activity.binding.profileLogOut.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to log out?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel leaves the stored account in place and keeps the screen open.
		assertTrue(BelravelAccountManager.isUserAuthenticated());
		assertFalse(activity.isFinishing());
		activity.binding.profileLogOut.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the positive button signs out, and the activity then finishes.
		assertFalse(BelravelAccountManager.isUserAuthenticated());
		assertTrue(activity.isFinishing());
	}

	private static int iconResId(View item) {
		ImageView icon = item.findViewById(R.id.profile_landing_item_icon);
		// The shadow records which resource id the drawable was inflated from, so icons can be
		// compared by id.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aFeatureWithoutIconUrlShowsWithNoIcon() throws Exception {
		ViewGroup items = open("yc://feature/PROFILE", CONFIG.replace(",\"iconUrl\":\"no_such_icon\"", "")).binding.profileItems;
		assertEquals("All", ((TextView) items.getChildAt(1).findViewById(R.id.profile_landing_item_title)).getText().toString());
		// With no iconUrl at all the icon is left empty, unlike an unknown name, which gets the
		// generic icon.
		assertNull(((ImageView) items.getChildAt(1).findViewById(R.id.profile_landing_item_icon)).getDrawable());
	}

	@Test
	public void theLogOutRowNeedsShowLogOutTrueAndAnAccount() throws Exception {
		// No signIn() has run in this test, so even with showLogOut true the row stays hidden.
		assertEquals(View.GONE, open("yc://feature/PROFILE", CONFIG).binding.logOutContainer.getVisibility());
		signIn();
		// showLogOut holds the only "true" in CONFIG, so this turns off just that flag while
		// signed in.
		assertEquals(View.GONE, open("yc://feature/PROFILE", CONFIG.replace("true", "false")).binding.logOutContainer.getVisibility());
	}

	@Test
	public void anEmptyBodyLeavesTheScreenEmptyUnderTheDefaultTitle() throws Exception {
		ProfileLandingActivity activity = open("yc://feature/PROFILE", "");
		// With no title parameter and no usable config, the expected title is PROFILE.
		assertEquals("PROFILE", activity.getTitle());
		assertEquals(0, activity.binding.profileItems.getChildCount());
		assertEquals(0, activity.binding.socialItems.getChildCount());
		assertEquals("", activity.binding.profileItemHeader.getText().toString());
	}
}
