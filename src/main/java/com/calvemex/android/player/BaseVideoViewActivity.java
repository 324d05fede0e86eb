/*
 * Shows the detail page for one video program with an embedded player: it reads the program from
 * the launch intent, requests its details from the server, restores saved play progress, and lets
 * the user switch sources, page through episodes, mark a favorite or open a word-split search
 * popup. onCreate calls findViews, setListener, readIntentParams, bindVodInfo and loadPlayHistory
 * in that order. Views must be found before listeners are attached, and vodProgram must be read
 * before bindVodInfo and loadPlayHistory use it. Callback objects built with this activity
 * (detail, search, player events, delayed source switches) read and change its public state,
 * partly through the static accessors at the end. The lifecycle methods keep AppConfig.isActive in
 * step with the foreground state and pause, stop or release the player.
 */
package com.calvemex.android.player;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.VodBean;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.AspectFrameLayout;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.EpisodesBean;
import com.calvemex.android.model.KeyName;
import com.calvemex.android.model.OneKey;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.player.view.LockableNestedScrollView;
import com.moonclound.android.view.LevelMenuItem;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v10.rh.tv.R;

import app.adapter.EpisodesAdapter;
import app.adapter.EpisodesMenuAdapter;
import app.adapter.ParticipleAdapter;
import app.adapter.RecommendListAdapter;
import app.log.DebugLog;
import app.common.thread.ThreadUtil;
import app.data.local.db.helper.DatabaseManager;
import app.common.task.util.TaskExecutor;
import app.player.detail.DelayedFastSourceRunnable;
import app.player.detail.DelayedRoutineSourceRunnable;
import app.player.detail.DetailCallback;
import app.player.detail.EllipsisCheckRunnable;
import app.player.detail.NonScrollingFlexboxLayoutManager;
import app.player.detail.OpenSearchCallback;
import app.player.detail.PlaySourceItemListener;
import app.player.detail.PlayerEventListener;
import app.player.detail.PlayerMessageHandler;
import app.player.detail.ReleaseTask;
import app.player.detail.SearchCallback;
import app.player.detail.SeriesItemListener;
import app.player.detail.SpeechSearchTypeToken;
import app.player.detail.control.PlayInfoProvider;
import app.player.detail.cover.CompleteCover;
import app.player.detail.cover.KeyEventCover;
import app.player.detail.cover.LoadingCover;
import app.player.detail.receiver.ReceiverGroupManager;
import app.download.DisplayUtils;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.remote.ParamBuilder;
import app.remote.Requests;
import app.util.StrUtils;
import app.ui.adapter.RecommendAdapter;
import app.ui.decoration.EdgeDecoration;
import app.ui.decoration.SpacingDecoration;
import app.util.CustomPopupWindow;
import app.model.PlayItem;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for its own buttons, receives the favorite key from the key cover through
 * onFavoriteKey, and receives taps on search results through onItemClick.
 */
public class BaseVideoViewActivity extends AppCompatActivity implements View.OnClickListener, KeyEventCover.Callback, RecommendListAdapter.Callback {
    //重要的名称定义
    public String TAG = "BaseVideoViewActivity";
    /**
     * Full detail response; selectEpisodeByName reads its episode list. Nothing in this class
     * assigns it.
     */
    public ContentInfo contentInfo;
    public VodProgram vodProgram;
    /**
     * Poster address, set through setLogoUrl; when not empty it is copied into vodProgram before a
     * favorite is saved.
     */
    public String logoUrl;   //海报地址
    public LevelMenuItem acrionPlay, fast_source, routine_source, acrionFullPlay, otherSearch, acrionFavorites, introduction;
    public LinearLayout layoutSemuaEpisode, layoutRecommend, ll_tag, ll_show;
    public TvRecyclerView recommendList, episodesList, episodesMenuList;
    public EpisodesAdapter episodesAdapter;
    public RecommendListAdapter recommendListAdapter;

    public EpisodesMenuAdapter episodesMenuAdapter;
    public RecommendAdapter recommendAdapter;
    public ImageView loadingAnim;//加载动画，（圆圈）
    public TextView video_name, video_type, video_actors, video_introduction, tv_name;
    public TextView tv_pingfen, tv_shijian, tv_diqu, tv_leixing, tv_show_name, tv_show_jianjie;
    public ImageButton btn_jianjie_more;
    public LockableNestedScrollView nestedScrollView;
    public DataSource mDataSource;
    public AppCompatTextView series_title;
    /**
     * The same list instance is handed to recommendAdapter in setupAdapters, so changes made
     * through getRecommendData show in the grid once the adapter is notified.
     */
    public ArrayList<VodBean.DataBean> recommendData = new ArrayList<>();
    public int pageSize = 100;
    public int mIndex = 1;
    /**
     * Null when the program has no saved history; loadPlayHistory then leaves the DataSource at
     * its defaults.
     */
    public Model_history historyModel;
    /**
     * While true, onResume does not restart a player that is still in a playback state.
     */
    public boolean isPaused;

