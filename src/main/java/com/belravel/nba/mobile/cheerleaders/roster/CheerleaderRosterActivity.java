/*
 * Shows roster photos in a two-column grid on top of LoadingActivity's load-then-populate flow.
 * Roster data can arrive as a serialized photo list in the launching intent. When it does not,
 * loadRequired asks the base class to load from the roster loading path, and loadWithNode parses
 * the result. populate attaches the adapter and, if the application implements
 * ExtendedThirdPartyAnalytics, reports a page view using the major string as extra data.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.analytics.ExtendedThirdPartyAnalytics;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.cheerleaders.CheerleaderRecyclerViewAdapter;
import com.belravel.nba.mobile.cheerleaders.PhotoThumbsView;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class CheerleaderRosterActivity extends LoadingActivity
{
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    /**
     * Both extras are expected to hold an ArrayList of CheerleaderRosterPhoto; the unchecked casts
     * in onCreate rely on this.
     */
    public static final String EXTRA_GALLERY_DATA = "Cheerleader roster activity extra gallery data";
    protected CheerleaderRosterData galleryData;

    public static final String EXTRA_ROSTER_DATA = "Cheerleader roster activity extra roster data";
    protected CheerleaderRosterData rosterData;

    protected PhotoThumbsView thumbsView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle b)
    {
        // Extras are read before super.onCreate, so rosterData is already set when the base
        // class's startup runs.
        Intent intent = getIntent();

        if(intent.hasExtra(EXTRA_GALLERY_DATA) && intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
            galleryData = new CheerleaderRosterData((ArrayList<CheerleaderRosterPhoto>) intent.getSerializableExtra(EXTRA_GALLERY_DATA));

        if(intent.hasExtra(EXTRA_ROSTER_DATA) && intent.getSerializableExtra(EXTRA_ROSTER_DATA) != null)
            rosterData = new CheerleaderRosterData((ArrayList<CheerleaderRosterPhoto>) intent.getSerializableExtra(EXTRA_ROSTER_DATA));

        super.onCreate(b);
    }

    @Override
    protected void populateTitlebar()
    {
        // The default roster title is used only when no title was set beforehand.
        if(TextUtils.isEmpty(mTitle))
            mTitle = getResources().getString(R.string.cheerleader_roster);
        super.populateTitlebar();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.cheerleader_roster_activity);

        // The grid has two columns.
        layoutManager = new GridLayoutManager(CheerleaderRosterActivity.this, 2);
        recyclerView = (RecyclerView) findViewById(R.id.cheerleader_activity_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_CHEERLEADER_ROSTER;
    }

    @Override
    protected boolean loadRequired()
    {
        // Loading is skipped when the intent already supplied the roster list.
        return rosterData == null;
    }

    @Override
    protected void loadWithNode(Node data)
    {
        rosterData = new CheerleaderRosterData(data);
    }

    @Override
    protected void populate()
    {
        CheerleaderRecyclerViewAdapter cheerleaderRecyclerViewAdapter = new CheerleaderRecyclerViewAdapter(this, rosterData);
        recyclerView.setAdapter(cheerleaderRecyclerViewAdapter);

        if (getApplication() instanceof ExtendedThirdPartyAnalytics) {
            ExtendedThirdPartyAnalytics analyticsInstance = (ExtendedThirdPartyAnalytics)getApplication();
            // The page view is started only once the adapter is attached. Because the extra data
            // object is a string, assembleExtras takes its landing-page branch.
            analyticsInstance.startPageView(getAnalyticsMajorString(), analyticsInstance.assembleExtras(getAnalyticsExtraDataObject()));
        }


    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_cheerleader_roster;
    }

    @Override
    public Object getAnalyticsExtraDataObject() {
        //no page title, just return the major string
        DLog.v("Chartbeat","Analytics major" +getAnalyticsMajorString());
        // Returning the major string makes assembleExtras build the view id "/" plus the major,
        // with the lower-cased major as the section.
        return getAnalyticsMajorString();
    }

    @Override
    protected boolean usesRefreshButton()
    {
        return false;
    }
}
