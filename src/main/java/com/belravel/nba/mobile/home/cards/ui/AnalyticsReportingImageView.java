/*
 * An ImageView that carries analytics labels as plain public fields; both constructors only pass
 * through to ImageView, and the fields stay null or false until something sets them.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ad or sponsor image that carries what analytics reports about it: the page (major) and the
 * sponsor (typeMinor).
 */
public class AnalyticsReportingImageView extends ImageView
{
	public boolean isGameSponsorImage;
	public String major;
	public String typeMinor;

	public AnalyticsReportingImageView(Context context)
	{
		super(context);
	}

	/**
	 * The AttributeSet constructor lets the view be inflated from layout XML.
	 */
	public AnalyticsReportingImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
