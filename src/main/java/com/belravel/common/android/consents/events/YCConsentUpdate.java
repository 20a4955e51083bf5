/*
 * A plain event holding one Context, set in its constructor and public for receivers.
 */
package com.belravel.common.android.consents.events;

import android.content.Context;

/** Posted on the RxBus when the user's stored consents change. */
public class YCConsentUpdate
{
	public Context context;

	public YCConsentUpdate(Context context)
	{
		this.context = context;
	}
}