    public PlayInfoProvider playController;
    /**
     * Filled by loadRecommendList with type "1" results only; onItemClick uses the tapped position
     * as an index into it.
     */
    public List<SearchResModel_Speech.ResProgram> searchPrograms = new ArrayList<>();
    /**
     * The fast and routine line lists only decide whether a source switch hides the episode lists
     * and schedules its delayed runnable; both start empty.
     */
    public List<ContentInfo.CliList> fastCliList = new ArrayList<>();  //快速
    public List<ContentInfo.CliList> routineCliList = new ArrayList<>();  //常规
    public String introductionText = "", showName = "";
    public List<KeyName> keyNames = new ArrayList<>();
    public List<EpisodesBean> episodes;
    public String playKey;

    /**
     * Set in onDestroy and exposed through isActivityDestroyed, so asynchronous callbacks can see
     * that the page is gone.
     */
    public boolean isDestroyed;
    /**
     * Set to true on a left or right key-up while the episode menu has focus; cleared only through
     * setSeeking.
     */
    public boolean seeking = false;
    /**
     * Episode index sent as the message payload from onKeyUp; updated through setCurrentPos.
     */
    public int pos = 0;  //集数的索引
    /**
     * Page of ten episodes; selectEpisodeByName computes it as index / 10.
     */
    public int currentPage = 0;  //剧集页号码
    public boolean episodesMenuFocused = false;  //剧集菜单是否获得焦点
    public String title = "";   //影片名称
    /**
     * Most recent search popup, kept so onItemClick can dismiss it.
     */
    public CustomPopupWindow popupWindow;
    /**
     * Content of the search popup; loadRecommendList fills its result list and does nothing while
     * this is null.
     */
    public View contentView;
    /**
     * Captured by the request's call hook so onDestroy can cancel a detail request that is still
     * pending.
     */
    public Call detailRequest;
    /**
     * Refreshed on each startSearch call and sent with that request.
     */
    public String requestTimestamp;

    /**
     * These are boxed Booleans. isMovie chooses between replaying the current DataSource and
     * swapping the episode list when a source button is pressed.
     */
    public Boolean isRoutineSource = false, isDlMode = false, isMovie = false;  //判断用户当前选择的线路是不是电影
    /**
     * Clicks the view with id action_favorites_id, so the favorite key from the cover runs the
     * same toggle as onClick.
     */
    @Override
    public void onFavoriteKey() {
        findViewById(R.id.action_favorites_id).performClick();//收藏
    }

    //请求影片详情
    public final void requestDetail(String sid) {
        String baseBody = ParamBuilder.buildBaseBody();
        Gson jsonHelper = new Gson();
        // The shared base body is parsed into a JsonObject so the sid can be added without
        // rebuilding the other fields.
        JsonObject requestParams = jsonHelper.fromJson(baseBody, JsonObject.class);
        requestParams.addProperty("sid", sid);

        String requestBody = jsonHelper.toJson(requestParams);
        AppConfig.log("step:param=" + requestBody);
        Requests.postData(requestBody, "G", false, new DetailCallback(BaseVideoViewActivity.this, sid), call -> detailRequest = call);

    }

