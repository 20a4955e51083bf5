/*
 * Walks KeepsakeActivity through its result, pick and edit fragments by clicking real views and
 * feeding back a fake photo choice. screen() is the checkpoint after every step: it settles
 * pending fragment transactions, then asserts the back stack depth and that the submit button
 * shows only on the edit screen. The main test covers both submit paths. In the default mode,
 * submit returns to the pick screen and done returns to the result. With setSingleKeepsake(true),
 * submit jumps straight to the result.
 */
package com.belravel.nba.mobile.keepsake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import com.squareup.picasso.PicassoProvider;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Result, pick and edit screens through the activity's routing and back stack. */
@RunWith(RobolectricTestRunner.class)
public class KeepsakeTest
{
	KeepsakeActivity activity;

	@Before
	public void setUp()
	{
		Config.loadStaticConfig();
		Robolectric.setupContentProvider(PicassoProvider.class);
	}

	void open(Intent intent)
	{
		// setup() runs create, start and resume, so the first fragment is attached before any
		// check.
		activity = Robolectric.buildActivity(KeepsakeActivity.class, intent).setup().get();
	}

	/** The menu activity's title bar is the first view of its content. */
	String title()
	{
		// The first child of android.R.id.content is the activity's root layout, and its first
		// child is expected to be the Toolbar.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return ((Toolbar) root.getChildAt(0)).getTitle().toString();
	}

	/** The screen shown; checks the back stack depth and that the submit button shows only on edit. */
	Fragment screen(int depth)
	{
		// Clicks and results commit fragment transactions asynchronously, so the looper is idled
		// before the frame is read.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.keepsake_activity_frame);
		assertEquals(depth, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(shown instanceof KeepsakeEditFragment ? View.VISIBLE : View.GONE, activity.getSubmitButton().getVisibility());
		return shown;
	}

	/** From the result screen: pick, choose a photo, edit. */
	void pickAndEdit()
	{
		// On the result screen keepsake_button opens the pick screen at depth 2.
		activity.findViewById(R.id.keepsake_button).performClick();
		screen(2);
		edit();
	}

	/** From the pick screen: choose a photo, edit. */
	void edit()
	{
		// On the pick screen the same button id launches the system content chooser.
		activity.findViewById(R.id.keepsake_button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		// Delivers a file URI as if the user had picked a photo, which moves the flow on to the
		// edit screen at depth 3.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///photo.jpg")));
		assertTrue(screen(3) instanceof KeepsakeEditFragment);
	}

	@Test
	public void keepsakeIsMadeOnThePickScreenOrStraightForTheResult()
	{
		open(new Intent(RuntimeEnvironment.getApplication(), KeepsakeActivity.class));
		assertEquals("Keepsake", title());
		assertTrue(screen(1) instanceof KeepsakeResultFragment);

		pickAndEdit();
		// Back from edit pops one entry, returning to the pick screen.
		activity.onBackPressed();
		assertTrue(screen(2) instanceof KeepsakePickFragment);
		edit();

		// In the default mode submit pops back to the pick screen instead of finishing the flow.
		activity.getSubmitButton().performClick();
		assertTrue(screen(2) instanceof KeepsakePickFragment);
		activity.findViewById(R.id.keepsake_done).performClick();
		KeepsakeResultFragment result = (KeepsakeResultFragment) screen(1);
		// The saved keepsake is exposed through the app's content provider authority rather than
		// as a file URI.
		assertEquals("com.belravel.nba.mobileapp.provider", result.keepsakeUri.getAuthority());
		// The image is expected under the external Pictures dir in a Keepsakes folder, named after
		// the URI's last segment. A non-zero length shows it was actually written.
		File saved = new File(new File(activity.getExternalFilesDir("Pictures"), "Keepsakes"), result.keepsakeUri.getLastPathSegment());
		assertTrue(saved.length() > 0);

		// Single mode changes where submit leads. It is set after the first pass, so the same
		// activity is reused.
		activity.setSingleKeepsake(true);
		pickAndEdit();
		activity.getSubmitButton().performClick();
		assertTrue(screen(1) instanceof KeepsakeResultFragment);
	}

	@Test
	public void theRecreatedResultScreenTakesTheTweetResultAndBackThereCloses()
	{
		ActivityController<KeepsakeActivity> controller = Robolectric.buildActivity(KeepsakeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), KeepsakeActivity.class)).setup().recreate();
		activity = controller.get();
		Uri tweeted = Uri.parse("file:///tweeted.jpg");
		// A tweet composer result is expected to replace the result screen's keepsake URI with the
		// returned data.
		activity.onFragmentResult(KeepsakeActivity.TWEET_COMPOSER_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(tweeted));
		assertEquals(tweeted, ((KeepsakeResultFragment) screen(1)).keepsakeUri);
		// At depth 1 back has nothing to pop and finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titleComesFromTheExtra()
	{
		open(new Intent(RuntimeEnvironment.getApplication(), KeepsakeActivity.class).putExtra(KeepsakeActivity.EXTRA_TITLE, "My Keepsake"));
		assertEquals("My Keepsake", title());
	}
}
