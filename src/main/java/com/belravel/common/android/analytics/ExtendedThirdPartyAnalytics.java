/*
 * Page views are reported as a start and an end, each naming a major with extras; assembleExtras
 * builds such extras from any object.
 */
package com.belravel.common.android.analytics;

import java.util.Map;

/**
 * An application that reports page views to a third-party analytics service.
 */
public interface ExtendedThirdPartyAnalytics
{
	void startPageView(String major, Map<String, String> extras);

	void endPageView(String major, Map<String, String> extras);

	Map<String, String> assembleExtras(Object extraDataObject);

	String getIdentifier();
}
