/*
 * Edit step of the keepsake flow inside KeepsakeActivity. It shows the photo URI passed in its
 * arguments and, while resumed, shows the activity's submit button and handles its clicks.
 * Submitting draws the ImageView into a bitmap and writes it as a PNG whose name carries the
 * current time. It then reports either the file's content URI or a write error back through
 * onFragmentResult under REQUEST_EDIT_KEEPSAKE.
 */
package com.belravel.nba.mobile.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picked photo as the keepsake; the titlebar submit button saves it as a PNG in the
 * media folder and returns its content URI.
 */
public class KeepsakeEditFragment extends YinzFragment {

    /**
     * Argument key for the photo URI; KeepsakePickFragment fills it from the picker's result.
     */
    public static final String ARG_PHOTO = "Keepsake edit photo";
    private ImageView image;

    public static KeepsakeEditFragment newInstance(Bundle args) {
        KeepsakeEditFragment fragment = new KeepsakeEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.keepsake_fragment, container, false);
        image = v.findViewById(R.id.keepsake_image);
        // With no arguments, a null URI is passed to Picasso.
        Picasso.get().load(getArguments() == null ? null : (Uri) getArguments().getParcelable(ARG_PHOTO)).into(image);
        // The layout's own button is hidden here, because submitting goes through the title bar
        // instead.
        v.findViewById(R.id.keepsake_button).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeepsakeActivity activity = (KeepsakeActivity) getActivity();
        // Set on each resume so the activity's button submits this screen while it is in front;
        // onPause hides the button again.
        activity.getSubmitButton().setOnClickListener(b -> submit());
        activity.showSubmitButton(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((KeepsakeActivity) getActivity()).showSubmitButton(false);
    }

    private void submit() {
        KeepsakeActivity activity = (KeepsakeActivity) getActivity();
        // The millisecond timestamp keeps file names apart, giving keepsake_<millis>.png.
        String fileName = "keepsake_" + System.currentTimeMillis() + ".png";
        File file = KeepsakeActivity.getOutputMediaFile(activity, fileName);
        // Width and height are clamped to at least 1 because createBitmap rejects zero; an image
        // view that has not been laid out measures 0x0 and yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(image.getWidth(), 1), Math.max(image.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Captures what the view currently draws, at the view's size, not at the photo's own
        // resolution.
        image.draw(new Canvas(bitmap));
        try {
            // A missing media folder takes the same error path as a failed write.
            if (file == null)
                throw new IOException("No media folder");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            // Returns at once so no success result follows an error.
            activity.onFragmentResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, KeepsakeActivity.RESULT_WRITE_ERROR, null);
            return;
        }
        // The success result carries the content URI built from the same file name, not the File's
        // path.
        activity.onFragmentResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, Activity.RESULT_OK,
                new Intent().setData(KeepsakeActivity.getOutputMediaFileUri(activity, fileName)));
    }
}
