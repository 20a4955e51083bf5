/*
 * Implementations receive plain events, events with a list of extra strings, the device location,
 * and media: a start with id, length, name and type, then positioned events per id.
 */
package com.belravel.common.android.analytics;

import android.location.Location;

import java.util.ArrayList;

/**
 * An application that reports events, media playback and the location to a third-party analytics service.
 */
public interface ThirdPartyAnalyticsInterface
{
	void trackEvent(String event);

	void setLocation(Location location);

	void trackMediaEvent(String id, String name, double mediaPosition);

	void trackEventWithExtras(String event, ArrayList<String> extras);

	void startTrackingMediaItem(String id, double length, String name, String type);
}
