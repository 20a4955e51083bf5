/*
 * Every call is passed to one inner ConcatAdapter; only its whole-data-set change is relayed to
 * this adapter's observers.
 */
package me.mvdw.recyclerviewmergeadapter.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stands in for RecyclerViewMergeAdapter of the recyclerview-merge-adapter library (not served): one adapter
 * showing the rows of the adapters added to it, in order. It hands on to androidx ConcatAdapter.
 */
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private final ConcatAdapter adapters = new ConcatAdapter();

	public RecyclerViewMergeAdapter()
	{
		adapters.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			@Override
			public void onChanged()
			{
				notifyDataSetChanged();
			}
		});
	}

	public void addAdapter(RecyclerView.Adapter adapter)
	{
		adapters.addAdapter(adapter);
	}

	public void addAdapter(int index, RecyclerView.Adapter adapter)
	{
		adapters.addAdapter(index, adapter);
	}

	public void clearAdapters()
	{
		for (RecyclerView.Adapter<?> adapter : new ArrayList<>(adapters.getAdapters()))
			adapters.removeAdapter(adapter);
	}

	@Override
	public int getItemCount()
	{
		return adapters.getItemCount();
	}

	@Override
	public int getItemViewType(int position)
	{
		return adapters.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return adapters.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		adapters.onBindViewHolder(holder, position);
	}
}
