/*
 * Pick step of the keepsake flow. The button opens the system content picker for images, and a
 * picked image goes to the edit screen through requestFragmentForResult. The URI the edit screen
 * saved comes back through onResult. Done returns that URI to the activity under
 * REQUEST_PICK_KEEPSAKE, or a cancelled result if nothing was saved.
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
import android.widget.TextView;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * Picks a photo from the device and hands it to the edit screen; shows the keepsake made last,
 * which Done returns to the result screen.
 */
public class KeepsakePickFragment extends YinzFragment {

    /**
     * Request code that onActivityResult checks to recognise the picker's reply.
     */
    private static final int REQUEST_PHOTO = 3;
    /**
     * Last keepsake saved by the edit screen; null until onResult receives one.
     */
    private Uri keepsakeUri;

    public static KeepsakePickFragment newInstance(Bundle args) {
        KeepsakePickFragment fragment = new KeepsakePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.keepsake_fragment, container, false);
        // Reads the field when the view is created, so a keepsake received through onResult shows
        // the next time the view is built.
        Picasso.get().load(keepsakeUri).into((ImageView) v.findViewById(R.id.keepsake_image));
        TextView choose = v.findViewById(R.id.keepsake_button);
        choose.setText(R.string.keepsake_choose_photo);
        choose.setOnClickListener(b ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO));
        View done = v.findViewById(R.id.keepsake_done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(b -> ((KeepsakeActivity) getActivity()).onFragmentResult(KeepsakeActivity.REQUEST_PICK_KEEPSAKE,
                keepsakeUri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(keepsakeUri)));
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and replies without a data URI are ignored, so the edit screen only
        // opens with a real photo.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Bundle b = new Bundle();
            b.putParcelable(KeepsakeEditFragment.ARG_PHOTO, data.getData());
            ((KeepsakeActivity) getActivity()).requestFragmentForResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, b);
        }
    }

    /** The keepsake saved by the edit screen. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with a URI replaces the stored keepsake; any other result keeps the
        // previous one.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            keepsakeUri = data.getData();
    }
}
