/*
 * Wraps the injury_category_header layout, keeping its LinearLayout root and its single
 * AutoResizeFontTextView title. Inflation goes through inflate, which always ends in bind. If the
 * title is absent, bind throws a NullPointerException naming the title's resource ID. The root
 * must also be a LinearLayout for the cast in bind to succeed.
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

public final class InjuryCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView injuryCategoryTitle;

  private InjuryCategoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView injuryCategoryTitle) {
    this.rootView = rootView;
    this.injuryCategoryTitle = injuryCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InjuryCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InjuryCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.injury_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InjuryCategoryHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.injury_category_title;
      AutoResizeFontTextView injuryCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (injuryCategoryTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InjuryCategoryHeaderBinding((LinearLayout) rootView, injuryCategoryTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
