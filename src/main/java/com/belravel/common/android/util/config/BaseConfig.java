/*
 * Holds a static flag computed at class load: true on devices below API level 11.
 */
package com.belravel.common.android.util.config;

import android.os.Build;

/**
 * Settings shared by every app of the common base; an app's Config extends it.
 */
public class BaseConfig
{
	public static boolean IS_GINGERBREAD = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
}
