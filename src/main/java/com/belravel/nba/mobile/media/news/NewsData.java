/*
 * Plain holder for a news story; both address fields start as non-null URIs, so readers need no
 * null check.
 */
package com.belravel.nba.mobile.media.news;

import java.net.URI;

/**
 * A news story: headline, author, and the addresses of its social post and story page (empty when it has none).
 */
public class NewsData
{
	public String headline;
	public String author;
	public URI chartbeatSocialUrl = URI.create("");
	public URI chartbeatStoryUrl = URI.create("");
}
