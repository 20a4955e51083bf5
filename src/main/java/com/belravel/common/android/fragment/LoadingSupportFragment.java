/*
 * Adds only the abstract refresh to YinzFragment; each subclass decides how it reloads.
 */
package com.belravel.common.android.fragment;

/**
 * A tab page that loads its feed; the title bar's refresh button has it load again (refresh).
 */
public abstract class LoadingSupportFragment extends YinzFragment
{
	public abstract void refresh();
}
