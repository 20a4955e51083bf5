/*
 * Shows one game's stats as swipeable tabs, plus a star in the title bar that saves or unsaves the
 * game. Once the game node arrives, loadWithNode parses it into data and may set the star.
 * populate then turns each button of the "GT_BOX" resource into a Tab, and the pager adapter maps
 * each Tab's type to a new fragment. populate reads data, so it relies on loadWithNode having run
 * first. The star's saved state is shared between idsList in memory and the "GAMES_LIST" string
 * set in the "listofgameids" preferences, which is rewritten in full on every toggle.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventGameDetail;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.drive.DriveFragment;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.MediaFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.NewsFragment;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.PlayByPlayFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.ShotTrackerFragment;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.WebGameTabsFragment;
import com.belravel.nba.mobile.gamestats.icetracker.IceTrackerFragment;
import com.belravel.nba.mobile.gamestats.plays.MLSPlayByPlayFragment;
import com.belravel.nba.mobile.gamestats.plays.TabletPlayByPlayFragment;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Also acts as a click listener, so taps on the refresh button reach the fragment on the visible
 * page and other views fall through to the base activity.
 */
public class GameStatsTabActivity extends TabSegmentedLoadingActivity implements View.OnClickListener {

    /**
     * Intent extra naming the tab type to open first; populate compares it with each Tab's mType
     * to pick the starting page.
     */
    public static final String EXTRA_SELECTED_TYPE = "Game stats tab activity extra selected type";
    /**
     * Bundle key under which onSaveInstanceState stores the pager index, which is a position and
     * not a Type value.
     */
    private static final String BUNDLE_SELECTED_TYPE = "BUNDLE_SELECTED_TYPE";
    public String TAG = " GameStatsTabActivity";

