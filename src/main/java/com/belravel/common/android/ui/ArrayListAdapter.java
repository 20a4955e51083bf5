/*
 * The adapter keeps the caller's list itself, not a copy; setItems swaps it and notifies, while
 * changes made to the list directly need notifyDataSetChanged from the caller. Item ids are simply
 * positions.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList: subclasses make each item's view in getView(View, T, int),
 * with the inflater and the ViewFormatter at hand, and may give items view types and disable
 * some.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter
{
	protected ArrayList<T> items;
	protected LayoutInflater inflate;
	protected ViewFormatter format = new ViewFormatter();

	public ArrayListAdapter(Context context, ArrayList<T> items)
	{
		// items must not be null, because getCount calls size() on it.
		this.items = items;
		this.inflate = LayoutInflater.from(context);
	}

	public void setItems(ArrayList<T> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public T getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getView(convertView, getItem(position), position);
	}

	/** The item's view, filling convertView when it is not null. */
	protected abstract View getView(View v, T item, int position);

	@Override
	public boolean isEnabled(int position)
	{
		return isEnabled(getItem(position));
	}

	public boolean isEnabled(T item)
	{
		return true;
	}

	@Override
	public int getItemViewType(int position)
	{
		return getItemViewType(getItem(position));
	}

	/**
	 * Returning a type other than 0 also needs getViewTypeCount overridden, since BaseAdapter
	 * reports one type and ListView requires each type to be below that count.
	 */
	public int getItemViewType(T item)
	{
		return 0;
	}
}
