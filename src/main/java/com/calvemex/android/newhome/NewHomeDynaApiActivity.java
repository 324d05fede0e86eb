/*
 * Runs the home screen: a row of tabs (live, watch history, then categories parsed from the launch
 * intent's "list_guide" JSON) switches the screen between a live channel fragment, a watch-history
 * grid and a recommend fragment. onCreate calls initView to bind views and add both fragments,
 * then registerReceivers to hook three broadcasts, then initData to build the tabs in mDatas with
 * a per-id "loaded" flag in mLoadMap. Category clicks pass through delayLoadData into mHandler,
 * and loadHomeJson shows cached or packaged JSON at once, then requests the remote copy while that
 * tab's flag is still false. Callbacks, receivers and the handler are all built with this activity
 * so they can write results back into its public fields. Number keys feed the hidden codes in
 * setNumber, and back either scrolls content to the top or opens the exit popup.
 */
package com.calvemex.android.newhome;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.dolit.utils.common.Debuger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.calvemex.android.activity.CollectActivity;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.calvemex.android.newhome.model.GridTypeBean;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.newhome.widget.ExtendRecyclerView;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import app.remote.AppConfig;
import app.remote.HttpClient2;
import app.remote.HttpRequest;
import app.remote.ParamBuilder;
import app.remote.Requests;
import app.remote.install.ApkInstaller;
import app.base.remote.util.JsonAssetReader;
import app.util2.PrefsUtil;
import app.tv.core.home.ClockTask;
import app.tv.core.home.FirstTitleType;
import app.tv.core.home.HandlerCallback;
import app.tv.core.home.HiddenMenuTask;
import app.tv.core.home.HistoryReceiver;
import app.tv.core.home.HistoryType;
import app.tv.core.home.HomeJsonCallback;
import app.tv.core.home.InstallReceiver;
import app.tv.core.home.JsonLoadRunnable;
import app.tv.core.home.LiveListCallback;
import app.tv.core.home.PlayerListCallback;
import app.tv.core.home.SecondLevelCallback;
import app.tv.core.home.TypeItemSelectedListener;
import app.ui.adapter.ItemEntryAdapter;
import app.tv.core.home.adapter.TypeAdapter;
import live.fragment.RecommendPageFragment;
import live.fragment.LiveChannelFragment;
import app.core.AppConstants;
import app.startup.AppStartTaskBT;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

/**
 * 主页 - 动态API版本
 */
public class NewHomeDynaApiActivity extends FragmentActivity implements View.OnClickListener, ItemEntryAdapter.OnItemEventListener, RecommendPageFragment.OnContentListener, LiveChannelFragment.OnChannelListener, ExtendRecyclerView.OnFirstUpListener {

    /**
     * Set to this activity in onCreate.
     */
    public Context mContext;
    public LinearLayout topLayout, tipLayout, historyLayout, bottomBackLayout, emptyLayout;
    public LinearLayout settingLayout, searchLayout, collectLayout;
    public TextView tvSetting, tvSearch, tvAbout;
    public TextView dataText, timeText, clearHistoryButton, emptyTip;
    public ImageView emptyIcon, loadingAnim;

    /**
     * Tab id of the live tab; initData adds it first, so it sits at position 0.
     */
    public final int typeIdLive = 1;// 直播
    public final int typeSecondId = 8;
    public final int typeThirdId = 10;
    /**
     * Message what codes for mHandler; in this class only msgFocusUp (onFocusUp) and
     * msgHideLoading (loadHomeJson) are sent, and msgLoadCategory is sent by delayLoadData.
     */
    public final int msgFocusUp = 11;
    public final int msgFocusDown = 12;
    public final int msgFocusLeft = 13;
    public final int msgKeyFifteen = 15;
    public final int msgKeySixteen = 16;
    public final int msgKeySeventeen = 17;
    public final int msgHideLoading = 18;
    public final int requestCodeInstall = 1004;
    /**
     * Digits typed so far; setNumber appends to it and clears or restarts it as hidden codes match
     * or fail.
     */
    public String keyBuffer = "";

    /**
     * One hint view per tab, built by initFocusView and added to tipLayout in tab order.
     */
    public TextView[] mFocusTextViews;

    public MsgBroadcastReceiver msgReceiver;
    /**
     * Tabs in display order: index 0 live, index 1 history, then one entry per category, so a
     * typeList position is an index into this list.
     */
    public ArrayList<GridTypeBean> mDatas = new ArrayList<>();
    /**
     * Maps tab id to whether its remote JSON has loaded; initData puts false for each id.
     * loadHomeJson unboxes get(index), so index must be an id entered here.
     */
    public Map<Integer, Boolean> mLoadMap = new HashMap<>();

    public ExtendRecyclerView recycler;
    public TypeAdapter mAdapter;

    /**
     * Cleared only by the thread in initData after its synthetic key press; while true, clicks on
     * display-type-0 tabs return early.
     */
    public boolean focusLocked = true;

    /**
     * Replaced by a new adapter each time showHistoryLayout runs; onClick, onItemFocus and
     * onItemRemoved read its item list.
     */
    public ItemEntryAdapter historyAdapter;

    public String typeName;

