/*
 * Tests how PersonalizationWrapperActivity follows a personalization's slide chain. The account it
 * reads is written straight into shared preferences before each start. The activity is opened
 * through its buildIntent with a personalization id and an optional starting slide. slide()
 * presses continue a given number of times and reads the shown title. That lets each test check
 * forward steps via nextSlide, what happens at the last slide, and the error dialog for anything
 * that cannot be found.
 */
package com.belravel.nba.mobile.personalization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The stored account's personalization slides, walked from buildIntent; "Content not found" otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizationWrapperTest
{
	/**
	 * Personalization P has two slides chained A → B; B has no nextSlide, which makes it the last.
	 */
	static final String P = "{id:'P',slides:[{id:'A',title:'Slide A',nextSlide:'B'},{id:'B',title:'Slide B'}]}";

	static void storeAccount(String personalizations)
	{
		// commit() writes synchronously, so the account is in place before the activity reads it
		// during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences(BelravelAccountManager.PREFERENCES, 0).edit()
				.putString(BelravelAccountManager.KEY_ACCOUNT, "{personalizations:[" + personalizations + "]}").commit();
	}

	static PersonalizationWrapperActivity open(String personalizationId, String slideId)
	{
		return Robolectric.buildActivity(PersonalizationWrapperActivity.class,
				PersonalizationWrapperActivity.buildIntent(RuntimeEnvironment.getApplication(), personalizationId, slideId)).setup().get();
	}

	/** The slide shown after pressing continue the given times. */
	static String slide(PersonalizationWrapperActivity activity, int continues)
	{
		// Presses are made back to back, and the looper is idled only once afterwards, before the
		// title is read.
		for (int i = 0; i < continues; i++)
			activity.findViewById(R.id.sso_slide_continue).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.sso_slide_title)).getText().toString();
	}

	@Test
	public void slidesAreWalkedAndTheEndClosesOnTheSecondContinue()
	{
		storeAccount(P);
		PersonalizationWrapperActivity activity = open("P", null);
		assertEquals("Slide A", slide(activity, 0));
		// Continue on the last slide is pressed once here and the title stays on B without
		// finishing. Only the following press closes the activity.
		assertEquals("Slide B", slide(activity, 1));
		assertEquals("Slide B", slide(activity, 1));
		assertFalse(activity.isFinishing());
		slide(activity, 1);
		assertTrue(activity.isFinishing());

		// Starting at B skips A. The same two-press ending then applies.
		activity = open("P", "B");
		assertEquals("Slide B", slide(activity, 1));
		slide(activity, 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLaterPersonalizationWalksItsOwnSlidesAndAProfileUpdateShowsTheNextOne()
	{
		// Q comes after P in the list, so lookup is by id and not by position.
		storeAccount(P + ",{id:'Q',slides:[{id:'C',title:'Slide C',nextSlide:'D'},{id:'D',title:'Slide D',nextSlide:'E'},{id:'E',title:'Slide E'}]}");
		PersonalizationWrapperActivity activity = open("Q", null);
		assertEquals("Slide C", slide(activity, 0));
		// A profile update advances one slide just as continue does.
		activity.onProfileUpdated(false);
		assertEquals("Slide D", slide(activity, 0));
		assertEquals("Slide E", slide(activity, 1));
		// On the last slide a profile update finishes at once, unlike the first continue there.
		activity.onProfileUpdated(false);
		assertTrue(activity.isFinishing());
	}

	static void assertContentNotFoundCloses(PersonalizationWrapperActivity activity)
	{
		// The error is expected as the latest AlertDialog shown, and its positive button closes
		// the screen.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Content not found, please try again later", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unknownIdNoAccountOrNoPersonalizationShowsContentNotFound()
	{
		// No account is stored yet in this test, and no personalization id is given.
		assertContentNotFoundCloses(open(null, null));
		storeAccount("");
		assertContentNotFoundCloses(open(null, null));
		storeAccount(P);
		assertContentNotFoundCloses(open("X", null));
		// P exists but has no slide C, so an unknown start slide also counts as content not found.
		assertContentNotFoundCloses(open("P", "C"));
	}
}
