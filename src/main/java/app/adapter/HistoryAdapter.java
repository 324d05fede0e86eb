/*
 * Lists watch-history entries as one line of text each. Every Model_history carries a program as
 * JSON, which getView decodes with Gson into a VodProgram to get its name. It combines that name
 * with the entry's 1-based list number, its 1-based episode number and the play position formatted
 * by getTime. Any failure while decoding or parsing leaves the row's text as it was.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.R;

import com.google.gson.Gson;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class HistoryAdapter extends BaseAdapter {
	
	public List<Model_history> historyList;
	public Context mContext;
	public int selectedPosition = -1;
	public HistoryAdapter(Context context,List<Model_history> historyList){
		this.historyList = historyList;
		this.mContext = context;
	}
	/**
	 * Converts milliseconds to hh:mm:ss. For example, 3,725,000 ms is 3725 s, which gives 1 h, 2
	 * min, 5 s and "01:02:05". Hours are not wrapped, so 90,000,000 ms gives "25:00:00".
	 */
	public static String getTime(int playpos){
	    int totalSeconds = playpos / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}
	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Model_history history = historyList.get(position);
		HistoryViewHolder holder = null;
		if(convertView == null){
			holder = new HistoryViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_history, null);
			holder.content = convertView.findViewById(R.id.history_item_content);
			convertView.setTag(holder);
		}else{
			holder = (HistoryViewHolder)convertView.getTag();
		}
		String json = history.getJson();
		try{
			Gson codec = new Gson();
			VodProgram program = codec.fromJson(json, new VodProgramTypeToken(this).getType());
			// playIndex is stored as text and counts from zero, so "0" is shown as episode 1. A
			// non-numeric value throws NumberFormatException, which the catch below absorbs.
			String content = (position+1) +". 《"+program.getName()+"》 观看到 第"+(Integer.parseInt(history.getPlayIndex())+1) +"集  "+getTime(history.getPlayPos());
			holder.content.setText(content);
		}catch(Exception e){
			
		}
		
		
		return convertView;
	}
	class HistoryViewHolder{
		public TextView content;
	}
}
