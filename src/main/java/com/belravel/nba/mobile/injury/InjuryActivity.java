/*
 * Hosts the injury report screen. createIntent packs a report type and an id into the launch
 * intent. populateViews inflates the layout, places a single NewInjuryFragment in the injury_frame
 * container, and then starts an analytics page view if the application supports it. The title bar
 * falls back to the injuries string resource when no title has been set.
 */
package com.belravel.nba.mobile.injury;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.analytics.ExtendedThirdPartyAnalytics;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobileapp.R;

public class InjuryActivity extends YinzMenuActivity 
{
    public static final String EXTRA_REPORT_TYPE = "Injury Activity extra report type";
    
    private String title;

    /**
     * The id goes under the same key that setupInjuryFragment reads back and that
     * NewInjuryFragment.createFragment stores in the fragment's arguments.
     */
    public static Intent createIntent(Context context, int reportType, String id)
    {
        Intent intent = new Intent(context, InjuryActivity.class);
        intent.putExtra(EXTRA_REPORT_TYPE, reportType);
        intent.putExtra("YinzMenuActivity id param", id);
        return intent;
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.injury_activity);
        setupInjuryFragment();

        // Analytics runs only when the Application implements ExtendedThirdPartyAnalytics; any
        // other application skips it silently.
        if(getApplication() instanceof ExtendedThirdPartyAnalytics) {
            ExtendedThirdPartyAnalytics analyticsApplication = (ExtendedThirdPartyAnalytics)this.getApplication();
            analyticsApplication.startPageView(getAnalyticsMajorString(), analyticsApplication.assembleExtras(getAnalyticsExtraDataObject()));         
        }               
    }

    protected void setupInjuryFragment()
    {
        //ensure we only create the InjuryFragment once
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Finds a fragment already attached under TAG, for example one the FragmentManager
        // restored after a configuration change, so a new instance is built only when none exists.
        NewInjuryFragment injuryFragment = (NewInjuryFragment) fragmentManager.findFragmentByTag(NewInjuryFragment.TAG);

        if (injuryFragment == null) {
            Intent intent = getIntent();
            String idParameter = intent.getStringExtra("YinzMenuActivity id param");

            // If the intent carries no report type, the TEAM ordinal is used as the default.
            injuryFragment = NewInjuryFragment.createFragment(
                    intent.getIntExtra(EXTRA_REPORT_TYPE, CustomInjuryFragment.Type.TEAM.ordinal()),
                    idParameter, true);
        }

        // Replacing with the same tag keeps exactly one injury fragment in the frame, whether it
        // was reused or newly created.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.injury_frame, injuryFragment, NewInjuryFragment.TAG);
        transaction.commit();
    }
    
    @Override
    protected void populateTitlebar() {
    	// A title already held in mTitle is kept; otherwise the title field is used, and if that
    	// is empty too, the injuries string resource.
    	if (TextUtils.isEmpty(mTitle))
        {
    		mTitle = TextUtils.isEmpty(title)?getResources().getString(R.string.injuries):title;    		
        }
        super.populateTitlebar();
    }

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_injury;
	}	
	
	@Override
    public Object getAnalyticsExtraDataObject() {
		// The major analytics string is logged and also returned, so it becomes the extras object
		// that populateViews passes to assembleExtras.
		DLog.v("Chartbeat", "Analytics major" + getAnalyticsMajorString());
		return getAnalyticsMajorString();
	}

}
