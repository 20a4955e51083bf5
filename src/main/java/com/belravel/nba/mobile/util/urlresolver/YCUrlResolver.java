package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.resolvers.InjuryReportResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.WebFeatureResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens app links, yc://feature|action|integration/NAME?..., with the resolver registered for
 * that name (a resolver's getFeatures()). Besides the resolvers of its own package it routes
 * yc://feature/HOME to the home screen and yc://feature/BOXSCORE?gameID=.. to the box score.
 */
public class YCUrlResolver
{
	/**
	 * Null until init runs; get returns it as it is.
	 */
	private static YCUrlResolver instance;

	private final Map<String, AbstractYcUrlResolver> featureResolvers = new HashMap<>();
	private final Map<String, AbstractYcUrlResolver> actionResolvers = new HashMap<>();
	private final Map<String, AbstractYcUrlResolver> integrationResolvers = new HashMap<>();

	public static void init(Class homeActivity, Class boxScoreActivity)
	{
		instance = new YCUrlResolver();
		// Registered first, so a later non-overriding add for HOME or BOXSCORE leaves these in
		// place.
		instance.addFeatureResolver(new ActivityResolver(homeActivity, "HOME"));
		instance.addFeatureResolver(new ActivityResolver(boxScoreActivity, "BOXSCORE"));
		instance.addFeatureResolver(new InjuryReportResolver());
		instance.addFeatureResolver(new WebFeatureResolver());
	}

	public static YCUrlResolver get()
	{
		return instance;
	}

	private static void add(Map<String, AbstractYcUrlResolver> resolvers, AbstractYcUrlResolver resolver, boolean override)
	{
		for (String name : resolver.getFeatures())
		{
			// Names are upper-cased both here and at lookup, so "Profile" and "PROFILE" share one
			// entry. Without override, the first resolver registered for a name keeps it.
			if (override || !resolvers.containsKey(name.toUpperCase()))
				resolvers.put(name.toUpperCase(), resolver);
		}
	}

	/** A name that already has a resolver keeps it. */
	public void addFeatureResolver(AbstractYcUrlResolver resolver)
	{
		add(featureResolvers, resolver, false);
	}

	public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver)
	{
		add(featureResolvers, resolver, true);
	}

	public void addActionResolver(AbstractYcUrlResolver resolver)
	{
		add(actionResolvers, resolver, false);
	}

	public void addorOverrideActionResolver(AbstractYcUrlResolver resolver)
	{
		add(actionResolvers, resolver, true);
	}

	public void addIntegrationResolver(AbstractYcUrlResolver resolver)
	{
		add(integrationResolvers, resolver, false);
	}

	/**
	 * Starts the activity the link resolves to and returns its intent; null when nothing resolves it.
	 */
	public Intent resolveUrl(YCUrl ycUrl, Context context)
	{
		// Any type other than "action" or "integration", including null, uses the feature map.
		Map<String, AbstractYcUrlResolver> resolvers = "action".equals(ycUrl.getType()) ? actionResolvers
				: "integration".equals(ycUrl.getType()) ? integrationResolvers : featureResolvers;
		// A link that is not a yc link never reaches a resolver and ends in the no-route branch
		// below.
		AbstractYcUrlResolver resolver = ycUrl.isYCLink() ? resolvers.get(ycUrl.getName().toUpperCase()) : null;
		Intent intent = resolver == null ? null : resolver.resolve(ycUrl, context);
		if (intent == null)
		{
			DLog.v("YCUrlResolver", "No route for " + ycUrl);
			return null;
		}
		// Starting an activity from a context that is not an Activity, such as the application,
		// requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return intent;
	}

	/** Opens one activity class with the link's gameID, or else id, as its id. */
	private static class ActivityResolver extends AbstractYcUrlResolver
	{
		private final Class activityClass;
		private final String feature;

		ActivityResolver(Class activityClass, String feature)
		{
			this.activityClass = activityClass;
			this.feature = feature;
		}

		@Override
		public Intent resolve(YCUrl ycUrl, Context context)
		{
			parseYCUrl(ycUrl);
			Intent intent = new Intent(context, activityClass);
			// gameID wins when it is present: "?gameID=12&id=7" gives 12 and "?id=7" gives 7. With
			// neither, no id extra is added.
			String id = ycUrl.getQueryParameter("gameID").isEmpty() ? ycUrl.getQueryParameter("id") : ycUrl.getQueryParameter("gameID");
			if (!id.isEmpty())
				intent.putExtra("YinzMenuActivity id param", id);
			addDefaultIntentExtras(intent, ycUrl);
			return intent;
		}

		@Override
		public String[] getFeatures()
		{
			return new String[] {feature};
		}
	}
}
