/*
 * Wraps the injury_player_holder layout, exposing its LinearLayout root and four children: a plain
 * View named border, two TextViews and an ImageView. Callers either inflate through one of the
 * inflate overloads or pass an existing tree to bind. Every path builds the object only after
 * every child has been found, so each public field is non-null once construction succeeds.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class InjuryPlayerHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView injuryType;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerName;

  private InjuryPlayerHolderBinding(@NonNull LinearLayout rootView, @NonNull View border,
      @NonNull TextView injuryType, @NonNull ImageView playerImage,
      @NonNull TextView playerName) {
    this.rootView = rootView;
    this.border = border;
    this.injuryType = injuryType;
    this.playerImage = playerImage;
    this.playerName = playerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InjuryPlayerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InjuryPlayerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.injury_player_holder, parent, false);
    // addView runs after inflation, so passing attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InjuryPlayerHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order border, injury_type, player_image, player_name and stop at the
    // first gap. If injury_type and player_name are both absent, only injury_type is reported,
    // because the break happens before player_name is searched.
    missingId: {
      id = R.id.border;
      // border is typed as View, so any view class carrying that ID satisfies the lookup.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.injury_type;
      TextView injuryType = ViewBindings.findChildViewById(rootView, id);
      if (injuryType == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      return new InjuryPlayerHolderBinding((LinearLayout) rootView, border, injuryType,
          playerImage, playerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
