/*
 * Registers URL resolvers with the shared YCUrlResolver instance, using the Activity only to reach
 * the Application's resources. The order of work is: the user-profile feature resolver, VR setup
 * with the activity title string, an integration resolver, a seat feature resolver, and a unity
 * resolver in both feature and action roles. Last come six venue resolvers, each in both roles.
 * YCUrlResolver.get() is the instance that NBAMobileApplication.onCreate sets up through
 * YCUrlResolver.init.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;

import com.igotit.belravel.IGotItResolver;
import com.belravel.android.integrations.venuenext.resolvers.VenueNextLoginResolver;
import com.belravel.android.integrations.venuenext.resolvers.VenueNextMenuResolver;
import com.belravel.android.integrations.venuenext.resolvers.VenueNextOrdersResolver;
import com.belravel.android.integrations.venuenext.resolvers.VenueNextProductResolver;
import com.belravel.android.integrations.venuenext.resolvers.VenueNextVersionResolver;
import com.belravel.android.integrations.venuenext.resolvers.VenueNextWalletResolver;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.nba.mobile.resolvers.RavensUnityResolver;
import com.belravel.nba.mobile.resolvers.UserProfileResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.belravel.seatgeek.SeatGeekResolver;

public class IntegrationInitializer
{
	public void init(Activity activity)
	{
		Application app = activity.getApplication();

		//register UserProfileResolver
		UserProfileResolver userProfileResolver = new UserProfileResolver();
		YCUrlResolver.get().addFeatureResolver(userProfileResolver);

		String sub_title = app.getResources().getString(R.string.cardboard_activity_title);
		YinzVRInitializer.initialize(sub_title, "YINZ_VR");

		YCUrlResolver.get().addIntegrationResolver( new IGotItResolver() );

		//register seatgeek
		YCUrlResolver.get().addFeatureResolver(new SeatGeekResolver());

		// The add-or-override registration is used for the feature role and the action role, and
		// each role gets its own RavensUnityResolver instance.
		YCUrlResolver.get().addOrOverrideFeatureResolver(new RavensUnityResolver());
		YCUrlResolver.get().addorOverrideActionResolver(new RavensUnityResolver());

		addVenueNextResolvers();

	}

	private void addVenueNextResolvers() {
		AbstractYcUrlResolver[] resolvers = {new VenueNextLoginResolver(), new  VenueNextMenuResolver(), new VenueNextOrdersResolver(), new VenueNextProductResolver(), new VenueNextVersionResolver(), new VenueNextWalletResolver()};

		// Each venue resolver object is registered under both the feature and the action role, so
		// one instance serves both lookups.
		for (AbstractYcUrlResolver resolver : resolvers) {
			YCUrlResolver.get().addFeatureResolver(resolver);
			YCUrlResolver.get().addActionResolver(resolver);
		}
	}
}
