/*
 * Builds a WebView in onCreateView, configures it from boolean arguments, gives it a
 * YinzWebViewClient holding the title argument, and loads the url argument when one is set. A
 * page's file request goes through an activity result: onShowFileChooser keeps the page's
 * callback, and onActivityResult hands it the chosen URIs once.
 */
package com.belravel.nba.mobile.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;

/**
 * Shows the "YinzMenuActivity url param" of its arguments in a WebView whose client is
 * YinzWebViewClient, with the "Web Activity extra ..." settings that WebFeatureResolver writes
 * (built-in zoom is on unless set). WebActivity hosts one with its intent's extras.
 */
public class WebFragment extends YinzFragment
{
	private static final int REQUEST_FILE = 1;

	protected WebView webView;
	private ValueCallback<Uri[]> filePathCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Missing arguments act as an empty bundle: every flag reads false except zoom, and no URL
		// is loaded.
		Bundle args = getArguments() == null ? new Bundle() : getArguments();
		webView = new WebView(requireContext());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(args.getBoolean("Web Activity extra overview mode"));
		settings.setUseWideViewPort(args.getBoolean("Web Activity extra wide viewport"));
		settings.setGeolocationEnabled(args.getBoolean("Web Activity extra enable geolocation"));
		// Defaults to true, so zoom controls stay on unless the argument turns them off.
		settings.setBuiltInZoomControls(args.getBoolean("Web Activity extra enable built in zoom", true));
		final boolean cameraCapture = args.getBoolean("Web Activity extra enable camera capture");
		webView.setWebChromeClient(new WebChromeClient()
		{
			// A page's file input (and its camera capture) opens the chooser only when allowed.
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params)
			{
				// Returning false leaves the file request to the WebView's default handling.
				if (!cameraCapture)
					return false;
				// Kept until onActivityResult delivers the result, since returning true promises
				// the WebView one onReceiveValue call.
				filePathCallback = callback;
				startActivityForResult(params.createIntent(), REQUEST_FILE);
				return true;
			}
		});
		YinzWebViewClient client = new YinzWebViewClient(getActivity(), webView);
		client.setTitle(args.getString("YinzMenuActivity title param"));
		webView.setWebViewClient(client);
		String url = args.getString("YinzMenuActivity url param");
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
		return webView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FILE && filePathCallback != null)
		{
			filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			// Cleared so that a later result with the same request code cannot answer the same
			// request twice.
			filePathCallback = null;
		}
	}
}
