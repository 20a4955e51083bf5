package com.belravel.common.android.fragment;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment that loads its XML feed (the loading path + "/" + its "YinzMenuActivity id param"
 * argument) when first started and again on refresh: loadWithNode takes it on a background thread,
 * populate shows it on the main thread.
 */
public abstract class LoadingSupportFragment extends YinzFragment
{
	private Subscription loading;

	protected abstract int getLoadingPath();

	protected abstract void loadWithNode(Node node);

	protected abstract void populate();

	@Override
	public void onStart()
	{
		super.onStart();
		if (loading == null)
			refresh();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (loading != null)
			loading.unsubscribe();
		loading = null;
	}

	public void refresh()
	{
		if (loading != null)
			loading.unsubscribe();
		final String fullUrl = ConnectionFactory.buildUrl(getString(getLoadingPath()),
				getArguments() == null ? null : getArguments().getString("YinzMenuActivity id param"));
		loading = Observable.fromCallable(() -> {
			loadWithNode(NodeFactory.nodeFromString(ConnectionFactory.load(ConnectionFactory.buildRequest(fullUrl, null, null))));
			return true;
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(loaded -> populate(), e -> DLog.v("LoadingSupportFragment", "Loading " + fullUrl + " failed: " + e));
	}
}
