/*
 * Both constructors pass straight to TextView; the (Context, AttributeSet) one lets layouts
 * inflate it from XML.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView of the app's fonts; it draws with the theme's font.
 */
public class FontTextView extends TextView
{
	public FontTextView(Context context)
	{
		super(context);
	}

	public FontTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
