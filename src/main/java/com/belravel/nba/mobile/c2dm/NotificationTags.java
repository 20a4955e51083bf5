package com.belravel.nba.mobile.c2dm;

import java.util.ArrayList;

/**
 * The push tags of the onboarding config, in its order.
 */
public class NotificationTags extends ArrayList<NotificationTag>
{
}
