/*
 * Builds the intent for a player's page, putting the player id under the same extra key that
 * YCUrlResolver's ActivityResolver uses for ids.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * A player's page. The player's id is its "YinzMenuActivity id param".
 */
public class PlayerActivity extends YinzMenuActivity
{
	public static Intent getIntent(Context context, String playerId)
	{
		Intent intent = new Intent(context, PlayerActivity.class);
		intent.putExtra("YinzMenuActivity id param", playerId);
		return intent;
	}
}
