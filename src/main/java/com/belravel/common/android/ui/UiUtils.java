/*
 * pixelsFromDips rounds dips times density: 5 dips at density 1.5 give 7.5, so 8.
 */
package com.belravel.common.android.ui;

import android.content.Context;

public class UiUtils
{
	public static int pixelsFromDips(int dips, Context context)
	{
		return Math.round(dips * context.getResources().getDisplayMetrics().density);
	}
}