    //重要的界面元素
    public AspectFrameLayout layoutVideoView;
    /**
     * The player view: findViews gives it a receiver group with three covers, the event handler,
     * the render type and the volume.
     */
    public BaseVideoView videoView;
    public KeyEventCover keyEventCover;
    public LoadingCover loadingCover;
    public CompleteCover completeCover;
    public ReceiverGroup mReceiverGroup;
    public boolean isFullScreen = false;
    /**
     * Both channels start at full volume (1) and are applied in findViews.
     */
    public float mVolumeLeft = 1;
    public float mVolumeRight = 1;
    /**
     * 退出二维码
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.exit_qrcode).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.exit_qrcode)
            .dontAnimate();

    /**
     * Shows a full-screen popup with a QR image. One package name gets a bundled drawable, and
     * every other package loads AppConfig.qrCodeUrl.
     */
    public void showQrPopup() {
        View inflate = View.inflate(this, R.layout.service_pop, null);
        // 参数1: contentView 显示的View
        // 参数2: width 宽度
        // 参数3: height 高度
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = inflate.findViewById(R.id.exit_qrcode);
        if (MyApplication.getInstance().getPackageName().equals("com.yby.rh.autv.tv")) {
            Glide.with(getBaseContext())
                    .load(getResources().getDrawable(R.drawable.autv_exit_service))
                    .apply(requestOptions).into(imageView);
        } else {
            Glide.with(getBaseContext())
                    .load(AppConfig.qrCodeUrl)
                    .apply(requestOptions).into(imageView);
        }
        // Touchable plus focusable lets the popup take the remote's key focus away from the page
        // beneath it.
        popupWindow.setTouchable(true);
        // 设置是否能够获取焦点，false则不会抢夺焦点
        popupWindow.setFocusable(true);
        //如果设置popupwindow没有背景则焦点效果是不会出来
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black50)));

        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        // 显示在锚点view的正下方
        popupWindow.showAsDropDown(inflate, 300, 300);
    }

    /**
     * Sends a GET request to the built search URL; OpenSearchCallback handles the reply with this
     * activity and the URL.
     */
    public final void openOtherSearch(String url) {
        com.lzy.okgo.OkGo.get(url).execute(new OpenSearchCallback(BaseVideoViewActivity.this, url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_details_layout);
        // Keeps the display on while the page is open, so playback is not interrupted by screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //隐藏状态栏,设置全屏

        // setListener attaches listeners to views that findViews looks up, so it must run after
        // it.
        findViews();
        setListener();
        // readIntentParams sets vodProgram, which bindVodInfo and loadPlayHistory then read.
        readIntentParams();
        bindVodInfo();
        loadPlayHistory();
    }

    /**
     * Message handler for player events. onKeyUp sends it what 3000 with the episode index, and
     * onDestroy removes all its pending messages.
     */
    @SuppressLint("HandlerLeak")
    public final Handler eventHandler = new PlayerMessageHandler(this);

    /**
     * Looks up every view and builds the player pipeline: one receiver group with loading,
     * key-event and completion covers, attached to the video view.
     */
    public final void findViews() {
        ll_tag = findViewById(R.id.ll_tag);
        tv_pingfen = findViewById(R.id.tv_pingfen);
        tv_shijian = findViewById(R.id.tv_shijian);
        tv_diqu = findViewById(R.id.tv_diqu);
        tv_leixing = findViewById(R.id.tv_leixing);
        tv_show_jianjie = findViewById(R.id.tv_show_jianjie);
        tv_show_name = findViewById(R.id.tv_show_name);
        ll_show = findViewById(R.id.ll_show);

        videoView = findViewById(R.id.baseVideoView);
        // The group comes from a shared manager; each cover is registered under a string key that
        // other receivers can use to find it.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this);
        keyEventCover = new KeyEventCover(this, this);
        completeCover = new CompleteCover(this);
        loadingCover = new LoadingCover(this);
        mReceiverGroup.addReceiver("loading_cover", loadingCover);
        mReceiverGroup.addReceiver("key_event_cover", keyEventCover);
        mReceiverGroup.addReceiver("complete_cover", completeCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        videoView.setReceiverGroup(mReceiverGroup);
        // playerEventHandler is a field initializer, so it already exists when onCreate runs this
        // line.
        videoView.setEventHandler(playerEventHandler);
        videoView.setRenderType(1);
        videoView.setVolume(mVolumeLeft, mVolumeRight);

        video_name = findViewById(R.id.video_name);
        video_type = findViewById(R.id.video_type);
        video_actors = findViewById(R.id.video_actors);
        video_introduction = findViewById(R.id.video_introduction);
        btn_jianjie_more = findViewById(R.id.btn_jianjie_more);
        tv_name = findViewById(R.id.tv_name);

        layoutVideoView = findViewById(R.id.layoutVideoView);
        layoutVideoView.setAspectRatio(0.0);
        // The focus request is posted 200 ms later, so it runs after onCreate has returned and the
        // layout is in place.
        new Handler().postDelayed(() -> layoutVideoView.requestFocus(), 200);

        acrionPlay = findViewById(R.id.acrionPlay);
        series_title = findViewById(R.id.series_title);
        fast_source = findViewById(R.id.fast_source);
        routine_source = findViewById(R.id.routine_source);

        acrionFullPlay = findViewById(R.id.acrionFullPlay);
        acrionFavorites = findViewById(R.id.acrionFavorites);
        introduction = findViewById(R.id.introduction);
        otherSearch = findViewById(R.id.otherSearch);
        loadingAnim = findViewById(R.id.loading_anim2);
        // The background of this view must be an AnimationDrawable; any other drawable makes this
        // cast throw and stops onCreate.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingAnim.getBackground();
        animationDrawable.start();

        layoutSemuaEpisode = findViewById(R.id.layoutSemuaEpisode);
        episodesMenuList = findViewById(R.id.episodesMenuList);
        episodesList = findViewById(R.id.episodesList);
        recommendList = findViewById(R.id.recommendList);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        layoutRecommend = findViewById(R.id.layoutRecommend);

        // The adapters need the recycler views found above, so this call comes last.
        setupAdapters();
    }

    /**
     * Sets spacing, per-item widths and adapters for the episode menu, episode grid and
     * recommendation grid.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupAdapters() {
        episodesMenuList.setSpacingWithMargins(8, 8);
        episodesList.setSpacingWithMargins(8, 8);
        recommendList.setSpacingWithMargins(26, 26);

        // These are per-item widths: the screen width minus 105 dp and a fixed pixel margin,
        // divided by the column count. For example, at 1920 px wide with 105 dp equal to 105 px:
        // episodeWidth = (1920-105-72)/10 = 174, menuWidth = (1920-105-50)/6 = 294, recommendWidth =
        // (1920-105-130)/6 = 280. Integer division drops the remainder.
        int episodeWidth = (DisplayUtils.getScreenWidth(getBaseContext()) - DisplayUtils.dp2px(getBaseContext(), 105) - 72) / 10;
        int menuWidth = (DisplayUtils.getScreenWidth(getBaseContext()) - DisplayUtils.dp2px(getBaseContext(), 105) - 50) / 6;
        int recommendWidth = (DisplayUtils.getScreenWidth(getBaseContext()) - DisplayUtils.dp2px(getBaseContext(), 105) - 130) / 6;
        // Each menu item is menuWidth pixels wide, with six columns.
        episodesMenuAdapter = new EpisodesMenuAdapter(this, menuWidth);// 自适应剧集列表的最大列数
        // The selection callback is empty, so selection changes in the episode grid trigger
        // nothing here.
        episodesAdapter = new EpisodesAdapter(this, episodeWidth, isSelected -> {
        });

        episodesMenuList.setAdapter(episodesMenuAdapter);
        episodesMenuList.setSelectedItemAtCentered(true);  //设置居中
        episodesList.setAdapter(episodesAdapter);
        // Passes recommendData itself rather than a copy (see the field), with null as the third
        // argument.
        recommendAdapter = new RecommendAdapter(this, recommendData, null, recommendWidth);
        recommendList.setAdapter(recommendAdapter);
    }

    /**
     * Shows the program name and sets up a new DataSource with its title and sid. It also sets the
     * favorite icon from the local database.
     */
    @SuppressLint("SetTextI18n")
    public final void bindVodInfo() {
        // A name "A&B" becomes "A(B)" and is written back into vodProgram, so the DataSource title
        // matches. For "Foo&Bar&Baz" the split gives three parts and the result is "Foo(Bar)". If
        // the split gives fewer than two parts, for example "A&", video_name is not set.
        if (vodProgram.getName().contains("&")) {
            String[] split = vodProgram.getName().split("&");
            if (split != null && split.length >= 2) {
                vodProgram.setName(split[0] + "(" + split[1] + ")");
                video_name.setText(vodProgram.getName());
            }
        } else {
            video_name.setText(vodProgram.getName());
        }
        // Each call replaces the DataSource, so loadPlayHistory has to run after this to keep the
        // restored position.
        mDataSource = new DataSource();
        mDataSource.setTitle(vodProgram.getName());
        mDataSource.setSid(vodProgram.getSid());

        VodProgram vod = DatabaseManager.getInstance(getBaseContext()).findFavorite(vodProgram.getSid());
        if (vod == null) {
            acrionFavorites.setImageResource(R.drawable.inner_collect_nor);
        } else {
            acrionFavorites.setImageResource(R.drawable.inner_collect_sel);
        }
    }

    /**
     * Expects the Serializable VodProgram under "intent_param1" in the launch extras. It starts
     * the detail request right away and marks the app active.
     */
    public final void readIntentParams() {
        vodProgram = (VodProgram) getIntent().getExtras().getSerializable("intent_param1");
        requestDetail(vodProgram.getSid());
        AppConfig.isActive = true;
    }

    // 解析保存的信息
    public final void loadPlayHistory() {
        // 获取播放历史
        historyModel = DatabaseManager.getInstance(getBaseContext()).findHistory(vodProgram.getSid());
        // 判断是否有播放进度
        if (historyModel != null) {
            String indexStr = historyModel.getPlayIndex();                                // 从哪一集开始播放
            int position = historyModel.getPlayPos();                                    // 从指定位置开始播放
            String ispsd = historyModel.getIspsd();
            mDataSource.setPlayingPos(indexStr);
            mDataSource.setStartPos(position);
            mDataSource.setPlayType(ispsd);    //判断电影、电视
        }
    }
    /**
     * Builds a comma-separated search query string. For example, keyword "abc", page "1" and size
     * "20" give "data=abc,page=1,size=20,pkgid=" followed by AppConfig.pkgId.
     */
    public final String buildSearchParams(String keyword, String pageNum, String size) {
        return new StringBuffer().append("data=").append(keyword).append(",page=").append(pageNum).append(",size=").append(size).append(",pkgid=").append(AppConfig.pkgId).toString();
    }
    //显示分词搜索弹窗
    public final void showSearchMenu(List<KeyName> keyNames) {
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        fillParticipleList(contentView, keyNames);
        CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
        builder.setView(contentView); // 创建布局视图
        builder.setDimBackground(true);
        builder.setDimAmount(0.5f);
        builder.setFocusable(true);
        builder.setSize(300, 450);
        CustomPopupWindow customPopupWindow = builder.create(); // 创建popupWindow
        // The popup is 300 by 450 and is placed at offset (-350, -400) from the other-search
        // button.
        customPopupWindow.showAsDropDown(otherSearch, -350, -400); // 显示popupWindow
        popupWindow = customPopupWindow;
    }

    /**
     * Runs an EllipsisCheckRunnable for the given text view through ThreadUtil.
     */
    public void postTextView(TextView textView) {
        ThreadUtil.post(new EllipsisCheckRunnable(BaseVideoViewActivity.this, textView));
    }

    /**
     * Fills the word-split list in the popup with keyNames and does nothing when popContent is
     * null. Because showSearchMenu inflates a new view each time, the two decorations are not
     * added twice to the same list.
     */
    public final void fillParticipleList(View popContent, List<KeyName> keyNames) {
        if (popContent != null) {
            RecyclerView participleList = popContent.findViewById(R.id.participle_recyclerView);
            participleList.setLayoutManager(new NonScrollingFlexboxLayoutManager(this, BaseVideoViewActivity.this, 0, 1));
            participleList.addItemDecoration(new SpacingDecoration(10, this));
            participleList.addItemDecoration(new EdgeDecoration(10, this));

            ParticipleAdapter participleAdapter = new ParticipleAdapter();
            participleAdapter.setData(keyNames);
            participleList.setAdapter(participleAdapter);
            participleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends every action button to onClick, hands item events of both episode lists to their
     * listener classes, and tracks focus for the key handling.
     */
    public final void setListener() {
        layoutVideoView.setOnClickListener(this);
        acrionPlay.setOnClickListener(this);
        fast_source.setOnClickListener(this);
        routine_source.setOnClickListener(this);
        acrionFullPlay.setOnClickListener(this);
        acrionFavorites.setOnClickListener(this);
        introduction.setOnClickListener(this);
        otherSearch.setOnClickListener(this);
        btn_jianjie_more.setOnClickListener(this);

        episodesMenuList.setOnItemListener(new SeriesItemListener(this));
        episodesList.setOnItemListener(new PlaySourceItemListener(this));

        // onKeyUp reads this flag to decide whether left or right moves between episode pages.
        episodesMenuList.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                episodesMenuFocused = true;
            } else {
                episodesMenuFocused = false;
            }
        });
        // Scrolls the page back to the top when the player area gets focus, so the video stays in
        // view.
        layoutVideoView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                nestedScrollView.scrollTo(0, 0);
            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only key-up events arrive here. Up on the full-play button moves focus to the "more"
        // button. Left or right while the episode menu has focus marks seeking and posts the
        // current index to eventHandler.
        switch (keyCode) {  //向上键、向右键、向左键处理

            case KeyEvent.KEYCODE_DPAD_UP:  //向上
                if (acrionFullPlay.hasFocus()) {
                    DebugLog.print("KEYCODE_DPAD_UP");
                    btn_jianjie_more.setNextFocusUpId(R.id.btn_jianjie_more);
                    btn_jianjie_more.requestFocus();
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:     //向左
            case KeyEvent.KEYCODE_DPAD_RIGHT:    //向右
                if (episodesMenuFocused) {
                    seeking = true;
                    Message message = eventHandler.obtainMessage();
                    message.what = 3000;
                    message.obj = pos;
                    eventHandler.sendMessage(message);
                }
                break;
        }

        // Any key-up also closes the introduction panel if it is open.
        if (ll_show.getVisibility() == View.VISIBLE) {
            ll_show.setVisibility(View.GONE);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Back is handled before normal dispatch. An open introduction panel is closed first. In full
     * screen the key goes to the key cover, and focus returns to the video view when the cover
     * returns -100. Otherwise playController.handleBack(true) runs on key-down, and the event then
     * goes on to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //返回键
            if (ll_show.getVisibility() == View.VISIBLE) {
                ll_show.setVisibility(View.GONE);
                // Returning false here without calling super keeps this back event away from the
                // activity's default back handling.
                return false;
            }

            if (isFullScreen) {
                int state = keyEventCover.handleKey(event);
                if (state == -100)
                    videoView.requestFocus();
                return false;
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (playController != null) {
                        playController.handleBack(true);
                    }
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_6 && event.getAction() == KeyEvent.ACTION_UP) { //6
            // Key 6 opens OneKeyCruiseActivity with the server port and the current stream id, and
            // does nothing when the stream id is empty.
            String streamId = mDataSource.getStreamId();
            if (!StrUtils.isEmpty(streamId)) {
                Intent intent = new Intent(getBaseContext(), OneKeyCruiseActivity.class);
                OneKey oneKey = new OneKey();
                oneKey.setPort(DLString.serverPort);
                oneKey.setStreamId(streamId);
                intent.putExtra("OneKey", oneKey);
                startActivity(intent);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_7 && event.getAction() == KeyEvent.ACTION_UP) { //7
            // Key 7 opens a fixed local stream URI with one explicitly named browser activity. If
            // that launch throws, it tries again with a plain view intent, and if no app handles
            // that either, the error is printed.
            Uri uri = Uri.parse("http://127.0.0.1:8777/bt/stream?priv=1&type=tfile&enc=true&uri=/data/user/0/com.yby.v11.mercury.tv/cache/btCache/seed/9efef133922b62ab209064071ba058e4.torrent");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_7 && event.getAction() == KeyEvent.ACTION_UP) { //7
            Debuger.printfFocus(BaseVideoViewActivity.this);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_1 && event.getAction() == KeyEvent.ACTION_UP) { //1

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_2 && event.getAction() == KeyEvent.ACTION_UP) { //2

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_3 && event.getAction() == KeyEvent.ACTION_UP) { //3

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_4 && event.getAction() == KeyEvent.ACTION_DOWN) { //4

        }

        return super.dispatchKeyEvent(event);
    }


    /**
     * The url argument is replaced by AppConfig.search. The remaining arguments fill the query in
     * order: cid as data, refresh as page and page as size. So startSearch(x, "abc", 1, 20) sends
     * "data=abc,page=1,size=20,pkgid=…" with a new timestamp.
     */
    public final void startSearch(String url, String cid, int refresh, int page) {
        requestTimestamp = String.valueOf(System.currentTimeMillis());

        url = AppConfig.search;
        AppConfig.log("step:detail search start " + url);
        HttpRequest.send(url, buildSearchParams(cid, String.valueOf(refresh), String.valueOf(page)), requestTimestamp, new SearchCallback(this));
    }

    /**
     * Parses a search reply into the popup's result list. Earlier results are cleared first. A
     * reply continues only with code 0 and a non-empty data list; anything else shows a toast.
     */
    public final void loadRecommendList(String jsonData) {
        try {
            if (searchPrograms.size() > 0) {
                searchPrograms.clear();
            }
            SearchResModel_Speech model = new Gson().fromJson(jsonData, new SpeechSearchTypeToken(this).getType());
            if (model != null && model.getCode() == 0 && model.getData() != null && model.getData().size() > 0) {
                for (SearchResModel_Speech.ResProgram program : model.getData()) {
                    if (contentView != null) {
                        // Only type "1" programs are kept, and only when the popup content exists.
                        // The adapter is rebuilt for each kept program, so after data of types
                        // "1","2","1" it holds two entries.
                        if (program.getType().equals("1")) {
                            searchPrograms.add(program);

                            RecyclerView vodRecyclerView = contentView.findViewById(R.id.vod_recyclerView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            vodRecyclerView.setLayoutManager(layoutManager);
                            if (searchPrograms.size() > 0) {
                                recommendListAdapter = new RecommendListAdapter(this, searchPrograms, this);
                                vodRecyclerView.setAdapter(recommendListAdapter);
                                recommendListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(this, "No More", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Bad JSON or a program with a null type lands here, which can leave searchPrograms
            // filled only up to the failing entry.
            e.printStackTrace();
        }
    }

    /**
     * Closes the search popup and opens BaseVideoViewActivity14 for the tapped result, then
     * finishes this page. The VodProgram is built from the result's fields, with getS() and the
     * count turned into strings.
     */
    @Override
    public void onItemClick(int position) {
        popupWindow.dismissPopup();
        Intent intent = new Intent(BaseVideoViewActivity.this, BaseVideoViewActivity14.class);
        intent.putExtra("intent_param1", new VodProgram("" + searchPrograms.get(position).getS(), searchPrograms.get(position).getName(),
                searchPrograms.get(position).getL(), searchPrograms.get(position).getCount() + "",
                searchPrograms.get(position).getType()));
        startActivity(intent);
        finish();
    }

    /**
     * Scans the detail list for an episode with the given name and shows its page of ten. For
     * index 23 the page is 2, so the menu highlights page 2 and the grid gets that page's items.
     * If the name appears more than once, the last match wins. Any exception, for example while
     * contentInfo is null, is printed and ignored.
     */
    public final void selectEpisodeByName(String name) {
        try {
            List<ContentInfo.CliList> cliLists = contentInfo.getData().getList();
            for (int i = 0; i < cliLists.size(); i++) {
                if (cliLists.get(i).getName().equals(name)) {
                    currentPage = i / 10;
                    episodesMenuAdapter.setSelectedPage(currentPage);
                    episodesMenuAdapter.notifyDataSetChanged();
                    // The menu item for the page must be an EpisodesBean; its getAction() list
                    // becomes the episode grid's data.
                    PlayItem seasonEntities = (EpisodesBean) episodesMenuAdapter.getItem(currentPage);
                    episodesAdapter.setDatas((List) seasonEntities.getAction());
                    episodesAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built when the activity is constructed, before findViews hands it to the video view.
     */
    public OnVideoViewEventHandler playerEventHandler = new PlayerEventListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Set before the early return, so the app is marked active even when playback has
        // finished.
        AppConfig.isActive = true;
        // When playback is complete, resume does nothing to playback.
        if (videoView.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE)
            return;
        // A player still in a playback state is started again through playController unless the
        // user paused it. Any other state restarts from position 0.
        if (videoView.isInPlaybackState()) {
            if (!isPaused)
                playController.play(mDataSource);
        } else {
            videoView.rePlay(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the early return, so the app is marked inactive on every pause.
        AppConfig.isActive = false;
        // Complete playback is left untouched on pause as well. Otherwise an active player is paused, and
        // anything else is stopped.
        if (videoView.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE)
            return;
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    /**
     * Releases everything the page holds. isDestroyed is set first so async callbacks can check
     * it. Then pending handler messages are dropped, playback stops, a pending detail request is
     * cancelled, and a ReleaseTask runs on the shared executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Debuger.printfError("BaseVideoViewActivity", "BaseVideoViewActivity  onDestroy");
        isDestroyed = true;
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (detailRequest != null && !detailRequest.isCanceled()) {
            detailRequest.cancel();
            detailRequest = null;
        }

        TaskExecutor.getInstance().execute(new ReleaseTask(this, null));
    }


    /**
     * Dispatches clicks by view id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_full_id:
            case R.id.layoutVideoView:
                // A key-up for KEYCODE_0 is built and handed to the key cover, so a click runs the
                // cover's own key handling without a real key press.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0);  //全屏
                keyEventCover.handleKey(event);
                break;
            // Toggles the favorite for this program in the local database and updates the icon. An
            // existing record is removed by its database id, not by sid.
            case R.id.action_favorites_id:
                if (vodProgram != null) {
                    String dataId = vodProgram.getSid();
                    if (!TextUtils.isEmpty(logoUrl)) {
                        vodProgram.setLogo(logoUrl);
                    }
                    // Marks the saved program with from "0".
                    vodProgram.setFrom("0");
                    VodProgram vod = DatabaseManager.getInstance(getBaseContext()).findFavorite(dataId);
                    if (vod == null) {
                        DatabaseManager.getInstance(getBaseContext()).addFavorite(vodProgram);
                        acrionFavorites.setImageResource(R.drawable.inner_collect_sel);
                    } else {
                        DatabaseManager.getInstance(getBaseContext()).removeFavorite(vod.getId());
                        acrionFavorites.setImageResource(R.drawable.inner_collect_nor);
                    }
                }
                break;
            // Fast source: the icons are swapped. A movie replays the same DataSource with
            // MyApplication.isDlUrl set to false. A series hides both episode lists and swaps them
            // 1500 ms later in DelayedFastSourceRunnable, but only when fast lines exist.
            // Exceptions are swallowed.
            case R.id.fast_source_id:
                try {
                    routine_source.setImageResource(R.drawable.routine_source);
                    fast_source.setImageResource(R.drawable.fast_source_sel);
                    Log.e("CCCC", "急速线路电影111===" + isMovie);

                    if (isMovie) {  //如果是电影
                        if (mDataSource != null) {
                            MyApplication.isDlUrl = false;
                            playController.play(mDataSource);  //播放存储接口
                        }
                    } else {
                        isRoutineSource = false;

                        if (fastCliList.size() > 0) {
                            episodesList.setVisibility(View.INVISIBLE);  //只是隐藏掉剧集列表
                            episodesMenuList.setVisibility(View.INVISIBLE);
                            new Handler().postDelayed(new DelayedFastSourceRunnable(BaseVideoViewActivity.this), 1500);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;

            // Routine source mirrors the fast case, with isDlUrl set to true, routineCliList and
            // DelayedRoutineSourceRunnable.
            case R.id.routine_source_id:
                try {
                    fast_source.setImageResource(R.drawable.fast_source);
                    routine_source.setImageResource(R.drawable.routine_source_sel);
                    Log.e("CCCC", "常规线路电影222===" + isMovie);

                    if (isMovie) {  //如果是电影
                        if (mDataSource != null) {
                            MyApplication.isDlUrl = true;
                            playController.play(mDataSource);  //播放接口
                        }
                    } else {     //不是电影，播放的是剧集集
                        isRoutineSource = true;

                        if (routineCliList.size() > 0) {
                            episodesList.setVisibility(View.INVISIBLE);  //只是隐藏掉剧集列表
                            episodesMenuList.setVisibility(View.INVISIBLE);
                            new Handler().postDelayed(new DelayedRoutineSourceRunnable(BaseVideoViewActivity.this), 1500);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;

            case R.id.other_search_id:  //其他搜索
                // First all whitespace is removed. Then every character outside the class is
                // dropped; the class holds the CJK range U+4E00 to U+9FA5 and the literal
                // characters '(' and ')'. So "Hello 世界(2)" becomes "世界()". At most the first four
                // remaining characters are kept.
                String searchName = video_name.getText().toString().replaceAll("\\s*", "");
                String query = searchName.replaceAll("[^(\\u4e00-\\u9fa5)]", "");
                if (query.length() >= 4) {
                    query = query.substring(0, 4); // index 从0开始计算
                }
                openOtherSearch(AppConfig.searchBaseUrl + ParamBuilder.buildQuery(query));
                break;

            case R.id.introduction_id:  //二维码
                showQrPopup();
                break;

            // Opens the introduction panel with the text and name stored through
            // setIntroductionText and setShowName; any key-up or back closes it.
            case R.id.btn_jianjie_more:  //简介更多
                ll_show.setVisibility(View.VISIBLE);
                tv_show_jianjie.setText(introductionText);
                tv_show_name.setText(showName);
                break;
        }
    }

    /**
     * These static accessors give code that holds an activity reference its fields directly, not
     * copies, so changing a returned list or view changes the page itself.
     */
    public static Handler getPlayerHandler(BaseVideoViewActivity activity) {
        return activity.eventHandler;
    }

    public static boolean isActivityDestroyed(BaseVideoViewActivity activity) {
        return activity.isDestroyed;
    }

    public static ContentInfo getDetailInfo(BaseVideoViewActivity activity) {
        return activity.contentInfo;
    }

    public static ImageView getLoadingView(BaseVideoViewActivity activity) {
        return activity.loadingAnim;
    }

    public static ImageButton getExpandButton(BaseVideoViewActivity activity) {
        return activity.btn_jianjie_more;
    }

    public static TextView getVideoIntroduction(BaseVideoViewActivity activity) {
        return activity.video_introduction;
    }

    public static TextView getProtagonistView(BaseVideoViewActivity activity) {
        return activity.video_actors;
    }

    public static TextView getVideoTypeView(BaseVideoViewActivity activity) {
        return activity.video_type;
    }

    public static LinearLayout getTagLayout(BaseVideoViewActivity activity) {
        return activity.ll_tag;
    }

    public static TextView getRatingView(BaseVideoViewActivity activity) {
        return activity.tv_pingfen;
    }

    public static TextView getTimeView(BaseVideoViewActivity activity) {
        return activity.tv_shijian;
    }

    public static TextView getAreaView(BaseVideoViewActivity activity) {
        return activity.tv_diqu;
    }

    public static TextView getTypeView(BaseVideoViewActivity activity) {
        return activity.tv_leixing;
    }

    public static String getLogoUrl(BaseVideoViewActivity activity) {
        return activity.logoUrl;
    }

    public static VodProgram getVodProgram(BaseVideoViewActivity activity) {
        return activity.vodProgram;
    }

    public static DataSource getDataSource(BaseVideoViewActivity activity) {
        return activity.mDataSource;
    }

    public static Model_history getHistoryModel(BaseVideoViewActivity activity) {
        return activity.historyModel;
    }

    public static List<ContentInfo.CliList> getFastSourceList(BaseVideoViewActivity activity) {
        return activity.fastCliList;
    }

    public static List<ContentInfo.CliList> getRoutineSourceList(BaseVideoViewActivity activity) {
        return activity.routineCliList;
    }

    public static LevelMenuItem getFastSourceView(BaseVideoViewActivity activity) {
        return activity.fast_source;
    }

    public static LevelMenuItem getRoutineSourceView(BaseVideoViewActivity activity) {
        return activity.routine_source;
    }

    public static List<EpisodesBean> getEpisodeList(BaseVideoViewActivity activity) {
        return activity.episodes;
    }

    public static EpisodesMenuAdapter getEpisodesMenuAdapter(BaseVideoViewActivity activity) {
        return activity.episodesMenuAdapter;
    }

    public static EpisodesAdapter getEpisodesAdapter(BaseVideoViewActivity activity) {
        return activity.episodesAdapter;
    }

    public static TvRecyclerView getEpisodesMenuList(BaseVideoViewActivity activity) {
        return activity.episodesMenuList;
    }

    public static LinearLayout getEpisodesLayout(BaseVideoViewActivity activity) {
        return activity.layoutSemuaEpisode;
    }

    public static AppCompatTextView getSeriesTitleView(BaseVideoViewActivity activity) {
        return activity.series_title;
    }

    public static PlayInfoProvider getPlayController(BaseVideoViewActivity activity) {
        return activity.playController;
    }

    public static BaseVideoView getVideoView(BaseVideoViewActivity activity) {
        return activity.videoView;
    }

    public static KeyEventCover getKeyEventCover(BaseVideoViewActivity activity) {
        return activity.keyEventCover;
    }

    public static CompleteCover getCompleteCover(BaseVideoViewActivity activity) {
        return activity.completeCover;
    }

    public static LoadingCover getLoadingCover(BaseVideoViewActivity activity) {
        return activity.loadingCover;
    }

    public static ArrayList<VodBean.DataBean> getRecommendData(BaseVideoViewActivity activity) {
        return activity.recommendData;
    }

    public static RecommendAdapter getRecommendAdapter(BaseVideoViewActivity activity) {
        return activity.recommendAdapter;
    }

    public static LinearLayout getRecommendLayout(BaseVideoViewActivity activity) {
        return activity.layoutRecommend;
    }

    public static boolean isSeeking(BaseVideoViewActivity activity) {
        return activity.seeking;
    }

    public static int getCurrentPage(BaseVideoViewActivity activity) {
        return activity.currentPage;
    }

    public static String getPlayingName(BaseVideoViewActivity activity) {
        return activity.playKey;
    }

    /**
     * Unboxes the Boolean field.
     */
    public static boolean isRoutineSource(BaseVideoViewActivity activity) {
        return activity.isRoutineSource;
    }

    /**
     * Each setter stores the value on the activity and returns it, so a call can also be used as
     * an expression.
     */
    public static String setIntroductionText(BaseVideoViewActivity activity, String value) {
        activity.introductionText = value;
        return value;
    }

    public static String setShowName(BaseVideoViewActivity activity, String value) {
        activity.showName = value;
        return value;
    }

    public static String setLogoUrl(BaseVideoViewActivity activity, String value) {
        activity.logoUrl = value;
        return value;
    }

    public static List<EpisodesBean> setEpisodeList(BaseVideoViewActivity activity, List<EpisodesBean> value) {
        activity.episodes = value;
        return value;
    }

    public static PlayInfoProvider setPlayInfoProvider(BaseVideoViewActivity activity, PlayInfoProvider value) {
        activity.playController = value;
        return value;
    }

    public static boolean setSeeking(BaseVideoViewActivity activity, boolean value) {
        activity.seeking = value;
        return value;
    }

    /**
     * Stores the episode index that onKeyUp sends to eventHandler on left or right.
     */
    public static int setCurrentPos(BaseVideoViewActivity activity, int value) {
        activity.pos = value;
        return value;
    }

    public static String setPlayingName(BaseVideoViewActivity activity, String value) {
        activity.playKey = value;
        return value;
    }

    public static boolean setMovie(BaseVideoViewActivity activity, boolean value) {
        activity.isMovie = value;
        return value;
    }

    public static boolean setDlMode(BaseVideoViewActivity activity, boolean value) {
        activity.isDlMode = value;
        return value;
    }

    /**
     * Passes a search reply to loadRecommendList.
     */
    public static void handleSearchResult(BaseVideoViewActivity activity, String jsonData) {
        activity.loadRecommendList(jsonData);
    }

    /**
     * Passes an episode name to selectEpisodeByName.
     */
    public static void playSeries(BaseVideoViewActivity activity, String name) {
        activity.selectEpisodeByName(name);
    }
}
