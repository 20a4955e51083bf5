/*
 * Wraps the injury_weekday_header layout, holding its LinearLayout root and one
 * AutoResizeFontTextView title. The inflate overloads produce the view tree and delegate to bind,
 * which checks for the title and wraps the root. When the title is missing, bind throws a
 * NullPointerException carrying the ID's resource name instead of returning a partial object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class InjuryWeekdayHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView injuryWeekdayTitle;

  private InjuryWeekdayHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView injuryWeekdayTitle) {
    this.rootView = rootView;
    this.injuryWeekdayTitle = injuryWeekdayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built from, which is the view to add to a
    // container or set as content.
    return rootView;
  }

  @NonNull
  public static InjuryWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InjuryWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.injury_weekday_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InjuryWeekdayHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Only one ID is checked, so a thrown message always names injury_weekday_title.
      id = R.id.injury_weekday_title;
      AutoResizeFontTextView injuryWeekdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (injuryWeekdayTitle == null) {
        break missingId;
      }

      return new InjuryWeekdayHeaderBinding((LinearLayout) rootView, injuryWeekdayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
