package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A game tab that shows a web page: its URL in a WebView.
 */
public class WebGameTabsFragment extends Fragment
{
	public static Fragment newInstance(String url)
	{
		Fragment fragment = new WebGameTabsFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity url param", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		WebView webView = new WebView(inflater.getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString("YinzMenuActivity url param"));
		return webView;
	}
}
