/*
 * Tests the review prompt under Robolectric: app_launched counts launches and a first-launch time
 * in the google_in_app_review preferences, and the dialog from showRateDialog sends a rating
 * either to the store page or to a feedback email. The tests read and seed those preferences
 * directly.
 */
package com.belravel.nba.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterPopUpTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * The file AppRaterPopUp keeps its counters in; mode 0 is MODE_PRIVATE.
	 */
	private final SharedPreferences prefs = activity.getSharedPreferences("google_in_app_review", 0);

	@Test
	public void theEighthLaunchAsksForAReviewAndResetsTheCount() throws Exception {
		for (int i = 0; i < 7; i++) {
			AppRaterPopUp.app_launched(activity);
		}
		assertEquals(7, prefs.getLong("launch_count_game", 0));
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		assertTrue(firstLaunch > 0);
		// Lets the clock move on so the time stored on the eighth launch is strictly later.
		Thread.sleep(5);
		AppRaterPopUp.app_launched(activity);
		// The reset may land after app_launched returns, so this polls up to 150 times, 100 ms
		// apart (about 15 s), idling the main looper until the count reads 0.
		for (int i = 0; i < 150 && prefs.getLong("launch_count_game", 0) != 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, prefs.getLong("launch_count_game", -1));
		assertTrue(prefs.getLong("date_firstlaunch", 0) > firstLaunch);

		// With dontshowagain set, a further launch is not counted.
		prefs.edit().putBoolean("dontshowagain", true).commit();
		AppRaterPopUp.app_launched(activity);
		assertEquals(0, prefs.getLong("launch_count_game", -1));
	}

	/**
	 * Shows the dialog with a fresh editor and returns the latest dialog Robolectric saw.
	 */
	private AlertDialog rateDialog() {
		AppRaterPopUp.showRateDialog(activity, prefs.edit());
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void ratingRulesAndSubmitSendsFeedbackByEmail() {
		AlertDialog dialog = rateDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		RatingBar rating = dialog.findViewById(R.id.ratingBar);
		View submit = dialog.findViewById(R.id.submit_button);
		EditText message = dialog.findViewById(R.id.edit_message);
		// Per the asserts, any rating above 0 shows submit and 0 hides it; 5 stars hides the
		// message box and 2 stars shows it.
		rating.setRating(5);
		assertEquals(View.VISIBLE, submit.getVisibility());
		assertEquals(View.GONE, message.getVisibility());
		rating.setRating(0);
		assertEquals(View.GONE, submit.getVisibility());
		rating.setRating(2);
		assertEquals(View.VISIBLE, message.getVisibility());
		message.setText("More highlights");
		submit.performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("support@mobile.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(activity.getString(R.string.email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("More highlights", email.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(prefs.getBoolean("dontshowagain", false));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fiveStarsOpensTheStorePageAndSkipResets() {
		AlertDialog dialog = rateDialog();
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
		// Five stars opens the market link for this app's own package instead of an email.
		dialog.findViewById(R.id.submit_button).performClick();
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());

		// Seeding 5 makes the skip's reset to 0 observable.
		prefs.edit().putLong("launch_count_game", 5).commit();
		dialog = rateDialog();
		dialog.findViewById(R.id.skip_button).performClick();
		assertEquals(0, prefs.getLong("launch_count_game", -1));
		assertFalse(dialog.isShowing());
	}
}
