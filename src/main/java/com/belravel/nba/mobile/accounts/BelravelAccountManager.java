/*
 * Reads the signed-in account from private preferences as JSON on every call, with no cached copy,
 * so a write or logout is seen by the next getter. Each getter turns a missing account or field
 * into a neutral answer, and logoutSync removes the stored JSON.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.accounts.data.Personalization;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observable;

/**
 * The signed-in account, kept in the app's own storage (preferences "belravel_account", key "account", as JSON).
 * Signing in is the sign-in service's part; without a stored account the user is not authenticated, has no
 * personalizations and an empty segmentation token.
 */
public class BelravelAccountManager {
    public static final String PREFERENCES = "belravel_account";
    public static final String KEY_ACCOUNT = "account";

    /** The stored form of the account. */
    static class Account {
        /**
         * Field names are the JSON keys Gson maps, so renaming one drops stored values.
         */
        String displayName;
        String segmentationToken;
        ArrayList<Personalization> personalizations;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static Account account() {
        // Uses the application instance as context, so no caller context is needed; a missing key
        // gives null and thus no account.
        String json = preferences(BaseApplication.getInstance()).getString(KEY_ACCOUNT, null);
        return json == null ? null : new Gson().fromJson(json, Account.class);
    }

    public static void registerInDeviceStore() {
        // Only logs whether an account is stored.
        Log.d("BelravelAccountManager", "device store: " + (isUserAuthenticated() ? "account" : "no account"));
    }

    public static boolean isUserAuthenticated() {
        return account() != null;
    }

    public static String getBestDisplayName() {
        Account account = account();
        // A stored account without a display name also gives "".
        return account == null || account.displayName == null ? "" : account.displayName;
    }

    public static Observable<String> getSegmentationTokenStringObservable() {
        Account account = account();
        // Emits one value and completes; "" covers both no account and no token.
        return Observable.just(account == null || account.segmentationToken == null ? "" : account.segmentationToken);
    }

    /** null without an account (the caller tests for it) */
    public static ArrayList<Personalization> getPersonalizations() {
        Account account = account();
        // Also null for an account stored without personalizations.
        return account == null ? null : account.personalizations;
    }

    public static void logoutSync(Context context) {
        // commit writes synchronously, so isUserAuthenticated is false once this returns.
        preferences(context).edit().remove(KEY_ACCOUNT).commit();
    }
}
