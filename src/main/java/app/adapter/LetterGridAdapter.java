/*
 * Feeds a grid of text cells from a list of strings, one string per cell. The constructor copies
 * the list it is given and setItems refills that copy, so the caller's list and the grid's data
 * stay separate. Cells are reused through a LetterViewHolder kept as the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.List;

public class LetterGridAdapter extends BaseAdapter {
	
	public List<String> items;
	public LayoutInflater inflater;

	public LetterGridAdapter(Context context, List<String> items) {
		this.items = new ArrayList<String>(items);
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}
    public View getView(int position, View convertView, ViewGroup parent) {
    	LetterViewHolder holder = null;
		if(convertView == null){
			holder = new LetterViewHolder();
			convertView =  inflater.inflate(R.layout.letter_grid_item, null);
			holder.text = convertView.findViewById(R.id.le_tview);
			
			convertView.setTag(holder);
		}else{
			holder = (LetterViewHolder)convertView.getTag();
		}

    	holder.text.setText(items.get(position));
		return convertView;
    }
    /**
     * Refills the adapter's own copy, so the caller's lists are left as they are.
     */
    public void setItems(List<String> newItems) {
    	// setItems does not call notifyDataSetChanged, so the grid shows the new strings only
    	// after the caller triggers a refresh.
    	items.clear();
    	items.addAll(newItems);
    }

    class LetterViewHolder {
    	public TextView text;
    }
}
