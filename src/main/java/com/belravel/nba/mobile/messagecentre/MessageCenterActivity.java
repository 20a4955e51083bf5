package com.belravel.nba.mobile.messagecentre;

import com.belravel.common.android.activity.YinzActivity;

/**
 * The message center that Rover's notifications open. Rover's inbox is a stand-in here, so it holds no messages.
 */
public class MessageCenterActivity extends YinzActivity
{
}
