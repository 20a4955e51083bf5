/*
 * Emits one empty map at once, whatever the major and minor, so callers always find no game
 * sponsor for any game.
 */
package com.belravel.common.android.ads;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The ad service (outside the app; a plain stand-in here): it answers no sponsors.
 */
public class AdService
{
	/** The game sponsors of a page (major) by game id. */
	public static Observable<Map<String, AdsData.GameSponsor>> getGameSponsorMapObservable(String major, String minor)
	{
		return Observable.just(new HashMap<>());
	}
}
