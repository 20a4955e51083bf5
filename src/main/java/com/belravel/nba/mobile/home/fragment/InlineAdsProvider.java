/*
 * A register and unregister pair, so that a list can subscribe to a screen's inline ads and stop
 * when it goes away.
 */
package com.belravel.nba.mobile.home.fragment;

/**
 * A screen that hands its inline ads to the lists registered with it.
 */
public interface InlineAdsProvider {

    void registerInlineAdsConsumer(InlineAdConsumer consumer);

    void unregisterInlineAdsConsumer(InlineAdConsumer consumer);
}
