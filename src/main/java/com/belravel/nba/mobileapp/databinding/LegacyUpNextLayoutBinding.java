/*
 * Wraps the legacy_up_next_layout layout, giving typed access to its ConstraintLayout root, two
 * Buttons and three TextViews. Construction follows one path: inflate creates the tree, then bind
 * finds each of the five children in turn. Only when all five are present does the private
 * constructor capture them. The class holds no behaviour beyond these references and attaches no
 * listeners or text to the buttons or labels.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class LegacyUpNextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button playNext;

  @NonNull
  public final TextView playingNextLabel;

  @NonNull
  public final TextView playingNextValue;

  @NonNull
  public final Button replay;

  @NonNull
  public final TextView secondaryText;

  private LegacyUpNextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button playNext, @NonNull TextView playingNextLabel,
      @NonNull TextView playingNextValue, @NonNull Button replay,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.playNext = playNext;
    this.playingNextLabel = playingNextLabel;
    this.playingNextValue = playingNextValue;
    this.replay = replay;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyUpNextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyUpNextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive the root's layout params
    // from that container without adding the root to it. The optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.legacy_up_next_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyUpNextLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The five lookups run play_next, playing_next_label, playing_next_value, replay,
    // secondary_text. For a tree missing both replay and secondary_text, id is R.id.replay when
    // the break fires, so the message names replay.
    missingId: {
      id = R.id.play_next;
      Button playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.playing_next_label;
      TextView playingNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (playingNextLabel == null) {
        break missingId;
      }

      id = R.id.playing_next_value;
      TextView playingNextValue = ViewBindings.findChildViewById(rootView, id);
      if (playingNextValue == null) {
        break missingId;
      }

      id = R.id.replay;
      Button replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed; the cast requires the root to be
      // a ConstraintLayout.
      return new LegacyUpNextLayoutBinding((ConstraintLayout) rootView, playNext, playingNextLabel,
          playingNextValue, replay, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
