package com.belravel.nba.mobile.home;

/**
 * The launcher of a cards-style app; it shows the home pages as HomeActivity does.
 */
public class NBAHomeActivity extends HomeActivity {
}
