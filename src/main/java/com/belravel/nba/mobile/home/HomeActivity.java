/*
 * Launch screen that loads the home feed and shows its Page nodes in a ViewPager. onCreate may
 * start onboarding and then always runs integration setup and the launch count. getLoadingPath
 * names the feed, loadWithNode keeps its Page children, and populate builds the pager adapter from
 * them. populate relies on loadWithNode having stored the pages first, because the field is null
 * until then.
 */
package com.belravel.nba.mobile.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.home.fragment.HomeFragmentPagerAdapter;
import com.belravel.nba.mobile.util.AppRaterPopUp;
import com.belravel.nba.mobileapp.R;

import java.util.List;

/**
 * The launcher: the home pages of the home feed, one fragment each (HomeFragmentPagerAdapter). It opens
 * onboarding first when the application asks for it, and counts the launch for the app rating.
 */
public class HomeActivity extends LoadingActivity {

    /**
     * Page nodes from the loaded feed; null until loadWithNode runs.
     */
    private List<Node> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication application = BaseApplication.getInstance();
        // Onboarding is started on top, but this activity does not return, so it still runs
        // initialization and counts the launch.
        if (application.onboardingNeedsShown()) {
            startActivity(application.getOnboardingIntent(this));
        }
        new IntegrationInitializer().init(this);
        AppRaterPopUp.app_launched(this);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.home_activity);
        if (!BaseApplication.getInstance().showHomePageActionBar()) {
            // The title bar is hidden when the application turns off the home page action bar.
            titlebar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_HOME;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Keeps only the children named Page; every other child of the feed node is dropped.
        pages = node.getChildrenWithName("Page");
    }

    @Override
    protected void populate() {
        ((ViewPager) findViewById(R.id.home_pager)).setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), pages));
    }
}