    /**
     * SOURCE retention means the annotation is dropped at compile time; the types are plain int
     * constants that the annotation only marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * These are the values getTypeForString returns and the adapter switches on; any button
         * string it does not know also maps to OVERVIEW (0).
         */
        int OVERVIEW = 0;
        int PLAYER = 1;
        int SCORE = 2;
        int BOX_SCORE = 3;
        int PLAYBYPLAY = 4;
        int SHOT_TRACKER = 5;
        int TRACKER = 6;
        int TEAM_STATS = 7;
        int DRIVES = 8;
        int TEAMS = 9;
        int NEWS = 10;
        int INJURIES = 11;
        int ICE_TRACKER = 12;
        int GAME_BLOG = 13;
        int GAME_HIGHLIGHTS = 14;
        int WEBSITE = 15;

    }

    /**
     * Parsed game, null until loadWithNode runs; populate, the star handlers, the adapter and the
     * onDestroy analytics event all read it.
     */
    private BoxScoreData data;

    /**
     * Tabs in pager order; index i comes from button i of the "GT_BOX" resource, so getItem and
     * getPageTitle look up by the same position.
     */
    private List<Tab> mTabs;

    /**
     * Used as the loading id, as the argument to most tab fragments, as the analytics minor string
     * and as the "gameID" extra var.
     */
    protected String gameId;

    /**
     * Stays 0 (OVERVIEW) when the intent has no EXTRA_SELECTED_TYPE.
     */
    private int selectedType;

    /**
     * Set while populate walks the buttons, before the adapter builds pages, so the overview
     * fragment is flagged only when no PLAYER tab exists.
     */
    boolean hasPlayerTab = false;

    private LinearLayout anvatoPlayerFrame;

    private Bundle savedInstanceState;

    ImageView emptyStarIcon;
    ImageView fullStarIcon;
    /**
     * Assigned in populateTitlebar; addToMyEventsList writes through it, so the star handlers
     * depend on the title bar having been built.
     */
    SharedPreferences shared;

    /**
     * Keys of the form league + "_" + tri-code, built in loadWithNode and compared with
     * Config.APP_ID to decide whether the star is shown.
     */
    private String homeTeam;
    private String awayTeam;

    private AppBarLayout mAppBarLayout;

    @Override
    protected void populateTitlebar() {
        // A null or empty title becomes "" before the base class fills the title bar.
        if (TextUtils.isEmpty(mTitle))
            mTitle = "";

        super.populateTitlebar();
        // attachToRoot is false, so the star layout comes back unattached and the title bar adds
        // it itself as its extra right-side view.
        View additionalView =inflate
                .inflate(R.layout.filter_schedule_star_button, titlebar,false);


        titlebar.setAdditionalRightView(additionalView.getContext(),additionalView);

        // Star buttons for saving the game to the user's events
        this.emptyStarIcon = (ImageView) additionalView.findViewById(R.id.star_button_empty);
        this.fullStarIcon = (ImageView) additionalView.findViewById(R.id.star_button_full);

        // idsList is only created once. Later calls merge the stored set into the existing list
        // without repeating an id, so one removal takes a game out.
        if (idsList == null)
            idsList = new ArrayList<String>();

        // load the stored list of saved game ids in the list
        this.shared = this.getSharedPreferences("listofgameids",  Context.MODE_PRIVATE);
        // The null default means getStringSet returns null when nothing has been saved yet, which
        // takes the else branch and leaves idsList as it is.
        Set<String> set = this.shared.getStringSet("GAMES_LIST", null);

        if (set != null) {
            // Example: idsList [A, B] and stored {B, C}; removeAll leaves [A], then addAll gives
            // A, B and C with B present once.
            List items = new ArrayList(set);
            idsList.removeAll(items);
            idsList.addAll(items);
        } else {
            Log.d("saved event list", " set is null");
        }

        // Empty star tapped: show the full star, add this game's id if it is absent, then rewrite
        // the stored set. In NFL builds the title becomes "away @ home" and a toast confirms it;
        // if either full team name is empty, the title falls back to the default game string and
        // no toast is shown.
        this.emptyStarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emptyStarIcon.setVisibility(View.GONE);
                fullStarIcon.setVisibility(View.VISIBLE);

                if (idsList.contains(data.gameId) == false)
                    idsList.add(data.gameId);
                GameStatsTabActivity.this.addToMyEventsList();

                if (Config.isNFLApp()){
                    if(!TextUtils.isEmpty(data.homeTeam.full_name) && !TextUtils.isEmpty(data.awayTeam.full_name)) {
                        GameStatsTabActivity.this.mTitle = data.awayTeam.full_name + " " + getResources().getString(R.string.at_symbol) + " " +  data.homeTeam.full_name;
                        Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.game_stats_fav_added, GameStatsTabActivity.this.mTitle), Toast.LENGTH_SHORT);
                        toast.show();
                    }else {
                        GameStatsTabActivity.this.mTitle = getResources().getString(R.string.game_stats_fav_default_title_game);
                    }
                }
            }
        });
        // Full star tapped: the reverse of the handler above. remove(Object) drops the first
        // matching id, and since the list holds no duplicates, this takes the game out entirely
        // before the set is rewritten.
        this.fullStarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fullStarIcon.setVisibility(View.GONE);
                emptyStarIcon.setVisibility(View.VISIBLE);

                if (idsList.contains(data.gameId))
                    idsList.remove(data.gameId);
                GameStatsTabActivity.this.addToMyEventsList();
                if (Config.isNFLApp()){
                    if(!TextUtils.isEmpty(data.homeTeam.full_name) && !TextUtils.isEmpty(data.awayTeam.full_name)) {
                        GameStatsTabActivity.this.mTitle = data.awayTeam.full_name + " " + getResources().getString(R.string.at_symbol) + " " + data.homeTeam.full_name;
                        Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.game_stats_fav_removed, GameStatsTabActivity.this.mTitle), Toast.LENGTH_SHORT);
                        toast.show();
                    }else {
                        GameStatsTabActivity.this.mTitle = getResources().getString(R.string.game_stats_fav_default_title_game);
                    }
                }


            }
        });
    }

    /**
     * Makes the loyalty VIEW_BOX_SCORE action be reported at most once for each activity instance,
     * even if populate runs again.
     */
    private boolean reported_box_score_view = false;

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected String getLoadingId() {
        return gameId;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Both team keys are built only when both leagues are non-empty. For example, league "L"
        // and tri-code "ABC" give "L_ABC". If only the away league is empty, homeTeam is set but
        // the star is left untouched.
        data = new BoxScoreData(node);

        if(!TextUtils.isEmpty(data.homeTeam.league)) {
            homeTeam = data.homeTeam.league + "_" + data.homeTeam.triCode;

            if(!TextUtils.isEmpty(data.awayTeam.league)) {
                awayTeam = data.awayTeam.league + "_" + data.awayTeam.triCode;
                populateFavoriteStar();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the title, path, id, url, gameId and
        // selectedType are already set when the base onCreate runs.
        Intent i = getIntent();
        this.savedInstanceState = savedInstanceState;

        if (i.hasExtra("YinzMenuActivity title param")) {
            mTitle = i.getStringExtra("YinzMenuActivity title param");
        }
        if (i.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = i.getStringExtra("YinzMenuActivity major res param");

        if (i.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = i.getStringExtra("YinzMenuActivity minor res param");

        if(i.hasExtra("YinzMenuActivity path param"))
            path = i.getStringExtra("YinzMenuActivity path param");

        if(i.hasExtra("YinzMenuActivity id param"))
            id = i.getStringExtra("YinzMenuActivity id param");

        if(i.hasExtra("YinzMenuActivity url param"))
            url = i.getStringExtra("YinzMenuActivity url param");
        // gameId is taken from id, which here is set only by the "YinzMenuActivity id param"
        // extra. Without that extra, gameId keeps whatever id already held.
        gameId = id;

        if(i.hasExtra(EXTRA_SELECTED_TYPE))
            selectedType = i.getIntExtra(EXTRA_SELECTED_TYPE, 0);


        DLog.v("Game id passed into game stats activity: " + gameId);

        super.onCreate(savedInstanceState);

        // The application object gets lifecycle calls only if it implements
        // YinzLifecycleCallbacks; onActivityResult, onBackPressed and onConfigurationChanged use
        // the same pattern.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }
    }


    @Override
    public void onDestroy() {
        // After the base teardown, posts a game-detail analytics event carrying data on the RxBus.
        super.onDestroy();

        RxBus.getInstance().post(new AnalyticsEventGameDetail(data));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current pager index under BUNDLE_SELECTED_TYPE.
        outState.putInt(BUNDLE_SELECTED_TYPE, currentPosition);
    }


    @Override
    protected int getLayoutId() {
        // NFL builds use the game_stats_tab_activity layout.
        if (Config.isNFLApp())
            return R.layout.game_stats_tab_activity;
        super.getLayoutId();
        return 0;
    }

    @Override
    protected void populateViews() {
        super.populateViews();

        // The frame is looked up only after super.populateViews has set up the base views.
        anvatoPlayerFrame = (LinearLayout) findViewById(R.id.anvato_player_frame);
    }

    @Override
    protected void populate() {
        // Rebuilds mTabs in button order and finds the starting page before super.populate, so the
        // adapter sees the complete list. Example: buttons GT_BOX, GT_PBP, GT_PLAYER with
        // selectedType 4 give types [0, 4, 1], startingPosition 1 and hasPlayerTab true. If
        // several tabs match, the last one wins; if none match, startingPosition keeps its earlier
        // value.
        mTabs = new ArrayList<>();
        BoxScoreData.Resource resource = data.resources.get("GT_BOX");

        for (int i=0; i<resource.buttons.size(); i++) {

            Tab tab = new Tab(resource.buttons.get(i));

            if (!hasPlayerTab && tab.mType == Type.PLAYER) {
                hasPlayerTab = true;
            }

            if (tab.mType == selectedType)
                startingPosition = i;
            mTabs.add(tab);
        }

        super.populate();

        if (!reported_box_score_view) {
            reported_box_score_view = true;
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_BOX_SCORE));
        }
    }

    private void populateTablet() {

        mTabs = new ArrayList<>();
        BoxScoreData.Resource resource = data.resources.get("GT_BOX");

        for (int i=0; i<resource.buttons.size(); i++) {

            Tab tab = new Tab(resource.buttons.get(i));
            if (tab.mType == selectedType)
                startingPosition = i;

            if (!hasPlayerTab && tab.mType == Type.PLAYER) {
                hasPlayerTab = true;
            }

            if (i > 0) {
                mTabs.add(tab);
            } else {
                populateLeftFrameForTab(tab);
            }
        }

        super.populate();

        if (!reported_box_score_view) {
            reported_box_score_view = true;
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_BOX_SCORE));
        }
    }

    private void populateLeftFrameForTab(Tab tab) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.tab_segmented_left_frame);

        if (fragment == null) {
            fragment = getFragmentForTab(tab);
        }
        manager.beginTransaction().replace(R.id.tab_segmented_left_frame, fragment).commit();
    }

    private Fragment getFragmentForTab(Tab tab) {
        Fragment fragment;

        switch (tab.mType) {
            case Type.OVERVIEW:
                fragment = OverviewFragmentFactory.createFragment(gameId, !hasPlayerTab && data.box_state != BoxScoreData.BoxState.PREVIEW);
                break;
            case Type.PLAYBYPLAY:
                if (Config.isMLSApp()) {
                    fragment = MLSPlayByPlayFragment.newInstance(gameId);
                } else if (Config.isTABLET && !Config.isAFLApp()) {
                    fragment = TabletPlayByPlayFragment.newInstance(gameId);
                } else
                    fragment = PlayByPlayFragmentFactory.createFragment(data);
                break;
            case Type.BOX_SCORE:
                fragment = BoxScoreFragmentFactory.createFragment(gameId);
                break;
            case Type.PLAYER:
              fragment = BoxScoreFragmentFactory.createFragment(gameId);
              break;
            case Type.TEAM_STATS:
                fragment = BoxScoreTabFragment.newInstance(gameId);
                break;
            case Type.DRIVES:
                fragment = DriveFragment.newInstance(gameId);
                break;
            case Type.NEWS:
                if (!TextUtils.isEmpty(tab.ycUrl)) {
                    YCUrl ycUrl = new YCUrl(tab.ycUrl);
                    String newsPath = ycUrl.getQueryParameter("path");
                    if (!TextUtils.isEmpty(newsPath)) {
                        fragment = NewsFragment.newInstance(gameId, data.box_state, newsPath);
                        break;
                    }
                }
                fragment = NewsFragment.newInstance(gameId, data.box_state);
                break;
            case Type.TEAMS:
                fragment = TeamsFragmentFactory.createFragment(gameId, data.box_state);
                break;
            case Type.INJURIES:
                fragment = InjuriesFragmentFactory.createFragment(gameId);
                break;
            case Type.SHOT_TRACKER:
                fragment = ShotTrackerFragment.newInstance(gameId);
                break;
            case Type.WEBSITE:
                YCUrl ycUrl = new YCUrl(tab.ycUrl);
                String url = ycUrl.getQueryParameter("url");
                fragment = WebGameTabsFragment.newInstance(url);
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        return new GameStatsFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void onClick(View view) {
        if (view.equals(refreshButton)) {
            if (adapter != null && currentPosition >= 0 && currentPosition <= adapter.getCount() - 1) {
                Object object = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (object == null) {
                    DLog.v("Couldn't call refresh because current fragment is null");
                    return;
                }
                if (object instanceof LoadingSupportFragment) {
                    LoadingSupportFragment swipeTabLoadingSupportFragment = (LoadingSupportFragment) object;


                    animateRefreshButton();
                    swipeTabLoadingSupportFragment.refresh();
                } else if (object instanceof RxLoadingFragment) {
                    RxLoadingFragment swipeTabLoadingSupportFragment = (RxLoadingFragment) object;

                    animateRefreshButton();
                    swipeTabLoadingSupportFragment.showSpinner();
                    swipeTabLoadingSupportFragment.loadData();
                }
            }
        } else {
            // Let the base activity handle other clicks
            super.onClick(view);
        }
    }


    @Override
    public boolean shouldAutoupdate() {
        return false;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }


    @Override
    public boolean getLockToPortrait() {
        return !Config.isAFLApp() && !Config.isNFLApp();
    }

    /**
     * One pager tab. The button constructor keeps the button's URL in ycUrl; the (type, title)
     * constructor leaves ycUrl null. NEWS tabs pass the whole Tab to MediaFragmentFactory, and
     * WEBSITE tabs read the "url" query parameter from ycUrl.
     */
    public static class Tab {
        @Type
        public final int mType;
        public final String mTitle;
        public final String ycUrl;

        public Tab(@Type int type, String title) {
            mType = type;
            mTitle = title;
            ycUrl = null;
        }

        public Tab(BoxScoreData.Resource.Button button) {
            mTitle = button.Title;
            mType = getTypeForString(button.Type);
            ycUrl = button.URL;
        }

        /**
         * Matches are exact and case-sensitive, and equals on a constant is false for null, so a
         * null or unknown string, or "gt_pbp", yields OVERVIEW. "GT_SHOT" maps to ICE_TRACKER in
         * NHL builds and to SHOT_TRACKER otherwise.
         */
        @Type int getTypeForString(String type) {
            if ("GT_BOX".equals(type)) {
                return Type.OVERVIEW;
            } else if ("AFL_TEAMS".equals(type)) {
                return Type.TEAMS;
            } else if ("MEDIA".equals(type)) {
                return Type.NEWS;
            } else if ("GT_PBP".equals(type)) {
                return Type.PLAYBYPLAY;
            } else if ("INJ".equals(type)) {
                return Type.INJURIES;
            } else if ("GT_DRIVE".equals(type)) {
                return Type.DRIVES;
            } else if ("GT_PLAYER".equals(type)) {
                return Type.PLAYER;
            } else if ("GT_ICE".equals(type)) {
                return Type.ICE_TRACKER;
            } else if ("GT_SHOT".equals(type)) {
                return Config.isNHLApp() ? Type.ICE_TRACKER : Type.SHOT_TRACKER;
            } else if ("WEBSITE".equals(type)) {
                return Type.WEBSITE;
            } else {
                return Type.OVERVIEW;
            }
        }
    }


    /**
     * A non-static inner class, so it can read data, mTabs, gameId and hasPlayerTab from the
     * activity.
     */
    protected class GameStatsFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public GameStatsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports 3 pages while data or its resources are null; after loading, the count
            // equals the number of "GT_BOX" buttons, which matches the size of mTabs after
            // populate.
            if (data == null || data.resources == null) {
                return 3;
            } else if (Config.isTabletApp) {
                return data.resources.get("GT_BOX").buttons.size();
            } else {
                return data.resources.get("GT_BOX").buttons.size();
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (mTabs.get(position).mType) {
                case Type.OVERVIEW:
                    fragment = OverviewFragmentFactory.createFragment(gameId, (!hasPlayerTab && data.box_state != BoxScoreData.BoxState.PREVIEW));
                    break;
                case Type.PLAYER:
                    fragment = BoxScoreFragmentFactory.createFragment(gameId);
                    break;
                case Type.PLAYBYPLAY:
                    if (Config.isMLSApp()) {
                        fragment = MLSPlayByPlayFragment.newInstance(gameId);
                    } else if (Config.isTABLET && !Config.isAFLApp()) {
                        fragment = TabletPlayByPlayFragment.newInstance(gameId);
                    } else
                        fragment = PlayByPlayFragmentFactory.createFragment(data);
                    break;
                case Type.BOX_SCORE:
                    fragment = BoxScoreFragmentFactory.createFragment(gameId);
                    break;
                case Type.TEAM_STATS:
                    fragment = BoxScoreTabFragment.newInstance(gameId);
                    break;
                case Type.DRIVES:
                    fragment = DriveFragment.newInstance(gameId);
                    break;
                case Type.NEWS:
                    fragment = MediaFragmentFactory.createFragment(mTabs.get(position), gameId, data.box_state);
                    break;
                case Type.TEAMS:
                    fragment = TeamsFragmentFactory.createFragment(gameId, data.box_state);
                    break;
                case Type.INJURIES:
                    fragment = InjuriesFragmentFactory.createFragment(gameId);
                    break;
                case Type.ICE_TRACKER:
                    fragment = IceTrackerFragment.newInstance(gameId);
                    break;
                case Type.SHOT_TRACKER:
                    fragment = ShotTrackerFragment.newInstance(gameId);
                    break;
                case Type.WEBSITE:
                    // A WEBSITE page shows the "url" query parameter taken from the tab's ycUrl.
                    YCUrl ycUrl = new YCUrl(mTabs.get(position).ycUrl);
                    String url = ycUrl.getQueryParameter("url");
                    fragment = WebGameTabsFragment.newInstance(url);
                    break;
                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of mTabs gives "" instead of an index error; this can happen
            // while getCount still reports its pre-load count of 3.
            return mTabs.size() > position ? mTabs.get(position).mTitle : "";
        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards the result to the application object after the base class has handled it.
        super.onActivityResult(requestCode, resultCode, intent);

        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, intent);
        }
    }

    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars() {
        HashMap<String, String> extraVars = new HashMap<>();
        extraVars.put("gameID", gameId);

        return extraVars;
    }


    @Override
    protected boolean loadRequired() {
        return true;
    }

    @Override
    protected boolean createsTabsFromWebCall() {
        return true;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected boolean usesSimpleAnalytics() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
                boolean handled = ((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this);
                if (!handled) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_container;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The game id is the analytics minor string.
        return gameId;
    }

    private void populateFavoriteStar() {

        if(this.homeTeam.equals(Config.APP_ID) || this.awayTeam.equals(Config.APP_ID)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyStarIcon.setVisibility(View.VISIBLE);
                }
            });
            SharedPreferences s = GameStatsTabActivity.this.getSharedPreferences("listofgameids",  Context.MODE_PRIVATE);
            Set<String> pref = s.getStringSet("GAMES_LIST", null);

            if(data != null &&  pref != null && pref.contains(data.gameId)) {
                Log.d(TAG, " event is favorited");

                if (pref != null) {
                    Log.d(TAG, " .. " + pref.size());
                    for (String i : pref) {
                        Log.d(TAG, i);
                    }
                } else
                    Log.d(TAG, " pref set is null");

                GameStatsTabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyStarIcon.setVisibility(View.GONE);
                        fullStarIcon.setVisibility(View.VISIBLE);
                    }
                });
            }
            else
            {
                Log.d(TAG, " -------------------------------------------");
                Log.d(TAG, " event is not favorited");

                if (data == null)
                    Log.d(TAG, "data is null");

                if (pref == null)
                    Log.d(TAG, "prefset is null");


                GameStatsTabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyStarIcon.setVisibility(View.VISIBLE);
                        fullStarIcon.setVisibility(View.GONE);
                    }
                });
            }

        }
    }


    @Override
    public Object getAnalyticsExtraDataObject() {
        // The analytics extra object is the same value as the analytics major string.
        return getAnalyticsMajorString();
    }

    // List of ids to be saved in memory
    ArrayList<String> idsList;

    private void addToMyEventsList() {

        SharedPreferences.Editor editor = this.shared.edit();

        Set<String> set = new HashSet<>();

        set.addAll(idsList);

        editor.putStringSet("GAMES_LIST", set);

        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Forwards the new configuration to the application object after the base class has
        // handled it.
        super.onConfigurationChanged(configuration);

        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(configuration);
        }
    }

}
