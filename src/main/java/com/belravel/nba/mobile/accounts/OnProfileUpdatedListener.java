/*
 * Callback with one method; isCreated tells a new profile from an updated one.
 */
package com.belravel.nba.mobile.accounts;

/**
 * Told when the account's profile has been created or updated.
 */
public interface OnProfileUpdatedListener {
    void onProfileUpdated(boolean isCreated);
}
