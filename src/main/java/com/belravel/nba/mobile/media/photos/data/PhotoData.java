/*
 * Plain holder for a gallery's title and web page URI, both null until set.
 */
package com.belravel.nba.mobile.media.photos.data;

import java.net.URI;

/**
 * A photo gallery: its title and the address of its web page (null when it has none).
 */
public class PhotoData
{
	public String title;
	public URI chartbeatWebsiteUrl;
}
