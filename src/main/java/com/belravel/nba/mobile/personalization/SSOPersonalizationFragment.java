/*
 * Fragment for one personalization slide. newInstance stores the Slide as a serializable argument,
 * and onCreateView reads its title. The continue and back buttons forward to the hosting activity,
 * which must implement EmbeddableFragmentListener.
 */
package com.belravel.nba.mobile.personalization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nba.mobile.accounts.data.Slide;
import com.belravel.nba.mobile.onboarding.EmbeddableFragmentListener;
import com.belravel.nba.mobileapp.R;

/**
 * One personalization slide: its title, and continue and back, which go to the hosting
 * EmbeddableFragmentListener.
 */
public class SSOPersonalizationFragment extends YinzFragment {

    /**
     * Bundle key for the slide; only newInstance writes it, and onCreateView expects it to be
     * there.
     */
    private static final String ARG_SLIDE = "SSO Personalization slide";

    public static Fragment newInstance(Slide slide) {
        SSOPersonalizationFragment fragment = new SSOPersonalizationFragment();
        Bundle b = new Bundle();
        b.putSerializable(ARG_SLIDE, slide);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sso_personalization_fragment, container, false);
        ((TextView) v.findViewById(R.id.sso_slide_title)).setText(((Slide) getArguments().getSerializable(ARG_SLIDE)).getTitle());
        // The cast happens on click, so a host that does not implement the interface fails only
        // when a button is pressed.
        v.findViewById(R.id.sso_slide_continue).setOnClickListener(b -> ((EmbeddableFragmentListener) getActivity()).embeddedSendToNextPage());
        v.findViewById(R.id.sso_slide_back).setOnClickListener(b -> ((EmbeddableFragmentListener) getActivity()).embeddedReturnToPreviousPage());
        return v;
    }
}
