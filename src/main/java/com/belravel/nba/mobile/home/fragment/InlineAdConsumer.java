/*
 * Callback through which a list receives a screen's inline ads.
 */
package com.belravel.nba.mobile.home.fragment;

import com.belravel.common.android.ads.AdsData;

/**
 * A list that places inline ads.
 */
public interface InlineAdConsumer {

    void setAdData(AdsData.InlineAds inlineAds);
}
