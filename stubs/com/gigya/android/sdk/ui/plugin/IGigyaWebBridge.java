package com.gigya.android.sdk.ui.plugin;

/**
 * Stand-in for the Gigya SDK's web bridge (the SDK is not served): a sign-in page's bridge that
 * handles the page's own URLs.
 */
public interface IGigyaWebBridge
{
	/** True when the bridge took the URL. */
	boolean invoke(String url);
}
