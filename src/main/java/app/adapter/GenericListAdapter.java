/*
 * Base adapter over a list of T that gives subclasses the context, a LayoutInflater made from it,
 * and the backing list, leaving getView to them. Counts and lookups read that list directly, and a
 * row's id is its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter{
	public LayoutInflater mInflater;
	public Context mContext;
	public List<T> items;
	
	public GenericListAdapter(Context context, List<T> items){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
