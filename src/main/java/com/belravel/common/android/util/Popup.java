/*
 * Shows a confirmation dialog with an OK button and an optional cancel button, each wired to a
 * caller's Runnable.
 */
package com.belravel.common.android.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs asking the user to confirm an action.
 */
public class Popup
{
	public static void actionPopup(Activity activity, String title, String msg, Runnable ok, String okLabel)
	{
		// A null cancel label leaves out the cancel button, so this overload shows only OK.
		actionPopup(activity, title, msg, ok, okLabel, null, null);
	}

	/**
	 * Each button runs its action, if any, and closes the dialog. Without a cancel label there is
	 * no cancel button.
	 */
	public static void actionPopup(Activity activity, String title, String msg, final Runnable ok, String okLabel, final Runnable cancel, String cancelLabel)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(okLabel, (dialog, which) -> {
					// A null action is allowed; the button then only closes the dialog.
					if (ok != null) ok.run();
				});
		if (cancelLabel != null)
		{
			builder.setNegativeButton(cancelLabel, (dialog, which) -> {
				if (cancel != null) cancel.run();
			});
		}
		// show builds and displays the dialog on the given activity, so call this on its UI thread
		// while it is alive.
		builder.show();
	}
}
