/*
 * Exposes one process-wide static preview flag, which starts false and is shared by every reader.
 */
package com.belravel.nba.mobile.settings.application;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The hidden settings: in preview mode the home lists load the feeds' previews.
 */
public class HiddenSettingsActivity extends YinzMenuActivity {

    public static boolean isInPreviewMode;
}
