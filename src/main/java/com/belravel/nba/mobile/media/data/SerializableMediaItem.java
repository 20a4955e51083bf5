/*
 * A plain holder whose fields are all Serializable types, java.net.URI included, so the whole
 * object can be written into an intent extra or bundle.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;

import java.io.Serializable;
import java.net.URI;

/**
 * A media item in the form that travels in an intent: title, type and the address of its media (empty when it has
 * none).
 */
public class SerializableMediaItem implements Serializable
{
	public String title;
	public URI chartbeatMediaUrl = URI.create("");
	public MediaItem.Type type;
}
