package com.belravel.nba.mobileapp;

/**
 * The build's settings, written by hand in place of the file the Android build generates: only the custom field
 * the app reads.
 */
public final class BuildConfig {
  public static final boolean ROVER_ENABLED = true;
}
