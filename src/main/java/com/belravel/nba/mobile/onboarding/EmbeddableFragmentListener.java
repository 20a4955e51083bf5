/*
 * Implemented by the activity that hosts embedded pages; the pages cast their activity to it to
 * move forward or back.
 */
package com.belravel.nba.mobile.onboarding;

/**
 * The host of an embedded page (a personalization slide): the page's continue and back go to it.
 */
public interface EmbeddableFragmentListener {
    void embeddedSendToNextPage();

    void embeddedReturnToPreviousPage();
}
