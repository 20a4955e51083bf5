/*
 * Wraps the lfp_league_app_rating layout, holding its LinearLayout root plus an EditText, a
 * RatingBar and five FontTextViews, two of them named as skip and submit buttons. Both inflate
 * overloads funnel into bind, which resolves the seven children one after another. The binding is
 * constructed only when each child is found. It stores no values of its own: the rating and
 * message live in the ratingBar and editMessage widgets it references.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class LfpLeagueAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final FontTextView feedbackTitle;

  @NonNull
  public final FontTextView improveTitle;

  @NonNull
  public final FontTextView messageTitle;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final FontTextView skipButton;

  @NonNull
  public final FontTextView submitButton;

  /**
   * The constructor is private, so instances only come from bind, which checks that every argument
   * is non-null before calling it.
   */
  private LfpLeagueAppRatingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editMessage, @NonNull FontTextView feedbackTitle,
      @NonNull FontTextView improveTitle, @NonNull FontTextView messageTitle,
      @NonNull RatingBar ratingBar, @NonNull FontTextView skipButton,
      @NonNull FontTextView submitButton) {
    this.rootView = rootView;
    this.editMessage = editMessage;
    this.feedbackTitle = feedbackTitle;
    this.improveTitle = improveTitle;
    this.messageTitle = messageTitle;
    this.ratingBar = ratingBar;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LfpLeagueAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LfpLeagueAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately, so the inflater returns the inflated root rather than
    // parent, which is the view bind expects to search.
    View root = inflater.inflate(R.layout.lfp_league_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LfpLeagueAppRatingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The seven lookups run in a fixed order, and the first null ends the block with id still set
    // to that view's ID. A layout missing both the rating bar and the submit button therefore
    // reports ratingBar.
    missingId: {
      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      FontTextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.improve_title;
      FontTextView improveTitle = ViewBindings.findChildViewById(rootView, id);
      if (improveTitle == null) {
        break missingId;
      }

      id = R.id.message_title;
      FontTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.skip_button;
      FontTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      FontTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a tree whose root is
      // another type.
      return new LfpLeagueAppRatingBinding((LinearLayout) rootView, editMessage, feedbackTitle,
          improveTitle, messageTitle, ratingBar, skipButton, submitButton);
    }
    // getResourceName gives the package-qualified form, such as package:id/skip_button, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
