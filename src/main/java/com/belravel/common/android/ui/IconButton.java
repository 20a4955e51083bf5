/*
 * Only the Context constructor exists, so it is created in code, not inflated from XML.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.widget.ImageButton;

/**
 * A title bar button showing an icon.
 */
public class IconButton extends ImageButton
{
	public IconButton(Context context)
	{
		super(context);
	}
}
