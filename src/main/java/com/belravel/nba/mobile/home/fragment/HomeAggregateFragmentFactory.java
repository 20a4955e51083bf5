/*
 * Lets the application decide which fragment each home page shows, given the page's major and uuid
 * attributes.
 */
package com.belravel.nba.mobile.home.fragment;

import androidx.fragment.app.Fragment;

/**
 * Builds the fragment of a home page from the page's major and runtime uuid.
 */
public interface HomeAggregateFragmentFactory {

    Fragment instantiateFragment(String major, String runtimeUuidString);
}
