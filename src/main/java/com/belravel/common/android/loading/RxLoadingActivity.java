/*
 * Loads once per creation: onCreate calls loadData, and onDestroy cancels the load so
 * onDataAvailable never runs on a destroyed screen. On failure only the spinner is hidden and the
 * error logged; onDataAvailable is not called.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A menu screen that loads its feed when it is created and hands it to onDataAvailable on the main
 * thread: as the body for String, else as getClazz()'s (Node) constructor builds it.
 */
public abstract class RxLoadingActivity<T> extends YinzMenuActivity
{
	private Subscription loading;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (loading != null)
			loading.unsubscribe();
	}

	protected abstract void onDataAvailable(T data);

	protected abstract Class<T> getClazz();

	/**
	 * The feed's URL: the "YinzMenuActivity path param" and "id param" extras by default; a path
	 * without a scheme is taken under the feed base URL.
	 */
	protected Observable<String> getFullUrlObservable()
	{
		// fromCallable defers reading path and id until subscription, which happens on the io
		// scheduler.
		return Observable.fromCallable(() -> ConnectionFactory.buildUrl(path, id));
	}

	protected void loadData()
	{
		showSpinner();
		// The URL is passed through buildUrl again with a null id: a full URL containing "://"
		// comes back unchanged, while a relative path returned by an overriding
		// getFullUrlObservable is put under BASE_URL.
		loading = getFullUrlObservable()
				.map(fullUrl -> ConnectionFactory.loadAs(ConnectionFactory.buildRequest(ConnectionFactory.buildUrl(fullUrl, null), null, null), getClazz()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(data -> {
					hideSpinner();
					onDataAvailable(data);
				}, e -> {
					hideSpinner();
					DLog.v("RxLoadingActivity", "Loading failed: " + e);
				});
	}
}
