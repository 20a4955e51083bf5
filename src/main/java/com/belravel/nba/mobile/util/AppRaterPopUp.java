/*
 * Decides when to ask the user for a store rating and keeps its state in the private
 * "google_in_app_review" preferences. app_launched counts launches, and once the count reaches the
 * threshold it calls launchInAppReview to request a Play in-app review flow. When that request
 * completes, launchInAppReview resets the counters and start time and passes any returned
 * ReviewInfo to launchReviewFlow. showRateDialog is a separate custom dialog that sends a low
 * rating to an email form and a five-star rating to the store page. Its submit button sets
 * "dontshowagain", which makes app_launched return early on every later call.
 */
package com.belravel.nba.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.belravel.nba.mobileapp.R;

public class AppRaterPopUp {
	//Amount of time in days until the rating pop up shows up after the initial launch
    private final static int DAYS_UNTIL_PROMPT = 7;
    //Amount of times the app is opened before the rating pop-up shows up for the first time
    private final static int LAUNCHES_UNTIL_PROMPT_GAME = 8;

    /**
     * Counts app launches and starts the in-app review flow once enough launches are reached
     * @param mContext: current activity
     */

    public static void app_launched(Activity mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("google_in_app_review", Context.MODE_PRIVATE);
        // A true flag here, set only by the dialog's submit button, stops all counting and
        // prompting for good.
        if (pref.getBoolean("dontshowagain", false)) {
            return;
        }


        // Increment game launch counter
        SharedPreferences.Editor editor = pref.edit();

        // The start time is written only while it is still zero; the reset paths later overwrite
        // it with the current time.
        if (pref.getLong("date_firstlaunch", 0) == 0)
            editor.putLong("date_firstlaunch", System.currentTimeMillis());
        // Example: a stored count of 7 becomes 8 here, which meets the threshold of 8 and triggers
        // the review request below; the counter is not reset until that request finishes.
        long game_launch_count = pref.getLong("launch_count_game", 0) + 1;
        editor.putLong("launch_count_game", game_launch_count);

        // apply() saves asynchronously, so the new count is kept even if the review request below
        // fails.
        editor.apply();

        Log.d("APP_RATER", "app_launched() called with: " + "launch count = [" + game_launch_count + "]");
        // Wait for enough launches before opening
        if (game_launch_count >= LAUNCHES_UNTIL_PROMPT_GAME) {

            // The same editor is passed on so the completion callback can reset the keys with it.
            launchInAppReview(mContext,editor);
        }


    }


    /**
     * Asks for ReviewInfo asynchronously; nothing is shown until the task completes and the
     * callback runs.
     */
    public static void launchInAppReview(Activity mContext, SharedPreferences.Editor editor) {
        ReviewManager manager = ReviewManagerFactory.create(mContext);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // These resets run on every completion, successful or not, so after a failed
                // request another full run of launches is needed before the next attempt; commit()
                // writes synchronously.
                editor.putLong("launch_count_team", 0);
                editor.putLong("launch_count_game", 0);
                editor.putLong("date_firstlaunch", System.currentTimeMillis());
                editor.commit();

                // Only a successful task carries a ReviewInfo; a failed request is dropped without
                // a retry.
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();

                    launchReviewFlow(reviewInfo,manager,mContext);
                }

            }
        });
    }
    public static void launchReviewFlow(ReviewInfo reviewInfo, ReviewManager manager, Activity act) {
        Log.d("FAKE_REVIEW", "launchReviewFlow() called with: " + "reviewInfo = [" + reviewInfo.toString() + "]");
        // The Task returned by launchReviewFlow is not observed, so whether the user actually left
        // a review is unknown here.
        manager.launchReviewFlow(act, reviewInfo);
    }



    /**
     * Shows the rating dialog
     * @param mContext: current activity
     * @param editor: shared preference's editor--stores user data
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout must supply every view looked up below, because the listeners capture and use
        // all of them.
        View view = inflater.inflate(R.layout.lfp_league_app_rating, null);
        final View acceptButton = view.findViewById(R.id.submit_button);
        View skipButton = view.findViewById(R.id.skip_button);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        final TextView improveTitle = (TextView) view.findViewById(R.id.improve_title);
        final TextView messageTitle = (TextView) view.findViewById(R.id.message_title);
        final EditText editMessage = (EditText) view.findViewById(R.id.edit_message);


        builder.setView(view);
        // The dialog is not cancelable, so it closes only through the submit or skip button.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        // Example: 5 stars shows only the submit button; 3 stars also shows the feedback title,
        // prompt and text field; a rating of 0 hides everything, including submit, so nothing can
        // be sent without a rating.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (ratingBar.getRating() == 5) {
                    acceptButton.setVisibility(View.VISIBLE);
                    improveTitle.setVisibility(View.GONE);
                    messageTitle.setVisibility(View.GONE);
                    editMessage.setVisibility(View.GONE);

                } else if (ratingBar.getRating() > 0) {
                    acceptButton.setVisibility(View.VISIBLE);
                    improveTitle.setVisibility(View.VISIBLE);
                    messageTitle.setVisibility(View.VISIBLE);
                    editMessage.setVisibility(View.VISIBLE);

                } else {
                    acceptButton.setVisibility(View.GONE);
                    improveTitle.setVisibility(View.GONE);
                    messageTitle.setVisibility(View.GONE);
                    editMessage.setVisibility(View.GONE);
                }

            }

        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any rating under five sends the typed feedback by email through a chooser
                // instead of opening the store.
                if (ratingBar.getRating() < 5) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("plain/text");
                    send.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mobile.example"});
                    send.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.email_subject));
                    send.putExtra(Intent.EXTRA_TEXT, editMessage.getText().toString());

                    mContext.startActivity(Intent.createChooser(send, "Send email via"));
                } else {
                    // Five stars opens this package's store listing through the market scheme.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + mContext.getPackageName())));
                }
                // Either choice marks the prompt as done, so app_launched never counts or prompts
                // again.
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                dialog.dismiss();
            }
        });


        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip defers rather than declines: the counters and start time restart, so
                // counting begins again from zero.
                editor.putLong("launch_count_team", 0);
                editor.putLong("launch_count_game", 0);
                editor.putLong("date_firstlaunch", System.currentTimeMillis());
                editor.commit();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

}
