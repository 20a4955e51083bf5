package com.belravel.nba.mobile.gamestats.boxscore;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The box score screen of apps without the tabbed game stats (Config.isNBAFeature() off); it keeps
 * the game id and title it is opened with.
 */
public class BoxScoreActivity extends YinzMenuActivity
{
}
