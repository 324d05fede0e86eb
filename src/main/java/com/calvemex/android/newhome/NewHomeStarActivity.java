/*
 * Runs a TV home screen whose horizontal tab row of categories decides what is shown below it; the
 * row is built from three fixed tabs (live, history, collect) plus tabs decoded from the
 * "list_guide" intent extra. Selecting a tab reaches onPositionChanged, which shows the live
 * fragment, a six-column history or collect grid read from the local database, a recommendation
 * page loaded through a debounced MainHandler message, or a second-level activity. Network loads
 * (app list, VOD list, recommendation JSON, live list) go through callback objects that are handed
 * this activity. Remote-control keys are routed by onKeyDown: D-pad edges shake the top buttons or
 * nudge the focused card, and digit sequences in setNumber switch the player kernel or clean the
 * cache. onCreate builds the views and fragments in initViews before initCategories and the key
 * handlers use them.
 */
package com.calvemex.android.newhome;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.dolit.utils.common.Debuger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.veldavia.http.model.AppListData;
import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.activity.CollectActivity;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.calvemex.android.newhome.model.GridTypeBean;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.newhome.widget.ExtendRecyclerView;
import com.yby.v10.rh.tv.R;

import app.remote.AppConfig;
import app.remote.HttpClient2;
import app.remote.HttpRequest;
import app.remote.ParamBuilder;
import app.remote.Requests;
import app.remote.install.ApkInstaller;
import app.base.remote.util.JsonAssetReader;
import app.util2.PrefsUtil;
import app.log.DebugLog;
import app.data.local.db.helper.DatabaseManager;
import app.device.DeviceCapability;
import app.common.task.util.TaskExecutor;
import app.core.AppConstants;
import app.newhome.handlers.AppListLoader;
import app.newhome.handlers.AppListTypeToken;
import app.newhome.handlers.CacheCleanTask;
import app.newhome.handlers.ClockTask;
import app.newhome.handlers.ContentRequestCallback;
import app.newhome.handlers.CountryCallback;
import app.newhome.handlers.GuideTitleTypeToken;
import app.newhome.handlers.FocusAnimListener;
import app.newhome.handlers.InstallPathReceiver;
import app.newhome.handlers.MainHandler;
import app.newhome.handlers.PageLoadRunnable;
import app.newhome.handlers.ProgramRequestCallback;
import app.newhome.handlers.ResetFocusTask;
import app.newhome.handlers.SecondAnimListener;
import app.newhome.handlers.SecondInfoCallback;
import app.newhome.handlers.TabFocusListener;
import app.newhome.handlers.VodProgramTypeToken;
import app.ui.adapter.ItemEntryAdapter;
import app.ui.adapter.OnPositionChangeListener;
import app.ui.adapter.TypeCardPresenter;
import live.fragment.RecommendPageFragment;
import live.fragment.LiveChannelFragment;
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
import java.util.Random;
import java.util.Timer;

