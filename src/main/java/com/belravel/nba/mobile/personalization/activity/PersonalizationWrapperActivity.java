/*
 * Opens one personalization flow picked by intent extras and shows its slides one at a time in a
 * full-screen fragment container. onCreate resolves the personalization by id, or takes the first
 * one when no id is given. It then resolves the slide by id, or takes the first slide, and calls
 * launchSlideFragment for it. Slide fragments report back through embeddedSendToNextPage,
 * embeddedReturnToPreviousPage and onProfileUpdated. Those callbacks share currentSlide,
 * personalization, showAll and isLast with onCreate, so onCreate must have set them before any
 * callback moves through the slides.
 */
package com.belravel.nba.mobile.personalization.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.OnProfileUpdatedListener;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.Personalization;
import com.belravel.nba.mobile.accounts.data.Slide;
import com.belravel.nba.mobile.onboarding.EmbeddableFragmentListener;
import com.belravel.nba.mobile.personalization.SSOPersonalizationFragment;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class PersonalizationWrapperActivity extends YinzMenuActivity implements EmbeddableFragmentListener, OnProfileUpdatedListener {

    private final int fragmentContainer = View.generateViewId();
    private Slide currentSlide;
    private Personalization personalization;
    /**
     * Starts true and turns false as soon as a slide id arrives, before the match is checked;
     * while false, next-page calls never move to another slide.
     */
    private boolean showAll = true;
    /**
     * Set by the first next-page call that cannot move on, so that the following call finishes the
     * activity.
     */
    private boolean isLast = false;

    private static final String PERSONALIZATION_ID = "Personalization Wrapper Activity Personalization ID";
    private static final String SLIDE_ID = "Personalization Wrapper Activity Slide ID";

    /**
     * Either id may be null: a null or empty personalizationId selects the first personalization,
     * and a null or empty slideId starts at its first slide.
     */
    public static Intent buildIntent(Context context, String personalizationId, String slideId) {
        Intent intent = new Intent(context, PersonalizationWrapperActivity.class);
        intent.putExtra(PERSONALIZATION_ID, personalizationId);
        intent.putExtra(SLIDE_ID, slideId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inherited title bar is hidden so the slide frame below fills the screen.
        titlebar.setVisibility(View.GONE);

        // A full-screen frame, the slides' container, becomes the whole content view.
        final FrameLayout frame = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.setLayoutParams(layoutParams);
        // launchSlideFragment targets this id, so the id must be set before any fragment is
        // launched.
        frame.setId(R.id.sso_wrapper_container);
        setContentView(frame);

        String personalizationId = getIntent().getStringExtra(PERSONALIZATION_ID);
        String slideId = getIntent().getStringExtra(SLIDE_ID);

        ArrayList<Personalization> personalizations = BelravelAccountManager.getPersonalizations();

        boolean triggerShown = false;

        if (personalizations != null) {
            if (!TextUtils.isEmpty(personalizationId)) {
                // The loop has no break, so each personalization with a matching id launches a
                // fragment, and this.personalization keeps the last match.
                for (Personalization personalization : BelravelAccountManager.getPersonalizations()) {
                    if (personalization.getId().equals(personalizationId)) {
                        this.personalization = personalization;
                        if (personalization.getSlides() != null) {
                            if (!TextUtils.isEmpty(slideId)) {
                                showAll = false;
                                // Each slide whose id matches launches its own fragment, so
                                // duplicate slide ids push one back-stack entry per match.
                                for (Slide slide : personalization.getSlides()) {
                                    if (slide.getId().equals(slideId)) {
                                        currentSlide = slide;
                                        launchSlideFragment();
                                        triggerShown = true;
                                    }
                                }
                            } else {
                                currentSlide = personalization.getFirstSlide();
                                launchSlideFragment();
                                triggerShown = true;
                            }
                        }
                    }
                }
            } else if (!personalizations.isEmpty()) {
                // With no personalization id and a non-empty list, index 0 is used with the same
                // slide selection as the branch above.
                personalization = BelravelAccountManager.getPersonalizations().get(0);
                if (personalization.getSlides() != null) {
                    if (!TextUtils.isEmpty(slideId)) {
                        showAll = false;
                        for (Slide slide : personalization.getSlides()) {
                            if (slide.getId().equals(slideId)) {
                                currentSlide = slide;
                                launchSlideFragment();
                                triggerShown = true;
                            }
                        }
                    } else {
                        currentSlide = personalization.getFirstSlide();
                        launchSlideFragment();
                        triggerShown = true;
                    }
                }
            }
        }

        // This is reached when the list is null or empty, no id matched, the slides were null, or no
        // slide id matched. OK closes the activity.
        if (!triggerShown) {
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Content not found, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Reads currentSlide, so callers set it first; each replace goes on the back stack under no
     * name, so popping it restores the previous fragment.
     */
    private void launchSlideFragment() {
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.sso_wrapper_container, SSOPersonalizationFragment.newInstance(currentSlide))
                .commit();
    }

    @Override
    public void embeddedSendToNextPage() {
        // The next slide is looked up by name in the personalization that was opened. With no next
        // slide, the first call only sets isLast and the second call finishes.
        if (showAll && currentSlide.getNextSlide() != null && personalization.getSlideByName(currentSlide.getNextSlide()) != null) {
            currentSlide = personalization.getSlideByName(currentSlide.getNextSlide());
            launchSlideFragment();
        } else if (isLast) {
            finish();
        } else {
            isLast = true;
        }
    }

    @Override
    public void embeddedReturnToPreviousPage() {
        // Going back from any slide closes the whole activity, not just the current slide.
        finish();
    }

    /**
     * A profile update shows the next slide, or finishes the activity when no next slide follows:
     * the second call is made only then, because the first call only arms isLast.
     */
    @Override
    public void onProfileUpdated(boolean isCreated) {
        embeddedSendToNextPage();
        if (isLast)
            embeddedSendToNextPage();
    }

}
