/*
 * Checks ViewFormatter's rules for text, buttons, visibility and images on plain views made with
 * the test application's context and no activity. Each test formats a view and reads back its text
 * and visibility.
 */
package com.belravel.common.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.belravel.common.android.ui.fonts.FontTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFormatterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ViewFormatter format = new ViewFormatter();

	@Test
	public void textIsSetAndForceDisplayHidesEmptyText() {
		FontTextView text = new FontTextView(context);
		format.formatTextView(text, "Week 1");
		assertEquals("Week 1", text.getText().toString());
		// With forceDisplay true, empty text hides the view and keeps its old text. The next
		// non-empty call shows it again with the new text.
		format.formatTextView(text, "", true);
		assertEquals(View.GONE, text.getVisibility());
		assertEquals("Week 1", text.getText().toString());
		format.formatTextView(text, "Week 2", true);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("Week 2", text.getText().toString());
	}

	@Test
	public void nullLabelAndZeroResourceChangeNothing() {
		LinearLayout row = new LinearLayout(context);
		Button button = new Button(context);
		button.setId(1);
		button.setText("Tickets");
		FontTextView text = new FontTextView(context);
		text.setId(2);
		text.setText("kept");
		row.addView(button);
		row.addView(text);
		// A null label and a resource of 0 leave the views found by id as they were.
		format.formatButton(row, 1, null);
		assertEquals("Tickets", button.getText().toString());
		format.formatTextView(row, 2, 0);
		assertEquals("kept", text.getText().toString());
		// An id that is absent from the row gives null and hides nothing.
		assertNull(format.setViewVisibility(row, 99, View.GONE));
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Test
	public void imageViewHidesForNoBitmapAndShowsOne() {
		ImageView image = new ImageView(context);
		// The cast picks the Bitmap overload: null hides the image, and any bitmap shows it.
		format.formatImageView(image, (Bitmap) null);
		assertEquals(View.GONE, image.getVisibility());
		format.formatImageView(image, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		assertEquals(View.VISIBLE, image.getVisibility());
	}
}
