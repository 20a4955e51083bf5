/*
 * Shows the profile page: the user's display name, then social icons, feature rows and an optional
 * log-out action built from a remote JSON config. onCreate inflates the layout, fills in the name
 * and sets the title. getFullUrlObservable supplies the config URL from a string resource, and
 * getClazz declares the payload as a String. onDataAvailable parses that String with Gson into
 * ProfileConfig and adds views to the bound layout. Social and feature taps go through the
 * resolver set in onCreate, so onCreate must run before any item is tapped.
 */
package com.belravel.nba.mobile.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.ActivityProfileLandingBinding;
import com.belravel.nba.mobileapp.databinding.LayoutProfileLandingItemBinding;

import java.util.concurrent.Callable;

import rx.Observable;

public class ProfileLandingActivity extends RxLoadingActivity<String> {

    /**
     * Assigned in onCreate and used only by the click listeners that onDataAvailable creates
     * later.
     */
    YCUrlResolver resolver;

    ActivityProfileLandingBinding binding;

    private static final String ARG_TITLE = "Profile Landing Activity Title Argument";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resolver = YCUrlResolver.get();

        // Inflated with getFrame() as parent for layout params but not attached, then made the
        // whole content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_profile_landing, getFrame(), false);

        setContentView(binding.getRoot());

        binding.name.setText(BelravelAccountManager.getBestDisplayName());

        // A title passed to buildIntent(context, title) is used even when it is null, because only
        // the extra's presence is checked; buildIntent(context) leaves it absent, giving
        // "PROFILE".
        if (getIntent().hasExtra(ARG_TITLE)) {
            setTitle(getIntent().getStringExtra(ARG_TITLE));
        } else {
            setTitle("PROFILE");
        }
    }

    @Override
    protected void onDataAvailable(String data) {
        Gson gson = new Gson();

        // Gson returns null for empty input, which skips all views; malformed JSON throws instead.
        ProfileConfig profileConfig = gson.fromJson(data, ProfileConfig.class);
        if (profileConfig != null) {
            binding.profileItemHeader.setText(profileConfig.getProfileLabel());
            binding.socialItemHeader.setText(profileConfig.getSocialLabel());

            if (profileConfig.getSocials() != null && profileConfig.getSocials().size() > 0) {
                for (final Social social : profileConfig.getSocials()) {
                    // Socials whose action is not a YC link get no icon at all; the click handler
                    // checks again before resolving.
                    if (new YCUrl(social.getAction()).isYCLink()) {
                        ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.layout_profile_landing_social_item, binding.socialItems, false);
                        // The social type becomes the accessibility label for the icon.
                        imageView.setContentDescription(social.getType());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrl url = new YCUrl(social.getAction());
                                if (url.isYCLink()) {
                                    resolver.resolveUrl(url, v.getContext());
                                }
                            }
                        });

                        // Without an icon URL the view is still added and clickable, just blank.
                        if (!TextUtils.isEmpty(social.getIconUrl())) {
                            Picasso.get().load(social.getIconUrl()).into(imageView);
                        }
                        binding.socialItems.addView(imageView);
                    }
                }
            }

            if (profileConfig.getFeatures() != null && profileConfig.getFeatures().size() > 0) {
                // Indexed so the last position can be detected for the divider below.
                for (int i = 0; i < profileConfig.getFeatures().size(); i++) {
                    final Feature feature = profileConfig.getFeatures().get(i);
                    // A null platform shows the row everywhere; otherwise the row appears only
                    // when the string contains "a", e.g. "ia" shows and "i" hides.
                    if (feature.getPlatform() == null || feature.getPlatform().contains("a")) {
                        LayoutProfileLandingItemBinding profileLandingItemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_profile_landing_item, binding.profileItems, false);

                        profileLandingItemBinding.profileLandingItemTitle.setText(feature.getTitle());

                        profileLandingItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrl url = new YCUrl(feature.getAction());
                                if (url.isYCLink()) {
                                    resolver.resolveUrl(url, v.getContext());
                                }
                            }
                        });

                        // An iconUrl that is a web URL is loaded remotely, and a missing one leaves
                        // the icon empty. Anything else is treated as a drawable resource name.
                        if (feature.getIconUrl() == null || Patterns.WEB_URL.matcher(feature.getIconUrl()).matches()) {
                            if (!TextUtils.isEmpty(feature.getIconUrl())) {
                                Picasso.get().load(feature.getIconUrl()).into(profileLandingItemBinding.profileLandingItemIcon);
                            }
                        } else {
                            // An id of 0 means no drawable has that name, so the generic icon is
                            // used instead.
                            int resourceId = ResourceCache.retrieveDrawableResourceId(this, feature.getIconUrl());
                            Drawable drawable;
                            if (resourceId != 0) {
                                drawable = ContextCompat.getDrawable(this, resourceId);
                            } else {
                                drawable = ContextCompat.getDrawable(this, R.drawable.icon_generic);
                            }

                            if (drawable != null) {
                                // mutate gives this row its own drawable state, so the black tint
                                // does not carry over to other uses of the same resource.
                                drawable = DrawableCompat.wrap(drawable).mutate();
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(this, android.R.color.black));
                                profileLandingItemBinding.profileLandingItemIcon.setImageDrawable(drawable);
                            }
                        }

                        // Compared with the unfiltered list size, so the divider is hidden only
                        // when the final feature itself passes the platform check.
                        if (i == profileConfig.getFeatures().size() - 1) {
                            profileLandingItemBinding.profileLandingItemDivider.setVisibility(View.GONE);
                        }

                        binding.profileItems.addView(profileLandingItemBinding.getRoot());
                    }
                }
            }

            // Boolean.TRUE.equals treats a null showLogOut as false, and the action also requires
            // a signed-in user.
            if (Boolean.TRUE.equals(profileConfig.getShowLogOut()) && BelravelAccountManager.isUserAuthenticated()) {
                binding.logOutContainer.setVisibility(View.VISIBLE);
                binding.profileLogOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK logs out synchronously and then closes this screen; Cancel runs an
                        // empty action, so the popup just closes.
                        Popup.actionPopup(ProfileLandingActivity.this, "Log Out", "Are you sure you want to log out?", new Runnable() {
                            @Override
                            public void run() {
                                BelravelAccountManager.logoutSync(ProfileLandingActivity.this);
                                finish();
                            }
                        }, getString(R.string.ok), new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, getString(R.string.cancel));
                    }
                });
            }
        }

        // Runs whether or not the config parsed, so the spinner never stays up after data arrives.
        hideSpinner();
    }

    @Override
    protected Class<String> getClazz() {
        return String.class;
    }

    @Override
    protected Observable<String> getFullUrlObservable() {
        // fromCallable defers reading the string resource until the observable is subscribed.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return getString(R.string.profile_config_url);
            }
        });
    }

    public static Intent buildIntent(Context context, String title) {
        Intent intent = new Intent(context, ProfileLandingActivity.class);
        intent.putExtra(ARG_TITLE, title);
        return intent;
    }

    /**
     * Adds no title extra, so onCreate falls back to "PROFILE".
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, ProfileLandingActivity.class);
    }
}
