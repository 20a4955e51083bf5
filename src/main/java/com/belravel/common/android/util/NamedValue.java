/*
 * Mutable pair of public strings, both null until a caller sets them.
 */
package com.belravel.common.android.util;

/**
 * A name and its value, e.g. an analytics view id and title.
 */
public class NamedValue
{
	public String name;
	public String value;
}
