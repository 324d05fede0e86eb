/*
 * Android activity that runs an online search for a spoken keyword and shows the results grouped
 * by category: a list of categories beside a five-column grid of programs. onCreate builds the
 * views and adapters, registers a broadcast receiver, reads the keyword, and posts message 1000 to
 * the SearchHandler. startSearchRequest posts a JSON body and stores the in-flight Call.
 * parseSearchResponse sorts the returned programs into per-category buckets, lists only the
 * non-empty categories, and fills the grid with the first one. The static accessors and setters
 * let the handler, callback and listener objects, which are each built with this activity, read
 * and change its state.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

import app.util.StrUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.remote.AppConfig;
import app.remote.Requests;
import app.remote.ParamBuilder;
import app.home.update.SearchResponseCallback;
import app.home.update.SearchHandler;
import app.home.update.SearchResponseType;
import app.home.update.ListFocusListener;
import app.home.update.ItemSelectListener;
import app.home.update.ItemClickListener;
import app.adapter.SpeechSearchAdapter;
import app.adapter.CategoryFocusAdapter;

import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Search_OnlineSpeechActivity extends Activity {
	public LinearLayout search_nullres;
	public LinearLayout resultLayout;
	public ImageView loadingImage;
	public TextView tv_page;
	public ListView listView;
	public GridView gridView;
	public TextView speech_txt;
	public LinearLayout search_loading_online;
	public Call searchCall;
	public String lastRequestId;
	public SearchBroadcastReceiver searchReceiver;
	public String keyword=null;
	/**
	 * Category id to display name. Being a LinkedHashMap, its insertion order (13, 14, 15, 16, 17,
	 * 25) fixes the order of the category list and of the buckets.
	 */
	public Map<Integer, String> names = new LinkedHashMap<Integer, String>();
	/**
	 * One bucket of programs per category id. Its keys always come from names, and each parse
	 * rebuilds it through initProgramBuckets.
	 */
	public Map<Integer, List<SearchResModel_Speech.ResProgram>> programs_map =
			new LinkedHashMap<Integer, List<SearchResModel_Speech.ResProgram>>();
	/**
	 * Categories shown in listView. parseSearchResponse replaces this with a new list holding only
	 * categories that have results, then hands it to listAdapter.setData.
	 */
	public List<Second_list_Model> class_list = new ArrayList<Second_list_Model>();
	public CategoryFocusAdapter listAdapter;
	public SpeechSearchAdapter gridAdapter;
	/**
	 * Programs currently in the grid. parseSearchResponse swaps this reference for a bucket from
	 * programs_map, so the grid adapter must be given the new list through setItems.
	 */
	public List<SearchResModel_Speech.ResProgram> programs = new ArrayList<SearchResModel_Speech.ResProgram>();
	public Context mContext;
	public int totalCount =0;
	/**
	 * Number of grid columns, also used by the receiver to turn a spoken row number into an item
	 * index.
	 */
	public int columnCount = 5;
	/**
	 * Zero-based page index; updatePageText shows it plus one.
	 */
	public int page;
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new SearchHandler(this);

	/** 供外部回调和监听器使用的访问方法 */
	public static Handler getHandler(Search_OnlineSpeechActivity activity) {
		return activity.mHandler;
	}

	public static LinearLayout getResultLayout(Search_OnlineSpeechActivity activity) {
		return activity.resultLayout;
	}

	public static List<SearchResModel_Speech.ResProgram> getPrograms(Search_OnlineSpeechActivity activity) {
		return activity.programs;
	}

	public static List<Second_list_Model> getClassList(Search_OnlineSpeechActivity activity) {
		return activity.class_list;
	}

	public static Map<Integer, List<SearchResModel_Speech.ResProgram>> getProgramsMap(Search_OnlineSpeechActivity activity) {
		return activity.programs_map;
	}

	public static int getPage(Search_OnlineSpeechActivity activity) {
		return activity.page;
	}

	public static TextView getSpeechText(Search_OnlineSpeechActivity activity) {
		return activity.speech_txt;
	}

	public static int getColumnCount(Search_OnlineSpeechActivity activity) {
		return activity.columnCount;
	}

	public static GridView getGridView(Search_OnlineSpeechActivity activity) {
		return activity.gridView;
	}

	public static LinearLayout getNullResLayout(Search_OnlineSpeechActivity activity) {
		return activity.search_nullres;
	}

	public static LinearLayout getLoadingLayout(Search_OnlineSpeechActivity activity) {
		return activity.search_loading_online;
	}

	public static String getKeyword(Search_OnlineSpeechActivity activity) {
		return activity.keyword;
	}

	public static CategoryFocusAdapter getListAdapter(Search_OnlineSpeechActivity activity) {
		return activity.listAdapter;
	}

	public static SpeechSearchAdapter getGridAdapter(Search_OnlineSpeechActivity activity) {
		return activity.gridAdapter;
	}

	public static int getTotalCount(Search_OnlineSpeechActivity activity) {
		return activity.totalCount;
	}

	public static void showPageText(Search_OnlineSpeechActivity activity, int pages, int count) {
		activity.updatePageText(pages, count);
	}

	public static void handleSearchResponse(Search_OnlineSpeechActivity activity, String result) {
		activity.parseSearchResponse(result);
	}

	public static List<SearchResModel_Speech.ResProgram> setPrograms(Search_OnlineSpeechActivity activity,
			List<SearchResModel_Speech.ResProgram> list) {
		activity.programs = list;
		return list;
	}

	public static int setTotalCount(Search_OnlineSpeechActivity activity, int count) {
		activity.totalCount = count;
		return count;
	}

	public static int setPage(Search_OnlineSpeechActivity activity, int pages) {
		activity.page = pages;
		return pages;
	}

	public static String setKeyword(Search_OnlineSpeechActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static void search(Search_OnlineSpeechActivity activity, String keyword, int currentPage, int pageSize) {
		activity.startSearchRequest(keyword, currentPage, pageSize);
	}

	/** 通知页面状态更新 */
	public final void notifyState(int state){
		// Maps a page state to handler messages. States 4 and 5 first send message 3, then 4 or 10
		// respectively, so the empty-result handling always runs before them; any unlisted state
		// sends nothing.
		switch(state){
		case 1://更新数据成功
			mHandler.sendEmptyMessage(1);
			break;
		case 2://开始搜索
			mHandler.sendEmptyMessage(2);
			break;
		case 3://数据为空
			mHandler.sendEmptyMessage(3);
			break;
		case 4:
			mHandler.sendEmptyMessage(3);
			mHandler.sendEmptyMessage(4);
			break;
		case 5://异常
			mHandler.sendEmptyMessage(3);
			mHandler.sendEmptyMessage(10);
			break;
		}
	}

	public final void setupAdapters() {
		// 初始化分类名称和适配器
		names.put(13, getResources().getString(R.string.search_online_dsj));
		names.put(14, getResources().getString(R.string.search_online_dy));
		names.put(15, getResources().getString(R.string.search_online_zy));
		names.put(16, getResources().getString(R.string.search_online_se));
		names.put(17, getResources().getString(R.string.search_online_ty));
		names.put(25, getResources().getString(R.string.search_online_dm));
		initProgramBuckets();
		for (Iterator<Map.Entry<Integer, String>> it = names.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<Integer, String> entry = it.next();
			class_list.add(new Second_list_Model(entry.getKey(), entry.getValue()));
		}
		// The adapter starts with the same class_list instance that was just filled from names, so
		// every category shows until a search narrows the list.
		listAdapter = new CategoryFocusAdapter(mContext, class_list);
		listView.setAdapter(listAdapter);
		// 适配器
		gridAdapter = new SpeechSearchAdapter(mContext, programs);
				
		gridView.setAdapter(gridAdapter);
	}

	public final void registerSearchReceiver() {
		IntentFilter filter = new IntentFilter();
		// "etv.ai.msg" carries a new keyword, and "etv.ai.pressnum" picks a grid item by number.
		filter.addAction("etv.ai.msg");
		filter.addAction("etv.ai.pressnum");
		searchReceiver = new SearchBroadcastReceiver();
		registerReceiver(searchReceiver, filter);
	}


	public final void parseSearchResponse(String result) {
		try {
			Type type = new SearchResponseType(this).getType();
			Gson gson = new Gson();
			SearchResModel_Speech searchResModel=gson.fromJson(result, type);
			// Only a response with code 0 and at least one program counts as a result; a null
			// model, a non-zero code or empty data all lead to state 3.
			if(searchResModel!=null&&searchResModel.getCode()==0&&searchResModel.getData()!=null&&searchResModel.getData().size()>0){
				List<SearchResModel_Speech.ResProgram> programList=searchResModel.getData();
				// Resets every bucket to a fresh empty list, so results from an earlier search
				// don't pile up.
				initProgramBuckets();
				for(SearchResModel_Speech.ResProgram pro:programList){
					// cid is parsed as an int. A non-numeric cid throws and ends in state 5, and a
					// program whose cid is not a key of names is dropped.
					if(programs_map.get(Integer.parseInt(pro.getCid()))!=null){
						programs_map.get(Integer.parseInt(pro.getCid())).add(pro);
					}
				}
				class_list = new ArrayList<Second_list_Model>();
				Iterator<Entry<Integer, List<SearchResModel_Speech.ResProgram>>> it = programs_map
						.entrySet().iterator();
				while (it.hasNext()) {
					Entry<Integer, List<SearchResModel_Speech.ResProgram>> entry = it
							.next();
					// Categories with no programs are left out of the list.
					if (entry.getValue() == null || entry.getValue().size() <= 0) {
						continue;
					}
					class_list.add(new Second_list_Model(entry.getKey(), names
							.get(entry.getKey())));
				}
				listAdapter.setData(class_list);
				listAdapter.notifyDataSetChanged();
				programs.clear();
				// Shows the first listed category. If every program had an unknown cid, class_list
				// is empty, get(0) throws, and the catch reports state 5. The clear above empties
				// the old list the grid was showing before the reference is swapped.
				programs= programs_map.get(class_list.get(0).getCid());
				gridAdapter.setItems(programs);
				gridAdapter.notifyDataSetChanged();
				notifyState(1);
				listView.requestFocus();
				listView.setSelection(0);
				listAdapter.setFocused(true);
				// The count is the size of the first category. For 12 programs with page 0, the
				// label reads "1/12".
				totalCount=gridAdapter.getCount();
				page=0;
				updatePageText(page, totalCount);
            }else{
            	notifyState(3);
            }
		} catch (Exception e) {
			notifyState(5);
			e.printStackTrace();
		}
	}

	/** 初始化结果列表 */
	public final void initProgramBuckets() {
		// put replaces the list already stored under each key, so old buckets are discarded, not
		// emptied.
		Iterator<Entry<Integer, String>> it = names.entrySet().iterator();
		while (it.hasNext()) {
			Entry<Integer, String> entry = it.next();
			programs_map.put(entry.getKey(),
					new ArrayList<SearchResModel_Speech.ResProgram>());
		}
		
	}

	public final void initViews(){
		tv_page = (TextView) findViewById(R.id.speech_page);
		speech_txt = (TextView) findViewById(R.id.speech_txt);
		//分类列表
		listView = (ListView) findViewById(R.id.speech_list);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemSelectedListener(itemSelectedListener);
		listView.setOnFocusChangeListener(focusListener);
		//节目列表
		gridView = (GridView) findViewById(R.id.speech_grid);
		gridView.setNumColumns(columnCount);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemSelectedListener(itemSelectedListener);
		//页面搜索加载和结果
		search_nullres = (LinearLayout) findViewById(R.id.speech_nullres);
		resultLayout = (LinearLayout) findViewById(R.id.speech_layres);
		search_loading_online = (LinearLayout) findViewById(R.id.speech_loading_online);
		loadingImage = (ImageView) findViewById(R.id.speech_anmi_loading);
		loadingImage.setImageResource(R.drawable.load_animation);
		((AnimationDrawable) loadingImage.getDrawable()).start();
		try{
			// The list focus highlight depends on the running package name; a failure while
			// setting it is only printed.
			if (getPackageName().equals("com.yby.v6.star")) {
				listView.setSelector(R.drawable.listview_left_focus_orange);
			} else {
				listView.setSelector(R.drawable.listview_left_focus);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_online_speech);
		mContext=Search_OnlineSpeechActivity.this;
		initViews();
		setupAdapters();
		registerSearchReceiver();
		// With a missing or empty keyword, no search message is posted and the screen stays idle.
		keyword=getIntent().getStringExtra("keyword");
		if(!StrUtils.isEmpty(keyword)){
			SpannableString sp = new SpannableString("'"+keyword+"'"+"  "+getResources().getString(R.string.speech_txt));
			// The span end keyword.length()+2 covers the keyword and its two quotes. For "abc",
			// the styled range is 0 to 5, the text "'abc'", which leaves the following label
			// unstyled.
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#84C009")), 0, keyword.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new AbsoluteSizeSpan(25, true), 0, keyword.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new StyleSpan(Typeface.BOLD), 0, keyword.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			speech_txt.setText(sp);
			// Message 1000 is handed to SearchHandler, which receives this activity and its
			// keyword.
			mHandler.sendEmptyMessage(1000);
		}
		
	}

	@Override
	public void onDestroy() {
		// The receiver is released, and any request still running is cancelled so its callback
		// does not reach a destroyed activity.
		if(searchReceiver!=null)unregisterReceiver(searchReceiver);
		if (searchCall != null && !searchCall.isCanceled()) {
			searchCall.cancel();
			searchCall = null;
		}
		super.onDestroy();
	}

	public final void updatePageText(int pages, int count) {
			// Evaluation runs left to right, so pages + 1 is integer addition before string
			// concatenation. Pages 0 with count 12 gives "1/12", not "01/12".
			tv_page.setText(pages + 1 + "/" + count);
		
	}
	/** 接收语音关键字和数字选择广播 */
	class SearchBroadcastReceiver extends BroadcastReceiver {
		public SearchBroadcastReceiver() {}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("etv.ai.msg")) {
				// keyword is overwritten even when the extra is empty, but the header and the
				// search message are only updated for a non-empty value.
				keyword = intent.getStringExtra("keyword");
				if(!StrUtils.isEmpty(keyword)){
					SpannableString sp = new SpannableString("'"+keyword+"'"+"  "+getResources().getString(R.string.speech_txt));
					sp.setSpan(new ForegroundColorSpan(Color.parseColor("#84C009")), 0, keyword.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp.setSpan(new AbsoluteSizeSpan(25, true), 0, keyword.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp.setSpan(new StyleSpan(Typeface.BOLD), 0, keyword.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
					speech_txt.setText(sp);
					mHandler.sendEmptyMessage(1000);
				}
			} else if (intent.getAction().equals("etv.ai.pressnum")) {
				if(programs!=null&&programs.size()>0){
					try{
					// Both extras default to 1, so a bare broadcast selects the first item.
					int num = intent.getIntExtra("num", 1);
					int col = intent.getIntExtra("col", 1);
					// num 0 selects the last program. num 1 uses col as is. Otherwise num is a
					// row: with num 3, col 2 and 5 columns, col becomes 2 + 5*2 = 12, which is
					// index 11.
					if (num == 0) {
						col = programs.size();
					} else if (num != 1) {
						col += columnCount*(num - 1);
					}
					// A computed position outside 1..programs.size() is ignored without feedback.
					if (col <= 0 || col > programs.size()) {
						return;
					}
					gridView.requestFocus();
					gridView.setSelection(col - 1);
					Intent playIntent = new Intent();
					playIntent.putExtra("isAuto", "0");
					playIntent.setClass(mContext,BaseVideoViewActivity.class);
					SearchResModel_Speech.ResProgram program = programs.get(col-1);
					// Builds the playback item from the program's s, name, l, cid and info, and
					// BaseVideoViewActivity reads it as intent_param1 with isAuto set to "0".
					VodProgram vodProgram = new VodProgram(
							""+program.getS(), program.getName(), program.getL(), (""+program.getCid()), program.getInfo()); // 封装好
					playIntent.putExtra("intent_param1", vodProgram);// 并将播放信息传过去
					mContext.startActivity(playIntent);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}
	public final void startSearchRequest(String keyword, int currentPage,
			int pageSize) {
		// State 2 is reported before the request is built, so the loading state shows even if
		// building the body fails.
		notifyState(2);
		// A timestamp id for the request now being sent.
		lastRequestId = String.valueOf(System.currentTimeMillis());
		AppConfig.log("step:ai search start ");
		String baseBody = ParamBuilder.buildBaseBody();
		Gson gson=new Gson();
		// The shared base body is parsed into a JsonObject, and the keyword, page and page size
		// are added as data, page and size.
		JsonObject aiparam = gson.fromJson(
				baseBody, JsonObject.class);
		aiparam.addProperty("data", keyword);
		aiparam.addProperty("page", currentPage);
		aiparam.addProperty("size", pageSize);
		String json = gson.toJson(aiparam);
		AppConfig.log("step:ai param=" + json);
		// The final lambda keeps the Call in searchCall so onDestroy can cancel it; the response
		// goes to SearchResponseCallback, which holds this activity.
		Requests
				.postData(
						json,
						"J",
						false,
						new SearchResponseCallback(this),
						call -> searchCall = call);

	}
	/**
	 * These listeners are created during construction, before onCreate calls initViews, which
	 * attaches them to the list and grid.
	 */
	public View.OnFocusChangeListener focusListener = new  ListFocusListener(this);
	public AdapterView.OnItemSelectedListener itemSelectedListener = new ItemSelectListener(
			this);// setOnItemSelectedListener
	public AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
}
