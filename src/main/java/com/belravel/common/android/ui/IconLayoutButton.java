/*
 * setLayout inflates a layout only to copy the look of its icon view, then discards it.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An icon button that looks like the icon view of a layout: its size, scale type, background and
 * padding.
 */
public class IconLayoutButton extends IconButton
{
	public IconLayoutButton(Context context)
	{
		super(context);
	}

	public void setLayout(int layoutRes, int iconViewId)
	{
		View layout = View.inflate(getContext(), layoutRes, null);
		ImageView icon = (ImageView) layout.findViewById(iconViewId);
		setScaleType(icon.getScaleType());
		setBackground(icon.getBackground());
		setPadding(icon.getPaddingLeft(), icon.getPaddingTop(), icon.getPaddingRight(), icon.getPaddingBottom());
		ViewGroup.LayoutParams params = icon.getLayoutParams();
		// The layout is inflated without a parent, so an icon that is the layout's root has no
		// params and the button keeps its own; only width and height are copied, and margins are
		// dropped.
		if (params != null)
			setLayoutParams(new ViewGroup.LayoutParams(params.width, params.height));
	}
}
