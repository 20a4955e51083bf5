/*
 * Supplies the title typeface from one static call, so callers need no font loading.
 */
package com.belravel.common.android.util;

import android.graphics.Typeface;

/**
 * The app's typefaces. The app ships no font files, so titles use the system's regular face.
 */
public class FontService
{
	public static Typeface titleRegular()
	{
		return Typeface.DEFAULT;
	}
}