public class NewHomeStarActivity extends FragmentActivity
        implements View.OnClickListener, ItemEntryAdapter.OnEventListener, RecommendPageFragment.FragmentListener
        , ExtendRecyclerView.FirstUpListener, LiveChannelFragment.FragmentListener, OnPositionChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Border drawable handed to every ItemEntryAdapter built here. initViews replaces it according
     * to the package name before any history or collect grid is created.
     */
    public int itemBackgroundRes = R.drawable.item_white_boader_line;
    public int typeFocusBackgroundRes = R.drawable.home_type_bg_focus_select;
    public MsgBroadcastReceiver msgReceiver;
    public String apkUrl;
    public View focusedView;

    public HorizontalGridView focusedGrid;
    public TextView clearButton;
    public LinearLayout collectLayout, searchLayout, settingLayout, historyLayout, emptyLayout, topLayout, bottomLayout, tipLayout;
    public HorizontalGridView typeList;
    public ExtendRecyclerView recyclerView;
    public TextView dataText, timeText;
    public ImageView imgSearch, imgSetting, imgAbout, iv_network;
    public TextView mainTitle;
    public ImageView loadingAnim, emptyIcon, home_bg;
    public TextView emptyTipText;
    public ItemEntryAdapter itemAdapter;
    /**
     * Registered on typeList in initViews and removed again in onDestroy, so the same instance
     * must be kept for the removal to match.
     */
    public final OnChildViewHolderSelectedListener tabListener = new TabFocusListener(this);
    /**
     * Id of the first fixed tab that initCategories adds. The history and collect tabs use the
     * literal ids 2 and 3 instead of a named constant.
     */
    public final int typeIdLive = 1;
    public final int typeIdRecommend = 8;

    public final int typeIdTen = 10;
    public final int typeIdEleven = 11;
    public final int typeIdTwelve = 12;
    public final int typeIdThirteen = 13;

    public final int keyDigit8 = 15;
    public final int keyDigit9 = 16;
    public final int keyStar = 17;
    public final int keyPound = 18;
    public final int requestCodeLaunch = 1004;
    /**
     * Digits collected by setNumber. It is reset to "" after a code matches, or to the newest
     * digit once it can no longer grow into a code.
     */
    public String keyBuffer = "";
    public RequestOptions imageOptions;
    public RecommendPageFragment contentFragment;
    public String ipInfoUrl = "https://api.myip.la/en?json";
    public String countryCode;
    public String qrCodeUrl = AppConfig.exitQrUrl;
    /**
     * Both memory and disk caching are turned off, so the exit dialog fetches the QR image again
     * each time it opens. The bundled exit_qrcode drawable is shown while loading and also on
     * error.
     */
    public RequestOptions qrOptions = new RequestOptions().placeholder(R.drawable.exit_qrcode).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.exit_qrcode).dontAnimate();
    public String currentPackage;
    /**
     * Index into gridTypes of the current tab, not a tab id. The start value 3 points at the first
     * tab after the three fixed ones. onBackPressed reads values above 2 as content tabs, and
     * onScrolled reads 1 as the history tab.
     */
    public int mPosition = 3;
    /**
     * The "what" of the delayed load message. sendLoadMessage removes any pending message with
     * this value before queueing a new one.
     */
    public final int msgLoadCategory = 101;
    /**
     * The live tab does nothing in onPositionChanged while this is still empty.
     */
    public String appListJson = "";
    public TransitionDrawable transitionDrawable;
    public Resources resources;
    public String TAG = "decoder";

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new MainHandler(this);
    /**
     * Backgrounds that cross-fade when the history, live or collect view opens. lastBgIndex names
     * the image on screen and bgIndex the one faded to.
     */
    public int[] backgroundResIds = new int[]{R.drawable.bg01,
            R.drawable.bg02,
            R.drawable.bg03,
            R.drawable.bg04,
            R.drawable.bg05,
            R.drawable.bg06,
    };
    public Random random = new Random();
    public int bgIndex = 0;
    public int lastBgIndex = 0;
    public LiveChannelFragment liveFragment;
    /**
     * Read but never written in this class. The value 8888 selects the recommend-page branches in
     * onKeyDown, onBackPressed and showCollectView, and it is also the id that loadRecommendData
     * maps to the bundled home_recomd.json.
     */
    public int currentCategoryId = 8888;
    public Locale locale;
    public String language;
    public String categoryName;
    /**
     * When true, loadRecommendData reads bundled asset JSON for ids 14, 25 and 8888 instead of the
     * preference cache.
     */
    public boolean localMode;
    /**
     * Asset text kept after its first read, so each asset file is read from disk at most once
     * while its cache string stays non-empty.
     */
    public String movieCache, animeCache, recommendCache;
    public List<Model_Classify> classifyList = new ArrayList<>();
    public List<Model_LiveProgram> liveProgramList = new ArrayList<>();
    public ArrayList<String> channelIds = new ArrayList<>();
    public ArrayList<GridTypeBean> gridTypes = new ArrayList<>();
    /**
     * Per tab id, whether fresh data has been fetched. initCategories seeds every tab with false.
     * loadRecommendData unboxes the value for the id it is given, so that id needs an entry here.
     */
    public Map<Integer, Boolean> loadedStates = new HashMap<>();
    public ArrayObjectAdapter mAdapter;
    /**
     * Stays true until the synthetic DPAD_CENTER press scheduled in initCategories has been sent.
     * While it is true, onPositionChanged ignores tabs with display type 0. It is cleared from a
     * background thread.
     */
    public boolean focusLocked = true;
    public AppListData appListData;
    /**
     * Two halves of the shake built by shakeView. Each call replaces both animators.
     */
    public ObjectAnimator firstAnimator;
    public ObjectAnimator secondAnimator;

    /**
     * Registered for ACTION_INSTALL in registerReceivers and unregistered in onDestroy.
     */
    public BroadcastReceiver installReceiver = new InstallPathReceiver(this);

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        Debuger.printfError("StrictMode", Looper.myLooper() == Looper.getMainLooper() ? "主线程" : "子线程");
        // initViews has to run first: initCategories, registerReceivers' later users and the key
        // handlers all use the views and fragments it creates.
        initViews();
        registerReceivers();
        // The app list is requested only when MyApplication already holds both a stored version
        // and a stored URL. Otherwise no request starts here.
        String lastVersion = MyApplication.storedVersion;
        String lastUrl = MyApplication.storedUrl;
        if (!TextUtils.isEmpty(lastVersion) && !TextUtils.isEmpty(lastUrl)) {
            requestAppList(lastUrl, lastVersion);
        }
        MyApplication.isLoading = true;

        // A pending searchKeyword opens the search screen with it as the keyword right away.
        if (!TextUtils.isEmpty(MyApplication.searchKeyword)) {
            Intent intent1 = new Intent(this, Search_OnlineSpeechActivity.class);
            intent1.putExtra("keyword", MyApplication.searchKeyword);
            startActivity(intent1);
        }
        // Builds the tabs. It depends on typeList and tipLayout, which initViews has already
        // looked up.
        initCategories();

        // One startup task is added with a 1000 ms wait limit for all tasks. await is called on
        // the UI thread before the player kernel and country code are set up.
        d.E.a.b.AppStartTaskDispatcher scheduler = d.E.a.b.AppStartTaskDispatcher.getInstance();
        scheduler.setContext(this);
        scheduler.setShowLog(true);
        scheduler.setAllTaskWaitTimeOut(1000L);
        // 添加 APP 启动必要的任务
        scheduler.addAppStartTask(new AppStartTaskBT(MyApplication.getInstance()));
        // 启动
        scheduler.start();
        scheduler.await();

        // Restores the player kernel saved by setNumber before any playback can start from this
        // screen.
        applyPlayerKernel();
        // Kept for showLiveView, which sends it with the default live-list request.
        countryCode = ParamBuilder.getCountryCode();

    }

    /**
     * Reads "default_plan_id" (default 1) and passes 0, 1 or 2 straight to PlayerConfig; any other
     * number becomes 1. If the stored value is not an Integer, the cast throws, the error is
     * printed, and PlayerConfig is left as it was.
     */
    public final void applyPlayerKernel() {
        try {
            int playerPlanId = (Integer) PrefsUtil.get(getBaseContext(), "default_plan_id", 1);
            switch (playerPlanId) {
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

    public final void initViews() {
        imgSearch = findViewById(R.id.imgSearch);
        imgSetting = findViewById(R.id.imgSetting);
        imgAbout = findViewById(R.id.imgAbout);
        iv_network = findViewById(R.id.iv_network);
        home_bg = findViewById(R.id.home_bg);
        // 获取系统语言 需要进行判断适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上
            locale = getResources().getConfiguration().getLocales().get(0);
            // For example, a locale of Chinese (Taiwan) gives "zh_TW", which the switch below
            // keeps. An English (US) locale gives "en_US", which falls to the default and becomes
            // "en".
            language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            //7.0以下
            locale = getResources().getConfiguration().locale;
            language = locale.getLanguage() + "_" + locale.getCountry();
        }
        // The resulting string becomes part of the recommendation tag and the VOD list path, so
        // only the listed values and "en" are ever sent.
        switch (language) {

            case "in_ID":
            case "ms_MY":
            case "vi_VN":
            case "fil_PH":
            case "ja_JP":
            case "zh_HK":
            case "zh_CN":
            case "zh_TW":
            case "ko_KR":
            case "th_TH":
            case "hi_IN":
            case "ta-rIN":
            case "te-rIN":
                break;
            default:
                language = "en";
                break;
        }
        Debuger.printfError("当前系统语言 ---- " + language);
        tipLayout = findViewById(R.id.ll_tip);
        topLayout = findViewById(R.id.ll_top_lay);
        // Also published on AppConfig so code outside this activity can reach the top bar.
        AppConfig.topLayout = topLayout;
        bottomLayout = findViewById(R.id.ll_bottom_back);
        historyLayout = findViewById(R.id.ll_his_lay);
        recyclerView = findViewById(R.id.recycler);

        // Six columns per row. onScrolled treats the last six items as the final row.
        GridLayoutManager llm = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(llm);//添加布局管理器
        // With no item animator, adapter swaps and notifyDataSetChanged show immediately without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setFirstUpListener(this);
        clearButton = findViewById(R.id.clear_history);
        clearButton.setOnClickListener(this);
        emptyLayout = findViewById(R.id.ll_empty_lay);
        emptyIcon = findViewById(R.id.iv_empty_icon);
        emptyTipText = findViewById(R.id.tv_empty_tip);
        loadingAnim = findViewById(R.id.loading_anim);
        ((AnimationDrawable) loadingAnim.getBackground()).start();

        searchLayout = findViewById(R.id.ll_search);
        settingLayout = findViewById(R.id.ll_setting);
        collectLayout = findViewById(R.id.ll_collect);

        typeList = findViewById(R.id.type_list);
        // The tab row takes focus first, so D-pad input starts there.
        typeList.requestFocus();
        typeList.setFocusable(true);
        typeList.addOnChildViewHolderSelectedListener(tabListener);

        // 添加焦点改变事件
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);

        tvAbout = findViewById(R.id.tvAbout);
        tvSearch = findViewById(R.id.tvSearch);
        tvSetting = findViewById(R.id.tvSetting);
        try {
            // currentPackage is set only here. showExitDialog later compares it again to choose
            // the button style, so it must be assigned before that dialog can open.
            currentPackage = getPackageName();
            if (currentPackage.equals("com.yby.v6.star")) {
                searchLayout.setBackgroundResource(R.drawable.home_search_selector_star);//设置搜索框样式
                collectLayout.setBackgroundResource(R.drawable.home_search_selector_star);//设置搜索框样式
                itemBackgroundRes = R.drawable.star_boader_line;//设置边框背景

                ImageView imgToTop = (ImageView) findViewById(R.id.iv_toast_back);
                imgToTop.setImageResource(R.drawable.back_to_top_star);
                TextView textTip = findViewById(R.id.tv_message);
                textTip.setTextColor(getResources().getColor(R.color.color_ffa54f));
                clearButton.setBackgroundResource(R.drawable.home_clear_history_orange_selector);

            } else {
                searchLayout.setBackgroundResource(R.drawable.home_search_selector);//设置搜索框样式
                itemBackgroundRes = R.drawable.item_white_boader_line;//设置边框背景
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        // The three top buttons share one pattern: on focus they scale to 110% and rise on Z with
        // white text, and on losing focus they return to normal size with translucent text.
        searchLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewPropertyAnimatorCompat propertyAnimator = ViewCompat.animate(v).scaleX(1.1f).scaleY(1.1f).translationZ(1.0f);
                propertyAnimator.start();
                tvSearch.setTextColor(getResources().getColor(R.color.white));
            } else {
                ViewPropertyAnimatorCompat propertyAnimator = ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f);
                propertyAnimator.start();
                tvSearch.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }

        });
        // The collect button also swaps its icon between the focused and unfocused drawables.
        collectLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewPropertyAnimatorCompat propertyAnimator = ViewCompat.animate(v).scaleX(1.1f).scaleY(1.1f).translationZ(1.0f);
                propertyAnimator.start();
                tvAbout.setTextColor(getResources().getColor(R.color.white));
                imgAbout.setBackground(getResources().getDrawable(R.drawable.icon_about50));

            } else {
                ViewPropertyAnimatorCompat propertyAnimator = ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f);
                propertyAnimator.start();
                tvAbout.setTextColor(getResources().getColor(R.color.color_transparent_white));
                imgAbout.setBackground(getResources().getDrawable(R.drawable.icon_about_white));

            }

        });
        settingLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewPropertyAnimatorCompat propertyAnimator = ViewCompat.animate(v).scaleX(1.1f).scaleY(1.1f).translationZ(1.0f);
                propertyAnimator.start();
                tvSetting.setTextColor(getResources().getColor(R.color.white));

            } else {
                ViewPropertyAnimatorCompat propertyAnimator = ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f);
                propertyAnimator.start();
                tvSetting.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }

        });

        dataText = findViewById(R.id.tv_data);
        timeText = findViewById(R.id.tv_time);
        imageOptions = new RequestOptions();
        // High-priority loads, with the loading picture used both as placeholder and on error.
        imageOptions.priority(Priority.HIGH).placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading);
        // The two fragments are added only after their container views exist. Both commits are
        // asynchronous, so the fragments' views are not available yet when this method returns.
        attachContentFragment();
        attachLiveFragment();

    }


    public final void initCategories() {
        // Starts a one-second clock tick before the tabs are built.
        startClockTimer();
        // The fixed tabs sit at indexes 0, 1 and 2. onPositionChanged picks the live, history and
        // collect views by these indexes, so nothing may be inserted before them.
        gridTypes.add(new GridTypeBean(typeIdLive, getResources().getString(R.string.home_lable_live), 0));
        loadedStates.put(typeIdLive, false);
        gridTypes.add(new GridTypeBean(2, getResources().getString(R.string.home_lable_history), 0));
        loadedStates.put(2, false);
        gridTypes.add(new GridTypeBean(3, getResources().getString(R.string.home_lable_collect), 0));
        loadedStates.put(3, false);
        // The activity must be started with this extra. For a missing extra Gson returns null, and
        // title.getData() then throws.
        String listGuide = getIntent().getStringExtra("list_guide");
        FirstTitleBean title = new Gson().fromJson(listGuide, new GuideTitleTypeToken(NewHomeStarActivity.this).getType());
        List<FirstTitleBean.DataBean> titleData = title.getData();
        for (int i = 0; i < titleData.size(); ++i) {
            int type_id = titleData.get(i).getId();
            String name = titleData.get(i).getName();
            // Tab ids 47 to 51 take a localized string in place of the server-supplied name.
            switch (type_id) {
                case 47:
                    name = getResources().getString(R.string.search_online_etdh);
                    break;
                case 48:
                    name = getResources().getString(R.string.search_online_etgq);
                    break;
                case 49:
                    name = getResources().getString(R.string.search_online_xxyd);
                    break;
                case 50:
                    name = getResources().getString(R.string.search_online_zjqm);
                    break;
                case 51:
                    name = getResources().getString(R.string.search_online_etyy);
                    break;
                default:
                    break;
            }
            int type_display = title.getData().get(i).getDisplayType();
            // 小于 7.0 的不展示 4K 分类
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !DeviceCapability.checkCapability(getBaseContext()) || !name.equals("4K")) {
                gridTypes.add(new GridTypeBean(type_id, name, type_display, 0, 0));
                loadedStates.put(type_id, false);
            }
        }
        // Each GridTypeBean is drawn by TypeCardPresenter. The row is bridged to typeList through
        // ItemBridgeAdapter below.
        mAdapter = new ArrayObjectAdapter(new TypeCardPresenter(NewHomeStarActivity.this));
        if (mAdapter != null) {
            mAdapter.addAll(0, gridTypes);
            focusedGrid = getTypeGridView();
            // Preselects the tab at mPosition (3) when it exists and otherwise the first tab.
            // getChildAt only finds a child that is already laid out, so mainTitle can stay null
            // here.
            if (gridTypes.size() > mPosition) {
                if (focusedGrid != null) {
                    focusedGrid.setSelectedPositionSmooth(mPosition);
                    View viewByPosition = focusedGrid.getChildAt(mPosition);
                    if (viewByPosition != null) {
                        mainTitle = (TextView) viewByPosition.findViewById(R.id.tv_main_title);
                    }
                }
            } else {
                if (gridTypes.size() > 0) {
                    if (getTypeGridView() != null) {
                        focusedGrid.setSelectedPositionSmooth(0);
                        View viewByPosition = focusedGrid.getChildAt(0);
                        if (viewByPosition != null) {
                            mainTitle = (TextView) viewByPosition.findViewById(R.id.tv_main_title);
                        }
                    }
                }
            }
        }
        ItemBridgeAdapter tabAdapter = new ItemBridgeAdapter(mAdapter);
        typeList.setAdapter(tabAdapter);
        // 300 ms after this is posted, a worker thread injects a DPAD_CENTER press, because
        // Instrumentation's synchronous key injection cannot run on the main thread. Only then is
        // focusLocked cleared. If injection throws, the lock stays on and display-type-0 tabs keep
        // being ignored.
        typeList.postDelayed(() -> {
            new Thread(() -> {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER);
                    focusLocked = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }, 300);

        // On losing focus, the tab view at mPosition is remembered and the tip row is hidden. On
        // gaining focus, the tips show and both fragments refresh their focus state.
        typeList.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                focusedView = typeList.getChildAt(mPosition);
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                if (contentFragment != null) {
                    contentFragment.refreshFocus();
                }
                if (liveFragment != null) {
                    liveFragment.refreshFocus();
                }
            }
        });

        // Needs gridTypes to be complete, because it creates one tip per tab.
        initTipViews();
    }

    public HorizontalGridView getTypeGridView() {
        return typeList;
    }

    /**
     * 退出前的提示
     */
    public void showExitDialog() {
        // The popup is built anew on each call, so its listeners capture this instance's
        // popWindow.
        View view = View.inflate(NewHomeStarActivity.this, R.layout.exit_pop, null);// view
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//宽高
        TextView popupwindow_calcel = view.findViewById(R.id.tv_cancel);
        popupwindow_calcel.setOnClickListener(v -> {
            if (popWindow != null && popWindow.isShowing())
                popWindow.dismiss();
        });
        TextView tv_exit = view.findViewById(R.id.tv_exit);
        ImageView ivQrExit = (ImageView) view.findViewById(R.id.exit_qrcode);
        // Uses qrOptions, so the QR image is fetched without any cache.
        Glide.with(getBaseContext())
                .load(qrCodeUrl)
                .apply(qrOptions)
                .into(ivQrExit);
        // Exit dismisses the popup, unregisters the push receiver, finishes the activity, and then
        // ends the whole process.
        tv_exit.setOnClickListener(v -> {
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
                // 取消接收推送广播
                unregisterReceiver(msgReceiver);
                this.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        if (currentPackage.equals("com.yby.v6.star")) {
            popupwindow_calcel.setBackgroundResource(R.drawable.exit_btn_star_selector);
            tv_exit.setBackgroundResource(R.drawable.exit_btn_star_selector);
        }
        // Focusable, so D-pad keys go to the popup's buttons while it is shown.
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_ee7337)));
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popWindow.showAsDropDown(view, 100, 100);
    }

    @Override
    public void onFirstUp() {
        // Only forwards the event. MainHandler decides what message 11 does.
        mHandler.sendEmptyMessage(11);
    }


    public final void initTipViews() {
        // A weight of 1.0 on each tip splits tipLayout evenly, one slot per tab, so tipViews[i]
        // lines up with gridTypes index i. All tips start invisible.
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        tipViews = new TextView[gridTypes.size()];
        for (int i = 0; i < gridTypes.size(); ++i) {
            TextView tipTv = new TextView(this);
            tipTv.setText(getResources().getString(R.string.home_focus_select_tip));
            tipTv.setGravity(Gravity.CENTER);
            tipTv.setLayoutParams(tipParams);
            tipTv.setVisibility(View.INVISIBLE);
            tipTv.setTextColor(Color.WHITE);
            tipTv.setTextSize(13);
            tipViews[i] = tipTv;
            tipLayout.addView(tipTv);
        }
    }

    @Override
    public void onFocusSwitch(int type) {
        // Type 1 sends focus back to the tab row. AppConfig.focusOnTypeList records where focus
        // is, and dispatchKeyEvent and onBackPressed read it. On tab index 3 the fragment's vKong
        // view is also hidden.
        if (type == 1) {
            typeList.setFocusable(true);
            typeList.requestFocus();
            AppConfig.focusOnTypeList = true;
            if (mPosition == 3) {
                contentFragment.getView().findViewById(R.id.vKong).setVisibility(View.INVISIBLE);
            }
        } else {
            AppConfig.focusOnTypeList = false;
        }
    }

    public final void showHistoryView() {
        try {
            // Picks a new background and fades from the one on screen over 1000 ms. lastBgIndex is
            // updated only at the end of the try, so a failure leaves it unchanged.
            bgIndex = random.nextInt(5);
            transitionDrawable = new TransitionDrawable(new Drawable[]{getResources().getDrawable(backgroundResIds[lastBgIndex]), getResources().getDrawable(backgroundResIds[bgIndex])});
            home_bg.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(1000);

            // The history grid replaces both the recommendation content and the live content.
            historyLayout.setVisibility(View.VISIBLE);
            findViewById(com.owen.focus.R.id.content).setVisibility(View.GONE);
            findViewById(R.id.live_content).setVisibility(View.GONE);
            List<ItemEntryBean> datas = new ArrayList<>();
            // A fresh adapter wraps the empty datas list, and rows are appended to that same list
            // afterwards, so notifyDataSetChanged shows them.
            itemAdapter = new ItemEntryAdapter(datas, this, this, itemBackgroundRes);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setSelectable(true);
            List<Model_history> list = DatabaseManager.getInstance(getBaseContext()).queryHistory();
            // 有播放记录,显示历史
            if (list.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    // Caps the grid at 60 entries, indexes 0 to 59.
                    if (i >= 60) {
                        break;
                    }
                    ItemEntryBean itemEntryBean = new ItemEntryBean();
                    String json = list.get(i).getJson();
                    // Each history row stores a serialized VodProgram. A bad JSON string or a
                    // non-numeric sid throws here, skips the rest, and lands in the catch below,
                    // which hides the loading animation.
                    VodProgram vodProgram = new Gson().fromJson(json, new VodProgramTypeToken(this).getType());
                    // Item type 1 marks history entries. onItemFocus uses the same value to
                    // restore the empty-history state.
                    itemEntryBean.setItemType(1);
                    itemEntryBean.setTitle(vodProgram.getName());
                    itemEntryBean.setLogo(vodProgram.getLogo());
                    itemEntryBean.setSid(Integer.valueOf(vodProgram.getSid()));
                    itemEntryBean.setName(vodProgram.getName());
                    itemEntryBean.setLanguage(vodProgram.getLanguage());
                    itemEntryBean.setType(2);
                    datas.add(itemEntryBean);
                }
                itemAdapter.notifyDataSetChanged();
                loadingAnim.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.recent_play);
                emptyTipText.setText(getResources().getString(R.string.home_recent_play_empty));
            }
            lastBgIndex = bgIndex;
        } catch (Exception e) {
            loadingAnim.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * One tip per tab, filled by initTipViews in gridTypes order.
     */
    public TextView[] tipViews;

    /**
     * Hides the loading animation at once. The live list itself comes back through
     * CountryCallback.
     */
    public final void showLiveView() {
        loadingAnim.setVisibility(View.GONE);
        bgIndex = random.nextInt(5);
        transitionDrawable = new TransitionDrawable(new Drawable[]{getResources().getDrawable(backgroundResIds[lastBgIndex]), getResources().getDrawable(backgroundResIds[bgIndex])});
        home_bg.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(1000);

        findViewById(R.id.fl_live).setVisibility(View.VISIBLE);
        findViewById(R.id.live_content).setVisibility(View.VISIBLE);
        findViewById(com.owen.focus.R.id.content).setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // 根据设备的国家code 进行区分
        Requests.loadLiveListDefault(countryCode, new CountryCallback(this));
        lastBgIndex = bgIndex;
    }

    public TextView tvAbout;
    public TextView tvSearch;
    public TextView tvSetting;

    @Override
    public void onPositionChanged(int pos) {
        int id = 0;
        for (int i = 0; i < gridTypes.size(); ++i) {
            if (gridTypes.get(i).getId() == pos) {
                id = i;
            }
        }
        try {
            // Display type 0 is shown inside this screen, and display type 1 opens a second-level
            // screen. Any other type only records categoryName.
            if (gridTypes.get(id).getDisplayType() == 0) {
                try {
                    // This return leaves the whole method, so mPosition is not updated while the
                    // lock is on.
                    if (focusLocked) return;
                    if (id == 0) {// 直播
                        if (!appListJson.equals("")) {
                            // The live tab loads only after appListJson has been filled; it
                            // opens page 1, channel 0.
                            handleAppListData(appListJson, 1, 0);
                        }
                    } else if (id == 1) {// 历史
                        showHistoryView();
                    } else if (id == 2) {// 收藏
                        showCollectView();
                    } else {// 首页显示
                        // Every tab after the fixed three shows the recommendation fragment. Its
                        // data loads after the debounce in sendLoadMessage, keyed by the tab's id.
                        findViewById(com.owen.focus.R.id.content).setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        int tag = gridTypes.get(id).getId();
                        sendLoadMessage(tag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                categoryName = gridTypes.get(id).getName();
                if (gridTypes.get(id).getDisplayType() == 1) {
                    // Once Second_Info holds this tab's data, the next screen opens directly.
                    // Otherwise the loading animation shows and loadVodList asks
                    // SecondInfoCallback to handle the result.
                    if (Main_model.Second_Info.get(gridTypes.get(id).getId()) == null) {
                        loadingAnim.setVisibility(View.VISIBLE);
                        loadVodList(AppConfig.defaultHost, gridTypes.get(id).getId());
                    } else {
                        NewSecondStarActivity.launch(this, gridTypes.get(id).getId(), categoryName);
                    }
                }
            }
            // Stored after either branch, even when a second-level screen was launched.
            mPosition = id;

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendLoadMessage(int key) {
        // Debounces loading. For example, moving across tabs 10, 11 and 12 within 500 ms leaves
        // only the message for 12, so only the last tab loads.
        mHandler.removeMessages(msgLoadCategory);
        Message msg = mHandler.obtainMessage();
        msg.what = msgLoadCategory;
        msg.obj = key;
        mHandler.sendMessageDelayed(msg, 500);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before every key is dispatched. The bottom bar shows only while focus is away from
        // the tab row.
        if (AppConfig.focusOnTypeList) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        return super.dispatchKeyEvent(event);
    }


    public final void attachContentFragment() {
        // The fragment is added under the tag "content". Code that calls contentFragment.getView()
        // relies on this commit having been carried out.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        contentFragment = new RecommendPageFragment();
        contentFragment.setListener(this);
        ft.add(com.owen.focus.R.id.content, contentFragment, "content");
        ft.commit();
    }

    public final void attachLiveFragment() {
        // The live fragment is registered as "live_content" in its own container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        liveFragment = new LiveChannelFragment();
        liveFragment.setListener(this);
        ft.add(R.id.live_content, liveFragment, "live_content");
        ft.commit();
    }

    public final void registerReceivers() {
        // The push-message receiver and the install receiver each get their own filter. Both are
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_UPDATE);
        msgReceiver = new MsgBroadcastReceiver(this);
        registerReceiver(msgReceiver, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(AppConstants.BroadcastActions.ACTION_INSTALL);
        registerReceiver(installReceiver, intentFilter1);
    }

    public final void openVoiceSearch() {
        Intent intent = new Intent(getBaseContext(), Search_OnlineSpeechActivity.class);
        // NEW_TASK is set because the intent is started from the base context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A fixed keyword is sent with the request.
        intent.putExtra("keyword", "午夜的柳枝");
        startActivity(intent);
    }

    public final void startClockTimer() {
        // A Timer runs ClockTask on its own thread, first after 1 s and then every 1 s.
        Timer clocktimer = new Timer();
        clocktimer.schedule(new ClockTask(this), 1000, 1000);
    }

    @Override
    public void requestTypeListFocus() {
        typeList.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the install-permission screen returns, the install is tried again only when the
        // permission is now granted and an APK URL was recorded.
        if (requestCode == ApkInstaller.REQUEST_CODE_INSTALL && getPackageManager().canRequestPackageInstalls()
                && !TextUtils.isEmpty(apkUrl)) {
            // 安装
            new ApkInstaller(this, apkUrl).install();
        }
    }

    @Override
    public void onBackPressed() {
        // When focus is inside a content tab (index above 2), Back scrolls the page to the top and
        // returns focus to the tabs. In every other case the exit dialog opens. For example, Back
        // on the live tab always asks to exit.
        if (!AppConfig.focusOnTypeList && mPosition > 2) {
            // Only pages other than the recommend page also hide vKong.
            if (currentCategoryId == 8888) {
                contentFragment.backToTop();
                bottomLayout.setVisibility(View.GONE);
            } else {
                contentFragment.backToTop();
                contentFragment.getView().findViewById(R.id.vKong).setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
            typeList.requestFocus();
        } else {
            showExitDialog();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        try {
            if (id == R.id.ll_search) {
                NewSearchActivity.launch(this);
            } else if (id == R.id.clear_history) {
                //清空历史
                topLayout.setVisibility(View.VISIBLE);
                itemAdapter.getItems().clear();
                itemAdapter.notifyDataSetChanged();
                clearButton.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.recent_play);
                emptyTipText.setText(getResources().getString(R.string.home_recent_play_empty));
                typeList.requestFocus();
                DatabaseManager.getInstance(getBaseContext()).deleteAll(Model_history.class);
            } else if (id == R.id.ll_collect) {
                Intent intent = new Intent(getBaseContext(), CollectActivity.class);
                startActivity(intent);
            } else if (id == R.id.ll_setting) {
                Intent intent = new Intent(getBaseContext(), SettingActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in one try block, so if an earlier step throws, the steps after it are
        // skipped.
        super.onDestroy();
        try {
            unregisterReceiver(msgReceiver);
            unregisterReceiver(installReceiver);
            // Drops the push subscription for the topic "app2".
            c.a.a.PushClient.unsubscribe("app2");
            typeList.removeOnChildViewHolderSelectedListener(tabListener);
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Log.e(TAG, "onGlobalFocusChanged newFocus: " + newFocus);
        Log.e(TAG, "onGlobalFocusChanged oldFocus: " + oldFocus);
        // Nothing is styled when either side is null, which happens on the very first focus in the
        // window.
        if (newFocus == null || oldFocus == null) {
            return;
        }
        // The first case moves between two tab titles and highlights the new one. The second
        // enters the tab row from elsewhere. The third leaves the row: the old title stays bold on
        // home_search_bg, marking the selected tab while focus is in the content.
        if (newFocus.getId() == R.id.tv_main_title && oldFocus.getId() == R.id.tv_main_title) {
            ((TextView) newFocus).setTextColor(getResources().getColor(R.color.white));
            ((TextView) newFocus).getPaint().setFakeBoldText(true);
            ((TextView) newFocus).setBackground(getResources().getDrawable(R.drawable.home_search_sel));

            ((TextView) oldFocus).setTextColor(getResources().getColor(R.color.white));
            ((TextView) oldFocus).getPaint().setFakeBoldText(false);
            ((TextView) oldFocus).setBackground(getResources().getDrawable(R.drawable.transport));

        } else if (newFocus.getId() == R.id.tv_main_title && oldFocus.getId() != R.id.tv_main_title) {
            ((TextView) newFocus).setTextColor(getResources().getColor(R.color.white));
            ((TextView) newFocus).getPaint().setFakeBoldText(true);
            ((TextView) newFocus).setBackground(getResources().getDrawable(R.drawable.home_search_sel));

        } else if (newFocus.getId() != R.id.tv_main_title && oldFocus.getId() == R.id.tv_main_title) {
            ((TextView) oldFocus).setTextColor(getResources().getColor(R.color.color_title_txt));
            ((TextView) oldFocus).getPaint().setFakeBoldText(true);
            ((TextView) oldFocus).setBackground(getResources().getDrawable(R.drawable.home_search_bg));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For any key pressed while focus is outside the tab row, both fragments refresh their
        // focus state first.
        if (!typeList.hasFocus()) {
            if (contentFragment != null) {
                contentFragment.refreshFocus();
            }
            if (liveFragment != null) {
                liveFragment.refreshFocus();
            }
        }
        // Up on a top button shakes it vertically, since nothing lies above. Up always returns
        // here, so it never reaches the digit switch or super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (searchLayout.hasFocus()) {
                shakeView(searchLayout, false);
            } else if (settingLayout.hasFocus()) {
                shakeView(settingLayout, false);
            } else if (collectLayout.hasFocus()) {
                shakeView(collectLayout, false);
            }
            // On the recommend page, positions 0 to 2 form the top row, so Up from there jumps to
            // the tab row and consumes the key.
            if (currentCategoryId == 8888 && contentFragment.currentPosition == 0
                    || currentCategoryId == 8888 && contentFragment.currentPosition == 1
                    || currentCategoryId == 8888 && contentFragment.currentPosition == 2) {
                typeList.setFocusable(true);
                typeList.requestFocus();
                return true;
            }
            return false;
        }
        // Down from any top button goes straight to the tab row.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && typeList.hasFocusable()
                && (searchLayout.hasFocus() || collectLayout.hasFocus() || settingLayout.hasFocus())) {
            typeList.requestFocus();
            return true;
        }
        // This branch, like the two shake branches below, does not return, so these keys still
        // reach the digit switch and super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && contentFragment.isTopReached && currentCategoryId == 8888) {
            contentFragment.getView().findViewById(R.id.vKong).setVisibility(View.GONE);
        } else if (keyCode == KeyEvent.KEYCODE_7) {
            openVoiceSearch();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && collectLayout.hasFocus()) {
            shakeView(collectLayout, true);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && searchLayout.hasFocus()) {
            shakeView(searchLayout, true);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left is acted on only when the card list has focus. On the recommend page the
            // left-edge cells come in pairs ten apart: 0 and 3, then 10 and 13, up to 50 and 53.
            // At an edge the focused card is nudged and the key consumed; anywhere else the
            // default focus search runs.
            if (contentFragment.getView().findViewById(R.id.list).hasFocus()) {
                int position = contentFragment.currentPosition;
                if (currentCategoryId == 8888) {
                    if (position != 0 && position != 3 && position != 10 && position != 13 && position != 20
                            && position != 23 && position != 30 && position != 33 && position != 40
                            && position != 43 && position != 50 && position != 53) {
                        return false;
                    }
                    contentFragment.animateFocusOffset(contentFragment.focusedView, 1.0f, 0f);
                    return true;
                }
                // On other categories, the left-edge cells follow a different layout. These
                // positions must match the grid used by RecommendPageFragment for that page type.
                if (position == 0 || position == 2 || position == 6 || position == 13 || position == 16
                        || position == 23 || position == 26 || position == 33 || position == 36
                        || position == 43 || position == 46) {
                    contentFragment.animateFocusOffset(contentFragment.focusedView, 1.0f, 0f);
                    return true;
                }
            }
            // Live-list positions 1, 4, 8 and 13 count as the left edge. If neither list has
            // focus, Left falls through to super.onKeyDown.
            if (liveFragment.getView().findViewById(R.id.live_list).hasFocus()) {
                int livePosition = liveFragment.currentPosition;
                if (livePosition != 1 && livePosition != 4 && livePosition != 8 && livePosition != 13) {
                    return false;
                }
                liveFragment.animateFocusOffset(liveFragment.focusedView, 1.0f, 0f);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right reads the fragment position whether or not its list has focus, and always
            // returns from this branch. On the recommend page the right edges are 2 and 8, then 12
            // and 18, up to 52 and 58, and the key is consumed only while the tab row lacks focus.
            int position = contentFragment.currentPosition;
            if (currentCategoryId == 8888) {
                if (position != 2 && position != 8 && position != 12 && position != 18 && position != 22
                        && position != 28 && position != 32 && position != 38 && position != 42
                        && position != 48 && position != 52 && position != 58) {
                    return false;
                }
                if (!typeList.hasFocus()) {
                    contentFragment.animateFocusOffset(contentFragment.focusedView, 1.0f, 0f);
                    return true;
                }
                return false;
            }
            // On other pages a content position that is not a right edge hands the check to the
            // live list, whose right edges are 3, 7, 11 and 14.
            if (position != 1 && position != 5 && position != 11 && position != 15 && position != 21
                    && position != 25 && position != 31 && position != 35 && position != 41
                    && position != 45 && position != 51) {
                int livePosition = liveFragment.currentPosition;
                if (livePosition != 3 && livePosition != 7 && livePosition != 11 && livePosition != 14) {
                    return false;
                }
                liveFragment.animateFocusOffset(liveFragment.focusedView, 1.0f, 0f);
                return true;
            }
            if (!typeList.hasFocus()) {
                contentFragment.animateFocusOffset(contentFragment.focusedView, 1.0f, 0f);
                return true;
            }
            return false;
        }
        // Digits 5 and 7 are left out of this switch, so setNumber never sees them.
        switch (keyCode) {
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
            default: {
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Requests a collection before resuming. The runtime may ignore this request.
        System.gc();
        super.onResume();
    }

    /**
     * Digits pile up in keyBuffer. It is cleared when the whole buffer equals one of the codes
     * below, and starts again from the new digit once it is no longer the start of a code.
     * KEYCODE_5 and KEYCODE_7 never reach here, so codes may only use the other digits.
     */
    public final void setNumber(String number) {
        keyBuffer += number;

        // "00" runs CacheCleanTask on TaskExecutor, off the UI thread.
        if (keyBuffer.equals("00")) {
            keyBuffer = "";
            TaskExecutor.getInstance().execute(new CacheCleanTask(this));
        } else if (keyBuffer.equals("1122")) {
            keyBuffer = "";
            com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(1);
            PrefsUtil.put(getBaseContext(), "default_plan_id", 1);
            DebugLog.print("Replace the playback kernel IJK");
        } else if (keyBuffer.equals("1133")) {
            keyBuffer = "";
            com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(2);
            PrefsUtil.put(getBaseContext(), "default_plan_id", 2);
            DebugLog.print("Replace the playback kernel EXO");
        } else if (keyBuffer.equals("1144")) {
            keyBuffer = "";
            com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(0);
            PrefsUtil.put(getBaseContext(), "default_plan_id", 0);
            DebugLog.print("Replace the playback kernel MediaPlayer");
        } else if (keyBuffer.equals("1111")) {
            keyBuffer = "";
            if (AppConfig.httpReplayEnabled) {
                AppConfig.httpReplayEnabled = false;
                DebugLog.print("关闭http回源");
            } else {
                AppConfig.httpReplayEnabled = true;
                DebugLog.print("开启http回源");
            }
        } else if (!keyBuffer.matches("0|1|11|11[1-4]")) {
            keyBuffer = number;
        }
    }

    public final void showCollectView() {
        try {
            bgIndex = random.nextInt(5);
            resources = getResources();
            // The fade is built only on API 21 and above. On older versions the previous
            // transitionDrawable is started again.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // On the recommend page the fade starts from the home_tuijian image instead of the
                // last background.
                if (currentCategoryId == 8888) {
                    transitionDrawable = new TransitionDrawable(new Drawable[]{resources.getDrawable(R.drawable.home_tuijian, null), getResources().getDrawable(backgroundResIds[bgIndex])});

                } else {
                    transitionDrawable = new TransitionDrawable(new Drawable[]{getResources().getDrawable(backgroundResIds[lastBgIndex]), getResources().getDrawable(backgroundResIds[bgIndex])});
                }

            }
            home_bg.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(1000);

            historyLayout.setVisibility(View.VISIBLE);
            findViewById(com.owen.focus.R.id.content).setVisibility(View.GONE);
            findViewById(R.id.live_content).setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            loadingAnim.setVisibility(View.GONE);
            // As in showHistoryView, rows are appended to the list the new adapter already wraps.
            List<ItemEntryBean> datas = new ArrayList<>();
            itemAdapter = new ItemEntryAdapter(datas, this, this, itemBackgroundRes);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setSelectable(true);
            // Favourites are stored as VodProgram rows. A null or empty result shows the
            // empty-favourites state.
            List<VodProgram> list = DatabaseManager.getInstance(getBaseContext()).queryAll(VodProgram.class);
            // 有收藏记录显示收藏记录
            if (list != null && list.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    ItemEntryBean itemEntryBean = new ItemEntryBean();
                    // Item type 2 marks favourites and matches case 2 in onItemFocus. Unlike
                    // history, each entry also carries isdspwd.
                    itemEntryBean.setItemType(2);
                    itemEntryBean.setTitle(list.get(i).getName());
                    itemEntryBean.setLogo(list.get(i).getLogo());
                    // A non-numeric sid throws here and ends the loop in the catch below.
                    itemEntryBean.setSid(Integer.valueOf(list.get(i).getSid()));
                    itemEntryBean.setIsdspwd(list.get(i).getIsdspwd());
                    itemEntryBean.setName(list.get(i).getName());
                    itemEntryBean.setLanguage(list.get(i).getLanguage());
                    itemEntryBean.setType(2);
                    datas.add(itemEntryBean);
                }
                itemAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.collect_empty);
                emptyTipText.setText(getResources().getString(R.string.home_collect_empty));
            }
            lastBgIndex = bgIndex;
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    // 加载推荐数据,有缓存的情况下,直接显示,若无,进行加载
    public final void loadRecommendData(String host, int id) {
        // For example, id 14 with language "en" gives the tag "14_en" and the file
        // main_14_en.json. The same tag keys the preference cache read below.
        String tag = id + "_" + language;
        String url;
        // domainCache lets a configured host stand in for the given one; without an entry the given
        // host is used as is.
        if (TextUtils.isEmpty(AppConfig.domainCache.get(host))) {
            url = "http://" + host + "/vodrecommend/main_" + tag + ".json";
        } else {
            url = "http://" + AppConfig.domainCache.get(host) + "/vodrecommend/main_" + tag + ".json";
        }
        Debuger.printfError("url---", url);
        String jsonStr = "";
        if (localMode) {
            // Only ids 14, 25 and 8888 have bundled files. For any other id in local mode jsonStr
            // stays empty, so the network branch runs.
            if (id == 14) {
                if (TextUtils.isEmpty(movieCache)) {
                    jsonStr = JsonAssetReader.readAsset(this, "home_movie.json");
                    movieCache = jsonStr;
                } else {
                    jsonStr = movieCache;
                }
            } else if (id == 25) {
                if (TextUtils.isEmpty(animeCache)) {
                    jsonStr = JsonAssetReader.readAsset(this, "home_anime.json");
                    animeCache = jsonStr;
                } else {
                    jsonStr = animeCache;
                }
            } else if (id == 8888) {
                if (TextUtils.isEmpty(recommendCache)) {
                    jsonStr = JsonAssetReader.readAsset(this, "home_recomd.json");
                    recommendCache = jsonStr;
                } else {
                    jsonStr = recommendCache;
                }
            }
        } else {
            // Outside local mode the last saved response for this tag is used, or "" when none was
            // saved.
            jsonStr = (String) PrefsUtil.get(this, tag, "");
        }

        // Cached text is shown at once through PageLoadRunnable and message 18. The network is
        // asked again only if this id has not been fetched yet, and the flag tells
        // ContentRequestCallback whether a page is already on screen.
        if (!TextUtils.isEmpty(jsonStr)) {
            mHandler.sendEmptyMessage(18);
            runOnUiThread(new PageLoadRunnable(this, jsonStr, id));
            if (!loadedStates.get(id)) {
                fetchRecommend(url, host, id, tag, true);
            }
        } else {
            if (!loadedStates.get(id)) {
                fetchRecommend(url, host, id, tag, false);
            }
        }
    }

    /**
     * 加载分类节目列表
     *
     * @param host 主机地址
     * @param id   分类id
     */
    public final void loadVodList(String host, int id) {
        // For example, id 20 with language "en" requests "<vodCode>_20_en.txt" under the vodlist
        // folder.
        String path = "/quartz6/file/vodlist/" + AppConfig.vodCode + "_" + id + "_" + language + ".txt";

        String url;
        if (TextUtils.isEmpty(AppConfig.domainCache.get(host))) {
            url = "http://" + host + path;
        } else {
            url = "http://" + AppConfig.domainCache.get(host) + path;
        }
        Debuger.printfError("url---", url);
        BaseRequest request = OkGo.get(url);
        // The "host" value passed here is always the original host, even when the URL uses the
        // domainCache substitute.
        request.headers("host", host);
        // The request is tagged with its path, so it can be found or cancelled by that path.
        request.tag(path);
        request.execute(new SecondInfoCallback(this, id));

    }

    /**
     * 请求程序分类列表
     */
    public final void requestAppList(String baseUrl, String currentVersion) {
        // The file name joins vodCode with the stored URL passed in as baseUrl. The CDN root comes
        // from CdnConfig.
        String path = AppConstants.CdnConfig.baseUrl + "listsinne/" + AppConfig.vodCode + "_" + baseUrl + ".json";
        Request.Builder builder = new Request.Builder();
        builder.url(path);
        // The device's mac and model go with the request as headers, alongside browser-style
        // Accept and User-Agent headers.
        builder.addHeader("mac", AppConfig.NetworkInfo.mac);
        builder.addHeader("model", AppConfig.NetworkInfo.MODEL);
        builder.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.get();
        Request request = builder.build();
        ProgramRequestCallback programRequestCallback = new ProgramRequestCallback(this, currentVersion);
        // Runs asynchronously on the shared client. ProgramRequestCallback receives the stored
        // version with the response.
        HttpClient2.getClient().newCall(request).enqueue(programRequestCallback);

    }

    public final void fetchRecommend(String url, String host, int id, String tag, boolean cachedAvailable) {
        BaseRequest request = OkGo.get(url);
        // The host header always carries the original host, matching loadVodList.
        request.headers("host", host);
        // 进行网络请求
        request.execute(new ContentRequestCallback(this, id, tag, cachedAvailable));
    }

    @Override
    public void onScrolled(int scrollUp) {
        // Assumes itemAdapter is already set, which happens once the history or collect view has
        // been shown.
        int size = itemAdapter.getItems().size();
        // The clear button shows only on the history tab (index 1), when the scroll reaches the
        // last six items, the final row of the six-column grid. For example, with 20 items it
        // appears from position 14 onward.
        if (scrollUp >= (size - 6) && mPosition == 1) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemFocus(int pos, int type) {
        switch (type) {
            case 1: // 播放记录
                try {
                    // If the list is now empty, the empty-history state is restored and focus goes
                    // back to the tab row.
                    if (itemAdapter.getItems().size() == 0) {
                        clearButton.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setImageResource(R.drawable.recent_play);
                        emptyTipText.setText(getResources().getString(R.string.home_recent_play_empty));
                        typeList.requestFocus();
                    } else {
                        // Removing the first item sends focus back to the tab row.
                        if (pos == 0) {
                            typeList.requestFocus();
                        } else {
                            // Focus moves to the item before the removed one, and any failure is
                            // caught below.
                            recyclerView.getLayoutManager().findViewByPosition(pos - 1).requestFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://收藏记录
                // Works like the history case, except that the clear button is not touched.
                try {
                    if (itemAdapter.getItems().size() == 0) {
                        typeList.requestFocus();
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setImageResource(R.drawable.collect_empty);
                        emptyTipText.setText(getResources().getString(R.string.home_collect_empty));
                    } else {
                        if (pos == 0) {
                            typeList.requestFocus();
                        } else {
                            recyclerView.getLayoutManager().findViewByPosition(pos - 1).requestFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    public final void launchPlayer(int classifyIndex, int channelIndex) {
        ComponentName componentName = new ComponentName(this, MyPlayerActivity.class);
        try {
            Intent intent1 = new Intent();
            // The full category and program lists are handed over through the MyApplication
            // instance, not the intent. Only the channel ids and the two starting indexes travel
            // as extras.
            MyApplication.getInstance().classifyList = classifyList;
            MyApplication.getInstance().liveProgramList = liveProgramList;
            intent1.putStringArrayListExtra("ids", channelIds);
            intent1.putExtra("classify", classifyIndex);
            intent1.putExtra("channelIndex", channelIndex);
            intent1.setComponent(componentName);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lists are cleared before parsing, even if parsing then fails. Only a response with
     * code 0 goes on to AppListLoader on a new thread.
     */
    public final void handleAppListData(String json, int indexPage, int indexChannel) {
        // appListData is assigned before the loader thread starts, so AppListLoader is created
        // after the parse has finished.
        classifyList.clear();
        liveProgramList.clear();
        try {
            if (TextUtils.isEmpty(json)) {
                Toast.makeText(NewHomeStarActivity.this, HttpRequest.TOAST_EMPTY_URL, Toast.LENGTH_LONG).show();
                return;
            }
            appListData = new Gson().fromJson(json, new AppListTypeToken(NewHomeStarActivity.this).getType());
            if (appListData == null || appListData.getCode() != 0) {
                Toast.makeText(NewHomeStarActivity.this, HttpRequest.TOAST_REQUEST_FAILED, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception shows "Code:800" instead of the request-failed message.
            Toast.makeText(NewHomeStarActivity.this, "Code:800", Toast.LENGTH_LONG).show();
            return;
        }

        // indexPage and indexChannel go to the loader unchanged. onPositionChanged passes page 1
        // and channel 0.
        new Thread(new AppListLoader(NewHomeStarActivity.this, indexPage, indexChannel)).start();

    }

    // 按键到边界时左右或上下抖动提示
    public final void shakeView(View view, boolean horizontal) {
        if (horizontal) {
            // Each half moves the view 10 px out along the chosen axis and back over 100 ms. Only
            // firstAnimator is started here.
            firstAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, 10.0f, 0.0f});
            secondAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, -10.0f, 0.0f});
        } else {
            firstAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, 10.0f, 0.0f});
            secondAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, -10.0f, 0.0f});
        }
        firstAnimator.setDuration(100L);
        secondAnimator.setDuration(100L);
        firstAnimator.getInterpolator();
        secondAnimator.getInterpolator();
        firstAnimator.addListener(new FocusAnimListener(this));
        secondAnimator.addListener(new SecondAnimListener(this));
        firstAnimator.start();
        // The handler is bound to the calling thread's looper, which is the main thread when
        // called from onKeyDown. ResetFocusTask runs 500 ms after the shake starts.
        new Handler().postDelayed(new ResetFocusTask(this), 500L);
    }

    public String getWeekDay(Date date) {
        String[] weekDays = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
        // directly. For example, Wednesday is 4, giving index 3, "Wed".
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[dayIndex < 0 ? 0 : dayIndex];
    }

}
