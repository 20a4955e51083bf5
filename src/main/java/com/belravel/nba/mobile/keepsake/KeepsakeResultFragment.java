/*
 * First keepsake screen: it shows the last keepsake URI it received and, when the button is
 * pressed, asks the activity for the pick screen; the pick screen's Done result comes back through
 * onResult.
 */
package com.belravel.nba.mobile.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * The first keepsake screen: the keepsake made last, and a button that asks for a pick.
 */
public class KeepsakeResultFragment extends YinzFragment {

    /**
     * Package-private and null until a result arrives; it is read when the view is created.
     */
    Uri keepsakeUri;

    public static KeepsakeResultFragment newInstance() {
        return new KeepsakeResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.keepsake_fragment, container, false);
        Picasso.get().load(keepsakeUri).into((ImageView) v.findViewById(R.id.keepsake_image));
        // Passes null arguments with the pick request, since the pick screen reads none.
        v.findViewById(R.id.keepsake_button).setOnClickListener(b -> ((KeepsakeActivity) getActivity()).requestFragmentForResult(KeepsakeActivity.REQUEST_PICK_KEEPSAKE, null));
        return v;
    }

    /** A keepsake that comes back (its URI the data) shows when the screen does. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, such as Done with nothing saved, keep the earlier keepsake.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            keepsakeUri = data.getData();
    }
}
