/*
 * Adds no code to FontTextView; its (Context, AttributeSet) constructor is the one layout
 * inflation calls, so it can be declared in XML.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FontTextView whose text size follows its width (autosizing from API 26, set in its layout).
 */
public class AutoResizeFontTextView extends FontTextView
{
	public AutoResizeFontTextView(Context context)
	{
		super(context);
	}

	public AutoResizeFontTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
