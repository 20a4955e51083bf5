/*
 * One Subscription at a time tracks the current load: loadData cancels any earlier one before
 * starting, and onDestroy cancels it so no result reaches a destroyed screen. Subclasses give the
 * path resource, parse the node in loadWithNode and build views in populate. The spinner is shown
 * before each load and hidden on success or failure, but populate runs only on success.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A menu screen that loads its XML feed (the loading path + "/" + the loading id) when it is
 * created: loadWithNode takes the feed on a background thread, then populate shows it on the main
 * thread. Without a required load it populates at once. The title bar's refresh button loads again.
 */
public abstract class LoadingActivity extends YinzMenuActivity
{
	protected View refreshButton;
	private Subscription loading;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (loadRequired())
			loadData();
		else
			populate();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (loading != null)
			loading.unsubscribe();
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		if (usesRefreshButton())
			refreshButton = titlebar.setRightIconButton(android.R.drawable.ic_popup_sync, this);
	}

	@Override
	public void onClick(View v)
	{
		if (v == refreshButton)
			loadData();
		else
			super.onClick(v);
	}

	/** The string resource of the feed path. */
	protected abstract int getLoadingPath();

	/** The id after the path; the "YinzMenuActivity id param" extra by default. */
	protected String getLoadingId()
	{
		return id;
	}

	protected boolean loadRequired()
	{
		return true;
	}

	protected boolean usesRefreshButton()
	{
		return true;
	}

	protected abstract void loadWithNode(Node node);

	protected abstract void populate();

	protected void loadData()
	{
		if (loading != null)
			loading.unsubscribe();
		showSpinner();
		final String fullUrl = ConnectionFactory.buildUrl(getString(getLoadingPath()), getLoadingId());
		// The callable runs on the io scheduler, so loadWithNode runs off the main thread and must
		// not touch views; any exception it or the download throws goes to the error handler
		// instead of populate.
		loading = Observable.fromCallable(() -> {
			loadWithNode(NodeFactory.nodeFromString(ConnectionFactory.load(ConnectionFactory.buildRequest(fullUrl, null, null))));
			return true;
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(loaded -> {
					hideSpinner();
					populate();
				}, e -> {
					hideSpinner();
					DLog.v("LoadingActivity", "Loading " + fullUrl + " failed: " + e);
				});
	}
}
