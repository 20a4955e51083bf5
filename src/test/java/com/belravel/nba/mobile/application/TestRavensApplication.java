/*
 * Extends RavensApplication unchanged and adds Robolectric's test lifecycle hooks; only afterTest
 * does any work.
 */
package com.belravel.nba.mobile.application;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * The application Robolectric starts for every test (it takes "Test" + the manifest's application): the app itself.
 * Each test starts the app anew in one process, so after each test it drops what the app's process holds, as the end
 * of a process would: the WorkManager (the app's WorkManager.initialize would refuse a second one).
 */
public class TestRavensApplication extends RavensApplication implements TestLifecycleApplication
{
	@Override
	public void beforeTest(Method method)
	{
	}

	@Override
	public void prepareTest(Object test)
	{
	}

	@Override
	public void afterTest(Method method)
	{
		// The field is private, so reflection is used to null it.
		ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
		// The static delegate is cleared too, so nothing from this test's WorkManager reaches the
		// next test.
		WorkManagerImpl.setDelegate(null);
	}
}
