/*
 * A single callback through which a page sets the title of the modal that hosts it.
 */
package com.belravel.nba.mobile.home.fragment;

/**
 * A modal (e.g. the "WebBottomSheet" fragment) whose title a page inside it sets.
 */
public interface ModalCallBack
{
	void setModalTitle(String title);
}