    public Locale locale;
    public String language;
    public String TAG = "decoder";
    public String ipCheckUrl = "https://api.myip.la/en?json";
    public String countryCode;

    /**
     * The exit popup loads this image with qrOptions, which skip the memory and disk caches so
     * each popup fetches it again, and show exit_qrcode while loading or on error.
     */
    public String qrCodeUrl = AppConfig.exitQrUrl;
    public RequestOptions qrOptions = new RequestOptions()
            .placeholder(R.drawable.exit_qrcode).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.exit_qrcode).dontAnimate();

    public GridView typeList;
    public RecommendPageFragment contentFragment;
    public LiveChannelFragment liveFragment;
    /**
     * Index of the last clicked tab, starting at 1 (history); onBackPressed treats any value above
     * 1 as a category tab.
     */
    public int mPosition = 1;
    public View focusView;
    public String packageName;

    /**
     * Item background handed to the history adapter; initView picks it from the package name.
     */
    public int itemBgResId = R.drawable.item_white_boader_line;
    public int typeBgFocusRes = R.drawable.home_type_bg_focus_select;

    public final int msgLoadCategory = 101;

    public List<Model_Classify> classifyList = new ArrayList<>();
    public List<Model_LiveProgram> liveProgramList = new ArrayList<>();
    public ArrayList<String> keywordList = new ArrayList<>();

    /**
     * Receivers and handler are built with this activity; registerReceivers registers both
     * receivers and onDestroy unregisters them.
     */
    public BroadcastReceiver historyReceiver = new HistoryReceiver(this);
    public BroadcastReceiver installReceiver = new InstallReceiver(this);
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new HandlerCallback(this);

    public RequestOptions imageOptions;
    public String apkUrl;

    /**
     * When true, loadHomeJson reads packaged asset files instead of saved preferences; the three
     * strings below hold each asset after its first read.
     */
    public boolean useLocalJson;
    public String movieCache;
    public String animeCache;
    public String recommendCache;

    /**
     * 统一接收，延迟 500 ms 再拉取数据
     */
    public final void delayLoadData(int typeId) {
        // Removing the pending message makes fast tab switching load only the last tab: clicks on
        // ids 5 and then 7, 200 ms apart, deliver a single message carrying 7, 500 ms after the
        // second click.
        mHandler.removeMessages(msgLoadCategory); // 去重
        Message msg = mHandler.obtainMessage();
        msg.what = msgLoadCategory;
        // The id travels boxed as an Integer in obj.
        msg.obj = typeId;
        mHandler.sendMessageDelayed(msg, 500);
    }

    public final void showLiveView() {
        // Shows the live container and hides the loading animation, the recommend content, history
        // and the empty state.
        findViewById(R.id.fl_live).setVisibility(View.VISIBLE);
        loadingAnim.setVisibility(View.GONE);
        findViewById(R.id.live_content).setVisibility(View.VISIBLE);
        findViewById(com.owen.focus.R.id.content).setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        clearHistoryButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // countryCode is set at the end of onCreate; LiveListCallback receives this activity to
        // apply the result.
        Requests.loadLiveListDefault(countryCode, new LiveListCallback(this));
    }

    public final void showHistoryLayout() {//展示观看记录
        try {
            // History is shown and the other two containers made invisible before the database
            // query, so a failure still leaves the history area visible.
            historyLayout.setVisibility(View.VISIBLE);
            findViewById(com.owen.focus.R.id.content).setVisibility(View.INVISIBLE);
            findViewById(R.id.live_content).setVisibility(View.INVISIBLE);
            // Rows are added to datas after the adapter is built from it, and a single
            // notifyDataSetChanged follows the loop.
            List<ItemEntryBean> datas = new ArrayList<>();
            historyAdapter = new ItemEntryAdapter(datas, NewHomeDynaApiActivity.this, NewHomeDynaApiActivity.this, itemBgResId);
            recycler.setAdapter(historyAdapter);
            // Editable mode lets items be removed, which reports back through onItemRemoved with
            // type 1.
            historyAdapter.setEditable(true);
            // Returns the saved history records; an empty list selects the empty-state branch.
            List<Model_history> list_hist = DatabaseManager.getInstance(getBaseContext()).queryHistory();
            if (list_hist.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                for (int i = 0; i < list_hist.size(); i++) {
                    // Caps the grid at 60 rows: with 75 records, indices 0 to 59 are added and the
                    // loop breaks at 60.
                    if (i < 60) {
                        ItemEntryBean bean = new ItemEntryBean();
                        String json = list_hist.get(i).getJson();
                        // Each record keeps a VodProgram as JSON; HistoryType supplies the generic
                        // type Gson needs to parse it.
                        VodProgram vodProgram = new Gson().fromJson(json, new HistoryType(this).getType());
                        bean.setItemType(1);
                        bean.setTitle(vodProgram.getName());
                        bean.setLogo(vodProgram.getLogo());
                        // A sid that is not a whole number throws here, and the outer catch hides
                        // the loading animation and stops adding rows.
                        bean.setSid(Integer.valueOf(vodProgram.getSid()));
                        bean.setName(vodProgram.getName());
                        bean.setLanguage(vodProgram.getLanguage());
                        bean.setType(2);
                        datas.add(bean);
                    } else {
                        break;
                    }
                }
                historyAdapter.notifyDataSetChanged();
                loadingAnim.setVisibility(View.GONE);
            } else {
                // With no records, the empty layout shows the recent-play icon and text in place
                // of the grid.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.recent_play);
                emptyTip.setText(getResources().getString(R.string.home_recent_play_empty));
            }
        } catch (Exception e) {
            loadingAnim.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final void initContentFragment() {//初始化内容碎片
        // The recommend fragment is added to the shared content container under the tag "content".
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        contentFragment = new RecommendPageFragment();
        contentFragment.setOnContentListener(this);
        // The content fragment is kept in contentFragment for focus and back-to-top handling.
        transaction.add(com.owen.focus.R.id.content, contentFragment, "content");
        // commit only schedules the add; contentFragment is assigned at once but attached later on
        // the main thread.
        transaction.commit();
    }

    public final void initLiveChannelFragment() {//初始化直播频道碎片
        // Same pattern as initContentFragment, placing the live channel fragment in live_content
        // under the tag "live_content".
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        liveFragment = new LiveChannelFragment();
        liveFragment.setOnLiveChannelListener(this);
        transaction.add(R.id.live_content, liveFragment, "live_content");
        transaction.commit();
    }

    /**
     * 注册广播
     */
    public final void registerReceivers() {
        // Each receiver gets its own filter with one action; msgReceiver is created here, the
        // other two when the fields are initialised.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.ACTION_UPDATE);
        msgReceiver = new MsgBroadcastReceiver(this);
        // The exit button in showExitDialog also unregisters this receiver before the process
        // ends.
        registerReceiver(msgReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.ACTION_INSTALL);
        registerReceiver(installReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.ACTION_HISTORY);
        registerReceiver(historyReceiver, filter);
    }

    /**
     * 语音搜索
     */
    public final void openVoiceSearch() {
        // Opens the speech search screen with a fixed keyword extra; the new-task flag goes with
        // the base-context intent.
        Intent intent = new Intent(getBaseContext(), Search_OnlineSpeechActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", "午夜的柳枝");
        startActivity(intent);
    }

    /**
     * 启动时钟
     */
    public final void startClock() {
        // ClockTask runs on the Timer's own background thread, first after 1000 ms and then every
        // 1000 ms.
        Timer mTimer = new Timer();
        mTimer.schedule(new ClockTask(this), 1000, 1000);
    }

    @Override
    public void goFirst() {
        typeList.requestFocus();
        typeList.setSelection(mPosition);
        mAdapter.setSelected(mPosition);
    }

    /**
     * 初始化视图控件
     */
    public final void initView() {
        // Builds a "language_COUNTRY" code from the first configured locale on API 24 and later,
        // or from the single legacy locale field before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localList = getResources().getConfiguration().getLocales();
            locale = localList.get(0);
            language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            locale = getResources().getConfiguration().locale;
            language = locale.getLanguage() + "_" + locale.getCountry();
        }
        // Only the listed codes are kept and any other becomes "en": en_US turns into "en" while
        // ja_JP stays "ja_JP". loadHomeJson puts this value into its cache key and URL.
        switch (language) {
            case "zh_CN":
            case "zh_HK":
            case "ja_JP":
            case "ko_KR":
            case "in_ID":
            case "ms_MY":
            case "vi_VN":
            case "fil_PH":
            case "zh_TW":
            case "th_TH":
            case "hi_IN":
            case "ta-rIN":
            case "te-rIN":
                break;
            default:
                language = "en";
                break;
        }
        tipLayout = (LinearLayout) findViewById(R.id.ll_tip);

        topLayout = (LinearLayout) findViewById(R.id.ll_top_lay);
        // The top bar is also published through a static AppConfig field.
        AppConfig.topLayout = topLayout;
        bottomBackLayout = (LinearLayout) findViewById(R.id.ll_bottom_back);
        historyLayout = (LinearLayout) findViewById(R.id.ll_his_lay);

        recycler = (ExtendRecyclerView) findViewById(R.id.recycler);
        // Six columns is the row width for history and collect items; the item animator is turned
        // off.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(null);
        recycler.setFirstUpListener(this);
        clearHistoryButton = (TextView) findViewById(R.id.clear_history);
        clearHistoryButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_lay);
        emptyIcon = (ImageView) findViewById(R.id.iv_empty_icon);
        emptyTip = (TextView) findViewById(R.id.tv_empty_tip);
        loadingAnim = (ImageView) findViewById(R.id.loading_anim);
        // The loading view's background must be an AnimationDrawable, or this cast throws; it
        // keeps animating until the view is hidden.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingAnim.getBackground();
        animationDrawable.start();

        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        typeList = (GridView) findViewById(R.id.type_list);
        tvAbout = (TextView) findViewById(R.id.tvAbout);
        tvSetting = (TextView) findViewById(R.id.tvSetting);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        try {
            packageName = getPackageName();
            // When the app runs under the one package name checked here, the top buttons, item
            // border, back-to-top image, message colour and clear button take the star-themed
            // resources; otherwise only the search background and item border are set.
            if (packageName.equals("com.yby.v6.star")) {
                searchLayout.setBackgroundResource(R.drawable.home_search_selector_star);
                collectLayout.setBackgroundResource(R.drawable.home_search_selector_star);
                settingLayout.setBackgroundResource(R.drawable.home_search_selector_star);
                itemBgResId = R.drawable.star_boader_line;
                ImageView backToTopView = (ImageView) findViewById(R.id.iv_toast_back);
                backToTopView.setImageResource(R.drawable.back_to_top_star);
                TextView textView = (TextView) findViewById(R.id.tv_message);
                textView.setTextColor(getResources().getColor(R.color.color_ffa54f));
                clearHistoryButton.setBackgroundResource(R.drawable.home_clear_history_orange_selector);
            } else {
                searchLayout.setBackgroundResource(R.drawable.home_search_selector);
                itemBgResId = R.drawable.item_white_boader_line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        // The three top buttons share one focus effect: on focus they grow to 1.1 scale, rise to
        // translationZ 1 and show their icon at full alpha with white text; on losing focus they
        // return to scale 1.0, Z 0, alpha 0.6 and translucent white text.
        searchLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.1f);
                animator.scaleY(1.1f);
                animator.translationZ(1);
                animator.start();
                searchLayout.findViewById(R.id.imgSearch).setAlpha(1f);
                tvSearch.setTextColor(getResources().getColor(R.color.white));
            } else {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.0f);
                animator.scaleY(1.0f);
                animator.translationZ(0);
                animator.start();
                searchLayout.findViewById(R.id.imgSearch).setAlpha(0.6f);
                tvSearch.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }
        });
        collectLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.1f);
                animator.scaleY(1.1f);
                animator.translationZ(1);
                animator.start();
                collectLayout.findViewById(R.id.imgAbout).setAlpha(1f);
                tvAbout.setTextColor(getResources().getColor(R.color.white));
            } else {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.0f);
                animator.scaleY(1.0f);
                animator.translationZ(0);
                animator.start();
                collectLayout.findViewById(R.id.imgAbout).setAlpha(0.6f);
                tvAbout.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }
        });
        settingLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.1f);
                animator.scaleY(1.1f);
                animator.translationZ(1);
                animator.start();
                settingLayout.findViewById(R.id.imgSetting).setAlpha(1f);
                tvSetting.setTextColor(getResources().getColor(R.color.white));
            } else {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.0f);
                animator.scaleY(1.0f);
                animator.translationZ(0);
                animator.start();
                settingLayout.findViewById(R.id.imgSetting).setAlpha(0.6f);
                tvSetting.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }
        });
        dataText = (TextView) findViewById(R.id.tv_data);
        timeText = (TextView) findViewById(R.id.tv_time);
        imageOptions = new RequestOptions();
        // Shared image options: high load priority, with pic_loading shown while loading and on
        // error.
        imageOptions.priority(Priority.HIGH).placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading);
        // Both fragments are added last, after setContentView in onCreate has created their
        // containers.
        initContentFragment();
        initLiveChannelFragment();
    }

    public final void initData() {
        // The clock starts before the tabs are built.
        startClock();
        // Two fixed tabs come first, live (id 1) and history (id 2), both with display type 0 and
        // both marked not loaded.
        mDatas.add(new GridTypeBean(typeIdLive, getResources().getString(R.string.home_lable_live), 0));
        mLoadMap.put(typeIdLive, false);
        mDatas.add(new GridTypeBean(2, getResources().getString(R.string.home_lable_history), 0));
        mLoadMap.put(2, false);
        getPackageName();
        // The launch intent must carry list_guide; FirstTitleType supplies the generic type for
        // parsing it.
        String jsonStr = getIntent().getStringExtra("list_guide");
        FirstTitleBean bean = new Gson().fromJson(jsonStr, new FirstTitleType(this).getType());
        List<FirstTitleBean.DataBean> beanList = bean.getData();
        // Each category becomes a tab with its id, name and display type; a repeated id adds
        // another tab but shares one mLoadMap flag, since put overwrites.
        for (int i = 0; i < beanList.size(); i++) {
            int id = beanList.get(i).getId();
            String name = beanList.get(i).getName();
            int displayType = bean.getData().get(i).getDisplayType();
            mDatas.add(new GridTypeBean(id, name, displayType, 0, 0));
            mLoadMap.put(id, false);
        }
        mAdapter = new TypeAdapter(this, mDatas);
        typeList.setAdapter(mAdapter);
        // One column per tab keeps every tab on a single row, so two fixed tabs plus six
        // categories give eight columns.
        typeList.setNumColumns(mDatas.size());

        // The history tab at position 1 starts as the selection.
        typeList.setSelection(mPosition);
        mAdapter.setCurrent(mPosition, false);


        // The synthetic DPAD_CENTER runs on its own thread, because Instrumentation key injection
        // must not be called from the main thread. focusLocked starts true, so clicks on display-type-0
        // tabs are ignored until this press has been sent and the flag is cleared.
        typeList.postDelayed(() -> {
            new Thread(() -> {
                try {
                    Instrumentation inst = new Instrumentation();
                    // The press reaches whichever view holds focus when it is sent; if sending
                    // throws, the catch leaves focusLocked true and display-type-0 tabs stay
                    // unclickable.
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER);
                    focusLocked = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }, 300);
        // Selection changes while moving along the row are handled by TypeItemSelectedListener.
        typeList.setOnItemSelectedListener(new TypeItemSelectedListener(this));
        // Losing focus saves the tab view at mPosition and hides the hint row; gaining focus shows
        // the hints and asks the content fragment to focus its top.
        typeList.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                focusView = typeList.getChildAt(mPosition);
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                if (contentFragment != null) {
                    contentFragment.requestTopFocus();
                }
            }
        });
        typeList.setOnItemClickListener((parent, view, position, id) -> {
            focusView = view;
            // Display type 0 tabs switch content on this screen; display type 1 tabs open a
            // second-level screen; other types only record typeName.
            if (mDatas.get(position).getDisplayType() == 0) {
                try {
                    if (focusLocked) {
                        // This early return also skips the mPosition update at the end of the
                        // listener.
                        return;
                    }
                    // Routing is by position, not id: position 0 is live and 1 is history because
                    // initData adds those two first.
                    if (position == 0) {//直播
                        showLiveView();
                    } else if (position == 1) {//观看记录
                        showHistoryLayout();
                    } else {
                        findViewById(com.owen.focus.R.id.content).setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        clearHistoryButton.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        // Category content is loaded by tab id through the 500 ms debounce.
                        delayLoadData(mDatas.get(position).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                typeName = mDatas.get(position).getName();
                if (mDatas.get(position).getDisplayType() == 1) {
                    // If the second-level data for this id is not cached yet, the loading
                    // animation shows and loadSecondLevel fetches it; otherwise the second-level
                    // screen opens at once.
                    if (Main_model.Second_Info.get(mDatas.get(position).getId()) == null) {
                        loadingAnim.setVisibility(View.VISIBLE);
                        loadSecondLevel(mDatas.get(position).getId());
                    } else {
                        NewSecondStarActivity.launch(this, mDatas.get(position).getId(), typeName);
                    }
                }
            }
            // Reached for every tab type, including type 1 tabs that open another screen.
            mPosition = position;
        });
        initFocusView();//初始化焦点提示
    }

    /**
     * 弹出退出悬浮框
     */
    public void showExitDialog() {
        // Builds the exit popup from exit_pop sized to its content; cancel only dismisses it when
        // it is showing.
        View view = View.inflate(this, R.layout.exit_pop, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);//取消
        tv_cancel.setOnClickListener(v -> {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        });
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_exit);//退出
        ImageView ivCode = (ImageView) view.findViewById(R.id.exit_qrcode);//二维码
        // Loaded with qrOptions, so each popup fetches the image again and falls back to the
        // exit_qrcode drawable.
        Glide.with(getBaseContext()).load(qrCodeUrl).apply(qrOptions).into(ivCode);
        // Exit dismisses the popup, unregisters msgReceiver, finishes this activity and then ends
        // the process.
        tv_exit.setOnClickListener(v -> {
            if (window != null && window.isShowing()) {
                window.dismiss();
                unregisterReceiver(msgReceiver);
                NewHomeDynaApiActivity.this.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // packageName is set in initView, so the popup expects initView to have run.
        if (packageName.equals("com.yby.v6.star")) {
            tv_cancel.setBackgroundResource(R.drawable.exit_btn_star_selector);
            tv_exit.setBackgroundResource(R.drawable.exit_btn_star_selector);
        }

        window.setTouchable(true);
        // A focusable popup takes key events, so the remote's keys reach its two buttons.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_ee7337)));
        //让popupwindow在父控件正中心显示，后面为x,y的偏移量
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
        //另一种方法是，它是以父控件左下角为参照物，向右向下的偏移量。
        window.showAsDropDown(view, 100, 100);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Before any key is dispatched, the bottom back bar is synced with
        // AppConfig.liveFullscreen: hidden during fullscreen live, shown otherwise.
        if (AppConfig.liveFullscreen) {
            bottomBackLayout.setVisibility(View.GONE);
        } else {
            bottomBackLayout.setVisibility(View.VISIBLE);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 按下键盘上的键（点击键盘上的键不松开时不断地重复执行）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD_DOWN on the search, collect or setting button moves focus to the tab row and
        // consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (typeList.hasFocusable() && (searchLayout.hasFocus() || collectLayout.hasFocus() || settingLayout.hasFocus())) {
                goFirst();
                return true;
            }
        }
        switch (keyCode) {
            // Key 7 opens voice search and is consumed; digits 0 to 4, 6, 8 and 9 go into
            // setNumber and still fall through to the default handling, and 5 is not buffered.
            case KeyEvent.KEYCODE_7://语音搜索
                openVoiceSearch();
                return true;
            case KeyEvent.KEYCODE_0:
                setNumber("0");
                break;
            case KeyEvent.KEYCODE_1:
                setNumber("1");
                break;
            case KeyEvent.KEYCODE_2:
                setNumber("2");
                break;
            case KeyEvent.KEYCODE_3:
                setNumber("3");
                break;
            case KeyEvent.KEYCODE_4:
                setNumber("4");
                break;
            case KeyEvent.KEYCODE_6:
                setNumber("6");
                break;
            case KeyEvent.KEYCODE_8:
                setNumber("8");
                break;
            case KeyEvent.KEYCODE_9:
                setNumber("9");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化焦点提示文本
     */
    public final void initFocusView() {
        // Builds one hidden hint per tab, each with weight 1.0 in tipLayout; it must run after
        // mDatas is complete, and each call adds a further set of views.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        mFocusTextViews = new TextView[mDatas.size()];
        TextView text;
        for (int i = 0; i < mDatas.size(); ++i) {
            text = new TextView(this);
            text.setText(getResources().getString(R.string.home_focus_select_tip));
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(param);
            text.setVisibility(View.INVISIBLE);
            text.setTextColor(Color.WHITE);
            text.setTextSize(13);
            mFocusTextViews[i] = text;
            tipLayout.addView(text);
        }
    }

    /**
     * 拼接数字键，匹配隐藏指令
     */
    public final void setNumber(String number) {
        // Each code must equal the whole buffer. The buffer is emptied on a match, and starts
        // again from the new digit once it is no longer the start of a code.
        keyBuffer += number;
        if (keyBuffer.equals("00")) {
            keyBuffer = "";
            // Example: keys 3, 0, 0 give "3" (not a prefix, restarts as "3"), then "30" (restarts
            // as "0"), then "00", which runs HiddenMenuTask on an IO thread.
            com.xuexiang.rxutil2.rxjava.RxJavaUtils.doInIOThread(new HiddenMenuTask(this, null));
        } else if (keyBuffer.equals("1122")) {
            keyBuffer = "";
            // Plan ids 1, 2 and 0 are applied at once and saved under default_plan_id, which
            // applyPlaybackPlan reads on the next onCreate.
            com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(1);
            PrefsUtil.put(getBaseContext(), "default_plan_id", 1);
            com.hjq.toast.ToastUtils.show("Replace the playback kernel IJK");
        } else if (keyBuffer.equals("1133")) {
            keyBuffer = "";
            com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(2);
            PrefsUtil.put(getBaseContext(), "default_plan_id", 2);
            com.hjq.toast.ToastUtils.show("Replace the playback kernel EXO");
        } else if (keyBuffer.equals("1144")) {
            keyBuffer = "";
            com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(0);
            PrefsUtil.put(getBaseContext(), "default_plan_id", 0);
            com.hjq.toast.ToastUtils.show("Replace the playback kernel MediaPlayer");
        } else if (keyBuffer.equals("1111")) {
            keyBuffer = "";
            // Flips the static useHttpReplay flag; this code does not save it.
            if (AppConfig.useHttpReplay) {
                AppConfig.useHttpReplay = false;
                com.hjq.toast.ToastUtils.show("关闭http回源");
            } else {
                AppConfig.useHttpReplay = true;
                com.hjq.toast.ToastUtils.show("开启http回源");
            }
        } else if (!keyBuffer.matches("0|1|11|11[1-4]")) {
            keyBuffer = number;
        }
    }

    public final void loadSecondLevel(int id) {
        // Requests the second-level data for one tab id with a MAC-based parameter set and the
        // current time in milliseconds as a string; SecondLevelCallback receives the id to match
        // the reply.
        HttpRequest.send(AppConfig.second_left, ParamBuilder.buildMacParam(id), "" + System.currentTimeMillis(), new SecondLevelCallback(this, id));
    }

    @Override
    public void onClick(View v) {
        try {
            // Dispatches on the clicked view's id; all branches share one try, and errors are only
            // printed.
            if (v.getId() == R.id.ll_search) {
                NewSearchActivity.launch(this);
            } else if (v.getId() == R.id.clear_history) {
                // Clearing empties the adapter's list, shows the empty state and moves focus to
                // tab 0 before deleting the stored records.
                topLayout.setVisibility(View.VISIBLE);
                historyAdapter.getItems().clear();
                historyAdapter.notifyDataSetChanged();
                clearHistoryButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.recent_play);
                emptyTip.setText(getResources().getString(R.string.home_recent_play_empty));
                //清除空后要获取焦点
                typeList.requestFocus();
                typeList.setSelection(0);
                mAdapter.setSelected(0);
                // The database delete runs last, so an exception in any UI step above skips it.
                DatabaseManager.getInstance(getBaseContext()).deleteAll(Model_history.class);
            } else if (v.getId() == R.id.ll_collect) {
                startActivity(new Intent(getBaseContext(), CollectActivity.class));
            } else if (v.getId() == R.id.ll_setting) {
                startActivity(new Intent(getBaseContext(), SettingActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取周几
     */
    public String formatWeekDay(Date time) {
        String[] WEEK_NAME = new String[]{
                "Sun", "Mon", "Tues",
                "Wed", "Thur", "Fri", "Sat"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and subtracting 1 gives an array
        // index: Wednesday is 4, index 3, "Wed".
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return WEEK_NAME[index];
    }

    @Override
    public void onFirstUp(int index) {
        // Only index 1 acts: search becomes focusable and focus returns to the tab at mPosition.
        if (index == 1) {
            searchLayout.setFocusable(true);
            typeList.requestFocus();
            typeList.setSelection(mPosition);
            mAdapter.setSelected(mPosition);
        }
    }

    @Override
    public void onFocusUp() {
        // Posts msgFocusUp so the handling runs later through mHandler on the main looper rather
        // than inside the fragment's callback.
        mHandler.sendEmptyMessage(msgFocusUp);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // registerReceivers and initData, which use those views.
        setContentView(R.layout.activity_new_home_dyna);
        mContext = this;
        // Logs whether onCreate is running on the main thread.
        Debuger.printfError("StrictMode", Looper.myLooper() == Looper.getMainLooper() ? "主线程" : "子线程");
        initView();
        registerReceivers();
        //首先读取缓存是不是有列表
        String lastVersion = MyApplication.storedVersion;
        String lastUrl = MyApplication.storedUrl;
        // A saved list version and URL, both non-empty, trigger the player-list request before the
        // tabs are built.
        if (!TextUtils.isEmpty(lastVersion) && !TextUtils.isEmpty(lastUrl)) {
            loadPlayerList(lastUrl, lastVersion);
        }
        MyApplication.isLoading = true;
        // A non-empty searchKeyword reopens search with it as the keyword.
        if (!TextUtils.isEmpty(MyApplication.searchKeyword)) {
            Intent intent = new Intent(this, Search_OnlineSpeechActivity.class);
            intent.putExtra("keyword", MyApplication.searchKeyword);
            startActivity(intent);
        }
        // initData needs typeList from initView and the list_guide extra from the launch intent.
        initData();

        // The dispatcher is given this context, logging, a 1000 ms wait timeout and one start
        // task, then started and awaited before the playback plan is applied.
        d.E.a.b.AppStartTaskDispatcher dispatcher = d.E.a.b.AppStartTaskDispatcher.getInstance();
        dispatcher.setContext(this);
        dispatcher.setShowLog(true);
        dispatcher.setAllTaskWaitTimeOut(1000L);
        dispatcher.addAppStartTask(new AppStartTaskBT(MyApplication.getInstance()));
        dispatcher.start();
        dispatcher.await();

        // Restores the playback kernel saved by the hidden key codes.
        applyPlaybackPlan();

        // The country code is set last; showLiveView passes it to the live-list request.
        this.countryCode = ParamBuilder.getCountryCode();
    }

    @Override
    public void onResume() {
        // Asks for a garbage collection, which the runtime may treat only as a hint.
        System.gc();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The calls share one try, so an exception from one, such as unregisterReceiver on a
        // receiver the exit button already removed, skips the calls after it.
        try {
            unregisterReceiver(msgReceiver);
            unregisterReceiver(installReceiver);
            unregisterReceiver(historyReceiver);
            c.a.a.PushClient.unsubscribe("app2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Outside fullscreen live, a category tab (mPosition above 1) scrolls content back to the
        // top and hides the back bar; tabs 0 and 1, or fullscreen live, open the exit popup. For
        // example, mPosition 3 scrolls to the top.
        if (!AppConfig.liveFullscreen && mPosition > 1) {
            contentFragment.backToTop();
            bottomBackLayout.setVisibility(View.GONE);
        } else {//弹出退出对话框
            showExitDialog();
        }
    }

    /**
     * 按保存的方案设置播放内核
     */
    public final void applyPlaybackPlan() {
        try {
            // Reads the saved plan with 1 as the default; 0, 1 and 2 are passed through and any
            // other value becomes 1, so a stored 5 gives plan 1. A stored value that is not an
            // Integer fails the cast, and the catch leaves the kernel unchanged.
            int planId = (Integer) PrefsUtil.get(getBaseContext(), "default_plan_id", 1);
            switch (planId) {
                case 0:
                    com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(0);
                    break;
                case 1:
                    com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(1);
                    break;
                case 2:
                    com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(2);
                    break;
                default:
                    com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求播放列表
     */
    public final void loadPlayerList(String listed, String version) {
        // The file name joins region and list id: region "x" and list "abc" give the CDN base
        // followed by "listsinne/x_abc.json".
        String urlPath = AppConstants.CdnConfig.baseUrl + "listsinne/" + AppConfig.listRegion + "_" + listed + ".json";
        Request.Builder builder = new Request.Builder();
        builder.url(urlPath);
        // The device's MAC and model go in headers, along with browser-style Accept and User-Agent
        // values.
        builder.addHeader("mac", AppConfig.NetworkInfo.mac);
        builder.addHeader("model", AppConfig.NetworkInfo.MODEL);
        builder.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.get();
        Request request = builder.build();
        // The call is queued asynchronously; PlayerListCallback receives the version that went
        // with this URL.
        HttpClient2.getClient().newCall(request).enqueue(new PlayerListCallback(this, version));
    }

    /**
     * 加载首页数据
     */
    public final void loadHomeJson(String host, int index) {
        // Index 14 with language "en" gives key "14_en", used for both the remote file name and
        // the preferences cache key.
        String key = index + "_" + language;
        String json_url;
        if (TextUtils.isEmpty(AppConfig.domainCache.get(host))) {
            json_url = "http://" + host + "/vodrecommend/main_" + key + ".json";
        } else {
            json_url = "http://" + AppConfig.domainCache.get(host) + "/vodrecommend/main_" + key + ".json";
        }
        Debuger.printfError("url---", json_url);
        //请求流程, 先获取本地的json,如果获取到, 则直接显示, 然后在下载远程的json, 再覆盖一遍, 如果本地的json为空, 则请求网络
        String json = "";
        if (useLocalJson) {//使用打包在assets下面的文件
            // Packaged assets exist only for indexes 14, 25 and 8888, each read once and then kept
            // in its field; any other index leaves json empty and goes to the network.
            if (index == 14) {
                if (TextUtils.isEmpty(movieCache)) {
                    json = JsonAssetReader.readAsset(this, "home_movie.json");
                    movieCache = json;
                } else {
                    json = movieCache;
                }
            } else if (index == 25) {
                if (TextUtils.isEmpty(animeCache)) {
                    json = JsonAssetReader.readAsset(this, "home_anime.json");
                    animeCache = json;
                } else {
                    json = animeCache;
                }
            } else if (index == 8888) {
                if (TextUtils.isEmpty(recommendCache)) {
                    json = JsonAssetReader.readAsset(this, "home_recomd.json");
                    recommendCache = json;
                } else {
                    json = recommendCache;
                }
            }
        } else {
            // Otherwise the last response saved under the key is used, or "" when none exists.
            json = (String) PrefsUtil.get(this, key, "");
        }
        Log.e("RRRRR", key + "==json===" + json);
        // Cached JSON hides the loading view and is shown through JsonLoadRunnable on the UI
        // thread, then refreshed from the network only while this tab's flag is false, with
        // islocal true.
        if (!TextUtils.isEmpty(json)) {
            mHandler.sendEmptyMessage(msgHideLoading);
            runOnUiThread(new JsonLoadRunnable(this, json, index));
            if (!mLoadMap.get(index)) {
                requestJson(json_url, host, index, key, true);
            }
        } else {
            // With nothing cached, a tab already marked loaded is left alone; otherwise the
            // network request goes out with islocal false.
            if (mLoadMap.get(index)) {
                return;
            }
            requestJson(json_url, host, index, key, false);
        }
    }

    public final void requestJson(String url, String host, int index, String key, boolean islocal) {
        // The Host header keeps the original host even when the URL uses a replacement from
        // domainCache; HomeJsonCallback gets the index, key and islocal flag to apply the reply.
        BaseRequest requestBuilder = OkGo.get(url);
        requestBuilder.headers("host", host);
        requestBuilder.execute(new HomeJsonCallback(this, index, key, islocal));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the install-permission screen, installation starts only if the app may
        // now request installs and an apkUrl has been set.
        if (requestCode == ApkInstaller.REQUEST_CODE_INSTALL && getPackageManager().canRequestPackageInstalls()) {
            if (!TextUtils.isEmpty(apkUrl)) {
                new ApkInstaller(this, apkUrl).install();
            }
        }
    }

    /**
     * 观看记录获得焦点时，决定是否显示清除按钮
     */
    @Override
    public void onItemFocus(int index) {
        // The clear button shows only for the last six items, e.g. with 14 items for indices 8 to
        // 13, and only while mPosition is 1 (the history tab).
        if (index >= historyAdapter.getItems().size() - 6 && mPosition == 1) {
            clearHistoryButton.setVisibility(View.VISIBLE);
        } else {
            clearHistoryButton.setVisibility(View.GONE);
        }
    }

    /**
     * 删除条目后处理空列表和焦点，type 1 为观看记录，2 为收藏
     */
    @Override
    public void onItemRemoved(int position, int type) {
        try {
            // Type 1 sends focus back to tab 0 and type 2 to tab 1 when the list empties or the
            // first item is removed.
            if (type == 1) {
                if (historyAdapter.getItems().size() == 0) {
                    clearHistoryButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyIcon.setImageResource(R.drawable.recent_play);
                    emptyTip.setText(getResources().getString(R.string.home_recent_play_empty));
                    typeList.requestFocus();
                    typeList.setSelection(0);
                    mAdapter.setSelected(0);
                    return;
                }
                if (position == 0) {
                    typeList.requestFocus();
                    typeList.setSelection(0);
                    mAdapter.setSelected(0);
                    return;
                }
                // Otherwise focus moves to the item before the removed position.
                recycler.getLayoutManager().findViewByPosition(position - 1).requestFocus();
            } else if (type == 2) {
                if (historyAdapter.getItems().size() == 0) {
                    typeList.requestFocus();
                    typeList.setSelection(1);
                    mAdapter.setSelected(1);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyIcon.setImageResource(R.drawable.collect_empty);
                    emptyTip.setText(getResources().getString(R.string.home_collect_empty));
                    return;
                }
                if (position == 0) {
                    typeList.requestFocus();
                    typeList.setSelection(1);
                    mAdapter.setSelected(1);
                    return;
                }
                recycler.getLayoutManager().findViewByPosition(position - 1).requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
