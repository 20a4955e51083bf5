/*
 * loadData zips four observables (path, id, extra parameters, headers) into one request, loads it
 * on the io scheduler and delivers the result on the main thread. The loaded flag keeps ordinary
 * restarts from reloading, and onDestroyView cancels a load in flight so no result arrives for a
 * dead view. The spinner belongs to the host activity and is used only when that activity is a
 * YinzMenuActivity.
 */
package com.belravel.common.android.loading;

import android.text.TextUtils;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment that loads its feed when started (every start when it auto-updates) and hands it to
 * onDataAvailable on the main thread: as the body for String, else as getClazz()'s (Node)
 * constructor builds it. URL: the loading path + "/" + the loading id, with the additional
 * parameters and headers.
 */
public abstract class RxLoadingFragment<T> extends YinzFragment
{
	private Subscription loading;
	/**
	 * Set as soon as a load starts, not when it succeeds, so after a failed load a later start
	 * loads again only if shouldAutoUpdate returns true.
	 */
	private boolean loaded;

	protected abstract void onDataAvailable(T data);

	protected abstract Class<T> getClazz();

	protected abstract Observable<String> getLoadingPathObservable();

	/** Its "YinzMenuActivity id param" argument by default; "" for none. */
	protected Observable<String> getLoadingIdObservable()
	{
		// Evaluated when loadData subscribes, on the io thread; a null id and "" both give "",
		// which buildUrl treats as no id, so the URL ends at the path.
		return Observable.fromCallable(() -> {
			String id = getArguments() == null ? null : getArguments().getString("YinzMenuActivity id param");
			return TextUtils.isEmpty(id) ? "" : id;
		});
	}

	protected Observable<Map<String, String>> getAdditionalParametersMapObservable()
	{
		return Observable.just(Collections.<String, String>emptyMap());
	}

	/** Whether the request may carry the device's location. The app has no location source, so it never does. */
	protected Observable<Boolean> getShouldAddGeoParametersObservable()
	{
		return Observable.just(false);
	}

	protected Observable<Map<String, String>> getAdditionalHeadersObservable()
	{
		return Observable.just(Collections.<String, String>emptyMap());
	}

	/** Whether it loads again each time it is started. */
	public boolean shouldAutoUpdate()
	{
		return false;
	}

	public String getAnalyticsMajorString()
	{
		return null;
	}

	public String getAnalyticsMinorString()
	{
		return null;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (!loaded || shouldAutoUpdate())
			loadData();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (loading != null)
			loading.unsubscribe();
	}

	public void showSpinner()
	{
		// With the fragment detached, getActivity() is null, which fails instanceof, so the call
		// does nothing.
		if (getActivity() instanceof YinzMenuActivity)
			((YinzMenuActivity) getActivity()).showSpinner();
	}

	private void hideSpinner()
	{
		if (getActivity() instanceof YinzMenuActivity)
			((YinzMenuActivity) getActivity()).hideSpinner();
	}

	public void loadData()
	{
		if (loading != null)
			loading.unsubscribe();
		loaded = true;
		showSpinner();
		// zip takes the first value of each source; every default emits exactly one, but a path
		// observable that completes empty means no request and no callback at all.
		loading = Observable.zip(getLoadingPathObservable(), getLoadingIdObservable(), getAdditionalParametersMapObservable(), getAdditionalHeadersObservable(),
				(path, id, parameters, headers) -> ConnectionFactory.buildRequest(ConnectionFactory.buildUrl(path, id), parameters, headers))
				.map(request -> ConnectionFactory.loadAs(request, getClazz()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(data -> {
					hideSpinner();
					onDataAvailable(data);
				}, e -> {
					hideSpinner();
					DLog.v("RxLoadingFragment", "Loading failed: " + e);
				});
	}
}
