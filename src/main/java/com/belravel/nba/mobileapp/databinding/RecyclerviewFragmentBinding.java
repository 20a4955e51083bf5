/*
 * Wraps the recyclerview_fragment layout, keeping its LinearLayout root, two RecyclerViews, two
 * Buttons and a nested LinearLayout, buttonsContainer. Creation runs inflate then bind, or bind
 * alone on an existing tree. bind searches below the root for each of the five IDs and constructs
 * the binding only when all of them exist. The RecyclerViews are exposed as bare widgets; no
 * adapter or layout manager is set here.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class RecyclerviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView awayRecyclerView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RecyclerView homeRecyclerView;

  private RecyclerviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView awayRecyclerView, @NonNull Button button1, @NonNull Button button2,
      @NonNull LinearLayout buttonsContainer, @NonNull RecyclerView homeRecyclerView) {
    this.rootView = rootView;
    this.awayRecyclerView = awayRecyclerView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonsContainer = buttonsContainer;
    this.homeRecyclerView = homeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The order is away_recycler_view, button1, button2, buttons_container, home_recycler_view. If
    // buttons_container is absent, the break leaves id at R.id.buttons_container and
    // home_recycler_view is never searched.
    missingId: {
      id = R.id.away_recycler_view;
      RecyclerView awayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (awayRecyclerView == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      // buttonsContainer is a separate LinearLayout found by ID, distinct from rootView even
      // though both have that type.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      return new RecyclerviewFragmentBinding((LinearLayout) rootView, awayRecyclerView, button1,
          button2, buttonsContainer, homeRecyclerView);
    }
    // The failure surfaces as a NullPointerException, so code handling a missing view must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
