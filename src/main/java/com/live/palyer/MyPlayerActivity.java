/*
 * Runs a full-screen live-channel player that loads channel and category lists from the
 * application object and plays the selected channel through one of three engines, chosen by
 * PlayerConfig.playType: MyVideoView, the surface-based IjkPlayerWrapper, or an ExoPlayer
 * PlayerView. Channel changes come from remote keys, list clicks, number entry and "etv.ai.msg"
 * broadcasts. Each change goes through prepareProgram or switchUrl, which stop tvCore, release the
 * current engine and dispatch the URL by prefix. "tvbus" URLs start tvCore, whose EventBus
 * callbacks in onEvent hand back an http or hls address that is then played like a direct http
 * URL. Most behaviour lives in the app.player.ui helper classes, which reach this activity's state
 * through the public fields and the static get/set/call accessors at the end.
 */
package com.live.palyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.veldavia.http.model.HomeDataBean;
import com.live.palyer.broadcast.HomeWatcherReceiver;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_EPG_list;
import com.live.palyer.model.Model_LiveProgram;
import com.veldavia.http.model.Model_Upgrade;
import com.live.palyer.view.GGTextView;
import com.live.palyer.view.MyVideoView;
import com.live.palyer.wheelview.view.WheelView;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tvbus.engine.TVCore;
import com.yby.v10.rh.tv.R;

import app.common.task.util.TaskExecutor;
import app.util.StrUtils;
import app.model.PlayItem;
import app.remote.AppConfig;
import app.remote.Requests;
import app.player.ui.BufferingRunnable;
import app.player.ui.ChannelListHandler;
import app.player.ui.ClassifyFocusListener;
import app.player.ui.PlayerMessageHandler;
import app.player.ui.ClassifyItemClickListener;
import app.player.ui.ClassifySelectedListener;
import app.player.ui.ClockTask;
import app.player.ui.ControlOverlay;
import app.player.ui.DelayHandler;
import app.player.ui.EpgFetchRunnable;
import app.player.ui.EpgFocusListener;
import app.player.ui.EpgHandler;
import app.player.ui.EpgItemClickListener;
import app.player.ui.EpgSelectedListener;
import app.player.ui.FirstTipRunnable;
import app.player.ui.HideInfoTask;
import app.player.ui.HideListTask;
import app.player.ui.HideRunnable;
import app.player.ui.ListenerSetupTask;
import app.player.ui.LoadDataRunnable;
import app.player.ui.PlayChannelTask;
import app.player.ui.MainTouchListener;
import app.player.ui.PageRegistry;
import app.player.ui.SetVideoPathTask;
import app.player.ui.PlayerEventListener;
import app.player.ui.EpgRequestCallback;
import app.player.ui.ProgramFocusListener;
import app.player.ui.ProgramItemClickListener;
import app.player.ui.ProgramLongClickListener;
import app.player.ui.ProgramSelectedListener;
import app.player.ui.RequestTask;
import app.player.ui.KeyEventTask;
import app.player.ui.ShowControlBarRunnable;
import app.player.ui.SetTitleTask;
import app.player.ui.TimerHandler;
import app.player.ui.InfoBanner;
import app.player.ui.IjkPlayerWrapper;
import app.player.ui.PlayerPreparedListener;
import app.player.ui.UiHandler;
import app.player.ui.UptimeTask;
import app.player.ui.adapter.ClassifyAdapter;
import app.player.ui.adapter.EpgAdapter;
import app.ui.program.ProgramListAdapter;
import app.player.ui.adapter.RemoteCallback;
import app.player.ui.adapter.WheelAdapter;
import app.util2.DateUtil;
import app.util2.DbHelper;
import app.util2.PlayerConfig;
import app.util2.PrefsUtil;
import app.util2.EpgRequest;
import app.util2.PrefStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.bus.model.TVBusEvent;

/**
 * Implements RemoteCallback. Many fields are public and are read and written directly by the
 * helper handlers, listeners and tasks that are built with a reference to this activity.
 */
public class MyPlayerActivity extends Activity implements RemoteCallback
{
    /**
     * Static id of the program last started by playCurrentProgram or switchProgram, so code
     * outside this instance can read it.
     */
    public static String currentProgramId;
    /**
     * Static so that every instance uses the core obtained from MyApplication in onCreate. tvCore
     * is stopped before each new channel and stopped again in onDestroy.
     */
    public static TVCore tvCore;
    public static boolean isVodMode;
    /** 时移播放 */
    public static boolean isTimeShift;
    /**
     * When this is non-empty, playCurrentProgram plays the program with this id in place of the
     * one chosen by buildProgramLists.
     */
    public static String currentChannelId = "";

    public TextView tvNameText;
    public TextView numberSwitchText;             //输入的数字
    public TextView noChannelText;
    public TextView timeShiftLoadText;
    public TextView infoShowTimerText;
    public View channelStateView;
    public TextView channelOrderText;
    public TextView channelNameText;
    public TextView titleText;
    public AiMessageReceiver aiMessageReceiver;
    public Timer clockTimer;
    public MyVideoView videoView;
    public TimerTask clockTask;
    public Timer uptimeTimer;
    public Model_Upgrade upgradeModel;
    public TextView epg1Text;
    public TextView epg2Text;
    public RelativeLayout epgLayout;
    /**
     * Maps program id to the first program in the list with that id. buildProgramLists uses it to
     * turn stored favourites back into live entries.
     */
    public Map<String, Model_LiveProgram> channelMap;
    public TextView bufferPromptText;
    public SurfaceView surfaceView;
    /**
     * Buffer fill reported by the latest tvCore "onInfo" event. A missing field gives 0.
     */
    public int bufferPercent;
    /**
     * Address handed to the active engine. It is set from an http channel URL or from the http/hls
     * field of a tvCore "onPrepared" event.
     */
    public String playUrl;
    public RelativeLayout mainLayout;
    public String timeshiftUrl;
    public LinearLayout channelListLayout;      //频道列表
    public ControlOverlay controlBar;
    public LinearLayout timeShiftLoadLayout;
    public PageRegistry osdManager;
    public ListView leftMenuList;                   //左边频道分类
    public IjkPlayerWrapper tvBusPlayer;
    public ListView rightProgramList;               //右边频道节目
    public GGTextView adMessageView;
    public DbHelper db;
    public ListView epgMenuList;                             //节目单
    public ClassifyAdapter classifyAdapter;
    public TimerTask hideListTask;
    public ProgramListAdapter programAdapter;
    public FrameLayout firstTipLayout;
    public EpgAdapter epgAdapter;
    public boolean firstRun;
    public ImageView iv_play_pause;
    public ImageView iv_timeshift;
    public InfoBanner infoBanner;
    public RelativeLayout loadingLayout;
    public TextView rightNameText;
    public DefaultBandwidthMeter mBandwidthMeter;
    public Context mContext;
    public ArrayList<String> mIds;
    public TextView nowPlayingText;
    public TextView rightTopTimeText;
    public int programPosition;
    public WheelView wheelView;
    public SimpleExoPlayer exoPlayer;
    public PlayerView playerView;
    public DefaultTrackSelector trackSelector;
    public LinearLayout vodLoadLayout;
    public ImageView vodLoadImage;
    public ImageView timeShiftingLoadImage;
    public ImageView timeShiftLoadImage;
    public ImageView showErrorImage;
    /**
     * Category list taken from MyApplication in loadData. Key 0 in programsByClassify holds
     * favourites and is not backed by an entry here.
     */
    public List<Model_Classify> classifies = null;
    /**
     * Every live program, plus one copy with category 0 for each stored favourite that
     * buildProgramLists appends at the end. Because the copies come after the originals, id and
     * order lookups return the original entry.
     */
    public List<Model_LiveProgram> programs = null;
    /**
     * Programs grouped by category id: key 0 holds favourites, every other key holds the programs
     * of that category. Each program's index is set to its position in its own category list.
     */
    @SuppressLint("UseSparseArrays") public Map<Integer, List<Model_LiveProgram>> programsByClassify = new HashMap<>();
    /**
     * The category-1 list. Its size is the count shown in the title by setupAdapters.
     */
    public List<Model_LiveProgram> defaultPrograms = null;
    public List<Model_EPG_list.EpglistBean> epgList = new ArrayList<>();
    /**
     * Starts as the category position saved by close and is overwritten by buildProgramLists when
     * the intent's category matches. buildProgramLists then uses it as a key into
     * programsByClassify.
     */
    public int savedClassifyIndex = 0;
    /**
     * Position inside the saved category. buildProgramLists resets it to 0 unless the intent names
     * a channel id.
     */
    public int savedChannelIndex = 0;
    public Model_LiveProgram currentProgram = null;
    /**
     * Message codes sent to delayHandler. msgInitId is sent once loadData has built the lists,
     * numberResetMsg three seconds after each digit, and hideInfoMsg two seconds after the info
     * panel is shown.
     */
    public final int msgInitId = 1;
    public final int tickIntervalMs = 1000;
    public final int shortDelayMs = 200;
    public final int numberResetMsg = 301;
    public final int hideNoChannelMsg = 300;
    public final int hideInfoMsg = 400;
    public List<Model_LiveProgram> channelList = new ArrayList<>();
    public int currentMenuPos = 0;
    public int currentEpgPos = 0;
    public int currentClassifyId = 0;
    public String mTitle = "";
    public int classifyCount = 0;
    /**
     * showChannelList resets channelCounter to this value on every up/down change.
     * decrementChannelCounter lowers it from the helper classes.
     */
    public int initialIndex = 1;
    public int channelCounter = initialIndex;
    /**
     * Set true by showChannelList when up/down picks a new program. Reset only through
     * setSwitching.
     */
    public boolean isSwitching = false;
    public final int maxChannelCounter = 50;
    public final int channelCounterLimit = 51;
    public String playerType = "forceudp";
    /**
     * Favourites that also appear in the intent's "ids" list. If "ids" is absent or empty, this
     * stays empty even when the database holds favourites.
     */
    public List<Model_LiveProgram> favoritePrograms = new ArrayList<>();
    public boolean isTestMode = false;
    public long mCount = 0L;
    public boolean isBusy = false;
    /**
     * Reset to 0 by switchUrl.
     */
    public int urlIndex = 0;
    public int fallbackIconRes = R.drawable.local_qrcode;
    public int initialClassify = 1;
    public int channelIndexArg = 0;
    public int tvBusType = 0;
    public Boolean keyHandled = false;
    /**
     * Cleared on every switchProgram. It is not the persisted watch history, which lives in
     * MyApplication.historyList.
     */
    public ArrayList<PlayItem> historyList = new ArrayList<>();
    public List<String> playUrlStrings = new ArrayList<>();
    public List<MediaItem> encryptUrlList = new ArrayList<>();
    /**
     * Position in the current program's playUrls. playOtherTvBus advances it and switchUrl reads
     * it, wrapping it back to 0 once it runs past the list.
     */
    public int urlIndexPointer = 0;
    /**
     * URL actually being played. playOtherTvBus compares it with each entry of playUrls to find
     * the next one.
     */
    public String currentUrl = "";
    public String ip = "";
    /**
     * Created during construction on the main thread, so it posts to the main looper. onCreate
     * uses it to run hideRunnable after five seconds, and onDestroy removes that callback.
     */
    public final Handler mainHandler = new Handler();
    public Runnable hideRunnable = new HideRunnable(this);
    /**
     * Replaced by a new Timer on each scheduleHide, so only the latest five-second hide task stays
     * armed. exit cancels whichever timer is current.
     */
    public Timer hideTimer = new Timer();
    public Handler playerHandler = new PlayerMessageHandler(this);
    public Handler channelHandler = new ChannelListHandler(this);
    public HomeWatcherReceiver homeWatcher = null;
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new UiHandler(this);
    public Handler delayHandler = new DelayHandler(this);
    public AdapterView.OnItemClickListener epgItemClick = new EpgItemClickListener(this);
    public AdapterView.OnItemLongClickListener programLongClick = new ProgramLongClickListener(this);
    public View.OnFocusChangeListener programFocusChange = new ProgramFocusListener(this);
    public AdapterView.OnItemClickListener programItemClick = new ProgramItemClickListener(this);
    public AdapterView.OnItemClickListener classifyItemClick = new ClassifyItemClickListener(this);
    public Handler timerHandler = new TimerHandler(this);
    public AdapterView.OnItemSelectedListener classifySelected = new ClassifySelectedListener(this);
    public Model_LiveProgram selectedProgram = null;
    public AdapterView.OnItemSelectedListener programSelected = new ProgramSelectedListener(this);
    /** 节目单处理 */
    @SuppressLint("HandlerLeak")
    public Handler epgHandler = new EpgHandler(this);
    /**
     * Raw EPG JSON strings keyed by program id. setLoadingLayoutVisible parses the cached string
     * to find the program airing now.
     */
    public Map<String, String> epgCache = new HashMap<>();
    public EpgRequest.EpgCallback requestCallback = new EpgRequestCallback(this);
    public Player.EventListener playerEventListener = new PlayerEventListener(this);
    public View.OnTouchListener touchListener = new MainTouchListener(this);
    /**
     * Holds the 30-second list timeout timer. scheduleTimeout cancels and replaces it, and exit
     * cancels it.
     */
    public Timer listTimeoutTimer = new Timer();

    /**
     * Builds a new ExoPlayer with its own track selector and a bandwidth meter, then binds it to
     * playerView. Any earlier player must already be released, because this simply overwrites
     * exoPlayer.
     */
    public final void initPlayer() {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mContext);
        trackSelector = new DefaultTrackSelector(mContext);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(mContext, renderersFactory);
        builder.setTrackSelector(trackSelector);

        exoPlayer = builder.build();
        // The meter is rebuilt with each player. buildMediaSource passes it to a data source
        // factory.
        mBandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();

        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(exoPlayer);

    }
    
    /**
     * Path for playType 1. The listener setup runs on the UI thread through ListenerSetupTask.
     */
    public final void initMediaPlayer() 
    {
        System.out.println("---init mediaplayer....");
        runOnUiThread(new ListenerSetupTask(this));
    }
    
    /**
     * Path for playType 2. It creates a fresh IjkPlayerWrapper and attaches PlayerPreparedListener
     * so the activity reacts once the stream is ready.
     */
    public final void initTvBus(int type)
    {
        tvBusPlayer = new IjkPlayerWrapper();
        tvBusPlayer.init(type);
        tvBusPlayer.mPreparedListener = new PlayerPreparedListener(this);
    }

    /**
     * initOsd builds the control overlay before the player exists, so this hands the player over
     * afterwards. A null player leaves the overlay unchanged.
     */
    public final void attachControlBar()
    {
        if(exoPlayer!=null)
        {
            controlBar.setPlayer(exoPlayer);
        }
    }
    
    /**向播放器发送遥控按键处理*/
    public final void sendKeyEvent(int keyCode)
    {
        // Logs the key and queues KeyEventTask on the shared TaskExecutor, so the key reaches the
        // player asynchronously rather than inside this call. AiMessageReceiver uses this to turn
        // voice commands into up, down and back presses.
        AppConfig.log("---=="+"key"+keyCode);
        TaskExecutor.getInstance().execute(new KeyEventTask(this,keyCode));
    }
    
    /**
     * Creates the registry and the control overlay, with the overlay registered under a fixed key.
     * When reached from onCreate, exoPlayer is still null here, which is why attachControlBar
     * exists.
     */
    public final void initOsd() 
    {
        osdManager = new PageRegistry();
        controlBar = new ControlOverlay(this,mainLayout,exoPlayer,playerView);
        osdManager.register("com.calvemex.osd.controlbar", controlBar);
    }

    /**
     * Playback itself is done by PlayChannelTask on the UI thread with the given IjkPlayerWrapper
     * type.
     */
    public final void startTvBusPlayer(int type){
        runOnUiThread(new PlayChannelTask(this,type));
    }

    /**
     * Shows exactly one of the three video views and sets up the matching engine. A playType other
     * than 1, 2 or 3 leaves every view as laid out and starts no engine.
     */
    public final void setupPlayType() {
        int type = PlayerConfig.playType;
        if (type == 1) {
            videoView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            initMediaPlayer();
        } else if (type == 2) {
            videoView.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            initTvBus(tvBusType);
        } else if (type == 3) {
            videoView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);

            initPlayer();
        }
    }

    /**
     * The resource must be an animation-list drawable. Otherwise the cast to AnimationDrawable
     * throws ClassCastException.
     */
    public final void startLoadingAnimation(int resId)
    {
        vodLoadImage.setImageResource(resId);
        AnimationDrawable loadAnimation = (AnimationDrawable) vodLoadImage.getDrawable();
        loadAnimation.start();
    }

    /**
     * 加载UI界面
     */
    public final void initViews()
    {
        // The flag starts false and setInfoPanelVisible sets it true the first time it shows the
        // panel. Until then the first-use tips are filled in here and shown in place of the
        // channel badge.
        firstRun = (Boolean)PrefsUtil.get(this, "firstRun", false);
        iv_timeshift = findViewById(R.id.iv_timeshift);
        iv_play_pause = findViewById(R.id.iv_play_pause);                             
        firstTipLayout = findViewById(R.id.rl_first_tiplay); //第一次使用演示
        if(!firstRun)
        {
            TextView tv1 = findViewById(R.id.tv_tip1);
            tv1.setText(Html.fromHtml(getResources().getString(R.string.str_first_tip3)));
    
            TextView tv2 = findViewById(R.id.tv_tip2);
            tv2.setText(Html.fromHtml(getResources().getString(R.string.str_first_tip2)));
            
            TextView tv3 = findViewById(R.id.tv_tip3);
            tv3.setText(Html.fromHtml(getResources().getString(R.string.str_first_tip4)));
    
            TextView tv4 = findViewById(R.id.tv_tip4);
            tv4.setText(Html.fromHtml(getResources().getString(R.string.str_first_tip1)));
            
            // FirstTipRunnable is posted ten seconds after the tips are prepared.
            firstTipLayout.postDelayed(new FirstTipRunnable(this), 10000);
        }
    
        loadingLayout = findViewById(R.id.right_loading_lay);
        nowPlayingText = findViewById(R.id.now_play_name);
        rightNameText = findViewById(R.id.v_right_name);
        rightTopTimeText = findViewById(R.id.right_top_time);                                  //      时间文字
        mainLayout = findViewById(R.id.relative_main);    
        infoShowTimerText = findViewById(R.id.info_show_timer);
        videoView = findViewById(R.id.video_view);
        surfaceView = findViewById(R.id.surface);
        playerView = findViewById(R.id.exo_player_view);
        mainLayout.setOnTouchListener(touchListener);
        epgLayout = findViewById(R.id.epgRela);
        adMessageView = findViewById(R.id.tv_admsg);
        vodLoadLayout = findViewById(R.id.vod_load_anim);
        vodLoadImage = findViewById(R.id.vod_load_img);
        tvNameText = findViewById(R.id.tv_name);
    
        //设置时移加载动画
        timeShiftingLoadImage = findViewById(R.id.timeShifting_load_img);
        timeShiftLoadImage = findViewById(R.id.time_shift_load_img);
        timeShiftLoadLayout = findViewById(R.id.timeShifting_load_layout);
        timeShiftLoadText = findViewById(R.id.timeShifting_load_tv);
    
        numberSwitchText = findViewById(R.id.number_swich);                                               //显示输入的数字
        noChannelText = findViewById(R.id.no_channel);
        channelStateView = findViewById(R.id.channel_state);
    
        channelOrderText = findViewById(R.id.channel_order);
        channelNameText = findViewById(R.id.channel_name);
        leftMenuList = findViewById(R.id.lv_leftmenu);
        rightProgramList = findViewById(R.id.lv_rightprogram);
        epgMenuList = findViewById(R.id.lv_epgmenu);
        epg1Text = findViewById(R.id.txt_epg1);
        epg2Text = findViewById(R.id.txt_epg2);
        channelListLayout = findViewById(R.id.linear_list);                      //  左+右 频道列表
        showErrorImage = findViewById(R.id.show_error);
        bufferPromptText = findViewById(R.id.buffer_prompt);
    
        titleText = findViewById(R.id.tv_title);
        // Pressing right in the category list moves focus straight to the channel list.
        leftMenuList.setNextFocusRightId(R.id.lv_rightprogram);

        try
        {
            String packgeName =  getPackageName();
            // MyApplication.isVod turns on test mode, which the helper classes read through
            // getTestMode.
            if(MyApplication.isVod){
                isTestMode = true;
            }
            // When the package name matches one of the two listed names, the lists get the blue
            // selectors, highlight colour and "shark" loading animation. Every other package gets
            // the default selectors and the "star" animation. An exception here only skips
            // theming.
            if(packgeName.equals("com.example.player.first") || packgeName.equals("com.example.player.second")){
                numberSwitchText.setTextColor(getResources().getColor(R.color.color_5AC4F1));
                leftMenuList.setSelector(R.drawable.listview_left_focus_blue);
                rightProgramList.setSelector(R.drawable.listview_left_focus_blue);
                epgMenuList.setSelector(R.drawable.listview_left_focus_blue);
                tvNameText.setTextColor(ContextCompat.getColor(mContext,R.color.color_5AC4F1));
                loadingLayout.setBackgroundResource(R.drawable.right_top_info_shark_bg);
                startLoadingAnimation(R.drawable.vod_load_animation_shark);
            }else{
                leftMenuList.setSelector(R.drawable.listview_left_focus);
                rightProgramList.setSelector(R.drawable.left_list_item_bg);
                epgMenuList.setSelector(R.drawable.left_list_item_bg);
                startLoadingAnimation(R.drawable.vod_load_animation_star);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        
        // Must come after mainLayout and playerView are looked up, because ControlOverlay receives
        // both.
        initOsd();
    }
    
    /**
     * Wraps the URI in an ExoPlayer MediaSource. The HTTP data source sends a fixed user agent and
     * the five fixed headers on every request, and uses 8000 ms connect and read timeouts with
     * cross-protocol redirects allowed. The source type comes from Util.inferContentType, which
     * looks at the URI's extension.
     */
    public final MediaSource buildMediaSource(Uri uri)
    {
        int type;
        // These header values are sent unchanged with every segment and manifest request of every
        // channel.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ss", "7");
        headers.put("hostmain", "ev");
        headers.put("utc", "1715834084328");
        headers.put("ks", "YOUR_KS_KEY");
        headers.put("mac", "YOUR_MAC_ADDRESS");

        String userAgent = "com.example.app/20240516 (Linux;Android Android12.0OS) ExoPlayerLib/2.14.2";
        new DefaultDataSourceFactory(mContext, userAgent, mBandwidthMeter);
        // Arguments are user agent, connect timeout ms, read timeout ms and whether redirects may
        // cross between http and https.
        HttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(
                userAgent,
                8000,
                8000,
                true
        );

        dataSourceFactory.getDefaultRequestProperties().set(headers);
        type = Util.inferContentType(uri);

        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(uri);
        builder.setMimeType(MimeTypes.APPLICATION_MPD);
        MediaItem mediaItem = builder.build();

        // Any URI that is not recognised as DASH, SmoothStreaming or HLS is handed to the
        // progressive factory, which reads the stream as a single media file.
        if(type == 0){
            DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory);
            return dashFactory.createMediaSource(mediaItem);
        }else if(type == 1){
            SsMediaSource.Factory ssFactory = new SsMediaSource.Factory(dataSourceFactory);
            return ssFactory.createMediaSource(mediaItem);
        }else if(type == 2){
            HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
            return hlsFactory.createMediaSource(mediaItem);
        }else{
            ProgressiveMediaSource.Factory extractFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            return extractFactory.createMediaSource(mediaItem);
        }
    }
    
    /**
     * Plays playUrl on the ExoPlayer, creating the player first if releaseMediaPlayer cleared it.
     * playUrl must already hold a parseable address.
     */
    public final void startPlayback()
    {
            if (exoPlayer == null) 
            {
                initPlayer();
            }
            MediaSource mediaSource = buildMediaSource(Uri.parse(playUrl));
            // Removing first means repeated calls on the same player keep a single registration of
            // playerEventListener.
            exoPlayer.removeListener(playerEventListener);
            exoPlayer.addListener(playerEventListener);
            // prepare followed by setPlayWhenReady(true) starts playback as soon as enough data is
            // buffered.
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(true);
            
    }
    
    //是否播放下一个播放地址
    public final void playOtherTvBus()
    {
        // Moves to the URL that follows currentUrl in the program's playUrls and plays it. It is
        // called when tvCore reports errno -113 or -100. With one URL or none it does nothing.
        AppConfig.log("step:play otherTvBus");
        if(currentProgram != null && currentProgram.getPlayUrls() != null && currentProgram.getPlayUrls().size() > 1)
        {
            String newUrl = "";
            // Example: with playUrls [a, b, c] and currentUrl b, the match is at 1, so the pointer
            // becomes 2 and c is chosen. With currentUrl c, no later entry exists and newUrl stays
            // empty.
            for (int i = 0;i < currentProgram.getPlayUrls().size();i++)
            {
                String path = currentProgram.getPlayUrls().get(i).getPath();
                if(currentUrl.equals(path))
                {
                    int p = i + 1;
                    if(p < currentProgram.getPlayUrls().size())
                    {
                        urlIndexPointer = p;
                        newUrl = currentProgram.getPlayUrls().get(urlIndexPointer).getPath();
                        break;
                    }
                }
            }
            
            // If there is no next URL, including when currentUrl is not in the list, the pointer
            // is rewound to the first entry and nothing new is played.
            if(TextUtils.isEmpty(newUrl))
            {
                urlIndexPointer = 0;
                return;
            }
            
            // tvCore is stopped before either branch so an old P2P session does not run beside the
            // new stream. The program's url is overwritten so later replays use the new address.
            tvCore.stop();
            currentUrl = newUrl;
            currentProgram.setUrl(newUrl);
            // A "tvbus" URL is handed to tvCore, and its "onPrepared" event later supplies the
            // playable address through onEvent.
            if (newUrl.indexOf("tvbus") == 0)
            {
                AppConfig.log("step:play otherTvBus url "+currentUrl);
                tvCore.start(newUrl);
                return;
            }

            // http URLs always go through ExoPlayer here, whatever playType is. A URL with neither
            // prefix leaves nothing playing.
            if(newUrl.indexOf("http") == 0)
            {
                playUrl = newUrl;
                releaseMediaPlayer();
                startPlayback();
                AppConfig.log("step:play other http url "+currentUrl);
            }
        }
    }
    
    /**
     * Receives "etv.ai.msg" broadcasts carrying a "type" and a "channelid" extra, registered in
     * registerAiReceiver. Most types become key presses or list actions. Any other type selects a
     * program, by channel number for "A1" and by id otherwise, and switches to live playback of
     * it.
     */
    class AiMessageReceiver extends BroadcastReceiver
    {
        public AiMessageReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppConfig.log("etv.ai.msg==="+"receive=="+intent.getStringExtra("channelid")+"==="+intent.getStringExtra("type"));
            // The action is logged before it is checked. The type strings are matched
            // case-sensitively except "back" and "exit".
            if(intent.getAction().equals("etv.ai.msg"))
            {
                String channelid = intent.getStringExtra("channelid");
                String type = intent.getStringExtra("type");
                try
                {
                    // "A5" stores the current program as a favourite, shows the tips1 toast,
                    // refreshes the channel adapter's favourite marks and sends message 0 to
                    // channelHandler.
                    if ("A5".equals(type))
                    {
                        db.addToCollection(currentProgram);
                        Toast.makeText(mContext, getResources().getString(R.string.tips1), Toast.LENGTH_LONG).show();
                        programAdapter.updateData(currentProgram.getOrder(), db.loadCollection());
                        channelHandler.sendEmptyMessage(0);
                        return;
                    }
                    else if("A2".equals(type))
                    {
                        sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
                        return;
                    }
                    else if("A3".equals(type))
                    {
                        sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
                        return;
                    }
                    else if("back".equalsIgnoreCase(type))
                    {
                        sendKeyEvent(KeyEvent.KEYCODE_BACK);
                        return;
                    }
                    else if("exit".equalsIgnoreCase(type))
                    {
                        close();
                        return;
                    }
                    // Only types not handled above reach here. They select a channel: "A1" treats
                    // channelid as a channel number, anything else as a program id.
                    Model_LiveProgram pro;
                    if ("A1".equals(type))
                    {
                        pro = findProgramByOrder(channelid);
                    }
                    else
                    {
                        pro = findProgramById(channelid);
                        
                    }
                    // An unknown channel prints a line and leaves playback unchanged.
                    if(pro == null)
                    {
                        System.out.println("no this video");
                        return;
                    }
                    
                    // resetToLive also leaves time-shift mode, so a voice command always returns
                    // to live TV on the chosen channel.
                    currentProgram = pro;
                    resetToLive();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /** 恢复左右列表到当前节目的选中项 */
    public final void restoreMenuSelection()
    {
        // Re-syncs the two-pane list to currentProgram before the panel opens. Any exception is
        // swallowed and the lists keep their previous state.
        try
        {
            if(currentProgram == null){return;}
            // The category id is used directly as the left-list position, so this lines up only
            // when category ids equal their positions in the adapter.
            leftMenuList.setSelection(currentProgram.getClassifyId());
            currentMenuPos = currentProgram.getClassifyId();
            System.out.println("currentMenuPos = " + currentMenuPos);
            // The right list is refilled from the shared channelList in place, and programAdapter
            // is refreshed with favourite marks. A missing category key gives null, and
            // addAll(null) throws into the catch above.
            List<Model_LiveProgram> programs = programsByClassify.get(currentMenuPos);
            channelList.clear();
            channelList.addAll(programs);
            programAdapter.updateData(currentProgram.getOrder(), favoritePrograms!=null?favoritePrograms:new ArrayList<>());
            
            if(channelList == null){return;}
            // Finds the current program in its category by channel number (order). If no entry
            // matches, position stays 0 and the first row is selected.
            int position = 0;
            for (int i=0;i<channelList.size();i++){
                if(channelList.get(i).getOrder().equals(currentProgram.getOrder())){
                    position = i;
                    break;
                }
            }
            
            // A non-empty category focuses the channel row. Otherwise focus falls back to the
            // first category.
            if (programs != null && programs.size() > 0) 
            {
                rightProgramList.requestFocus();
                rightProgramList.setSelection(position);
            }
            else
            {
                leftMenuList.requestFocus();
                leftMenuList.setSelection(0);
            }
        }
        catch(Exception e) 
        {
            e.getMessage();
        }
    }
    
    /** 从intent加载数据 */
    public final void loadData()
    {
        
        try
        {
            // Reads the shared lists from MyApplication and the intent extras "ids", "classify"
            // and "channelIndex". If either list is missing or empty it returns without building
            // anything or notifying delayHandler. onCreate runs this through TaskExecutor.
            classifies = MyApplication.getInstance().classifyList;
            programs = MyApplication.getInstance().liveProgramList;
            // mIds must be read before buildProgramLists, which keeps only the favourites whose
            // ids are in it.
            mIds = getIntent().getStringArrayListExtra("ids");
            initialClassify = getIntent().getIntExtra("classify", 0);
            channelIndexArg = getIntent().getIntExtra("channelIndex", 0);
            // An empty or missing category or program list leaves the screen with no channels and
            // skips the init message.
            if (classifies == null || classifies.size() <= 0 || programs == null || programs.size() <= 0){
                return;
            }

            buildProgramLists();
            // Tells delayHandler that programsByClassify and currentProgram are ready.
            delayHandler.sendEmptyMessage(msgInitId);
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Screen width is stored for other code, EventBus is registered before tvCore can post events,
     * and the views exist before setupPlayType touches them. Channel data loads on TaskExecutor;
     * timers, receivers and the five-second hideRunnable start last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Only the pixel width is stored, in MyApplication.screenWidth.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyApplication.screenWidth = dm.widthPixels;
        
        infoBanner = new InfoBanner();
        // Registered before tvCore is used so no TVBusEvent is lost. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvCore = MyApplication.getInstance().getTvCore();
        stopMusicService();
        setContentView(R.layout.myplayer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        db = new DbHelper(mContext);
        // Reads the saved position before loadData runs. buildProgramLists may then replace
        // savedClassifyIndex with the intent's category.
        loadSharedData();
        initViews();

        // The device model is passed to checkModel, and playType is then fixed at 3, so
        // setupPlayType below always takes the ExoPlayer branch.
        PlayerConfig.checkModel(AppConfig.NetworkInfo.MODEL);
        PlayerConfig.playType = 3;
        System.out.println("---playType="+PlayerConfig.playType+",sdkint="+ Build.VERSION.SDK_INT);

        setupPlayType();
        showStatusText("initing....");

        startClock();

        // Data is loaded off this call. delayHandler receives msgInitId only when both lists are
        // non-empty.
        TaskExecutor.getInstance().execute(new LoadDataRunnable(this));
        registerAiReceiver();

        //注册监听home键广播
        registerHomeWatcher(this);
        
        startUptimeTimer();

        // hideRunnable runs once, five seconds after start-up, unless onDestroy removes it first.
        mainHandler.postDelayed(hideRunnable,5000);
        setControlBarVisible(false);
    }

    /**
     * UptimeTask first runs one second after start and then every second on the timer's own
     * thread. exit cancels the timer.
     */
    public final void startUptimeTimer(){
        uptimeTimer = new Timer();
        TimerTask uptimeTask = new UptimeTask(this);
        uptimeTimer.schedule(uptimeTask,1000,1000);
    }
    
    /**
     * The receiver is kept in a field so onDestroy can unregister the same instance.
     */
    public final void registerAiReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("etv.ai.msg");
        aiMessageReceiver = new AiMessageReceiver();
        registerReceiver(aiMessageReceiver, filter);
    }

    /**
     * 开启动态时钟
     */
    public final void startClock()
    {
        // ClockTask runs every tickIntervalMs (1000 ms) after a one-second delay, on the Timer
        // thread rather than the UI thread.
        clockTimer = new Timer();
        clockTask = new ClockTask(this);
        clockTimer.schedule(clockTask, tickIntervalMs, tickIntervalMs);
    }
    
	/**
	 * No extra work on resume. Playback is resumed in onRestart instead.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
    }

	@Override
	public void onStop()
	{
        super.onStop();
        // Stopping the activity releases the IjkPlayerWrapper surface and pauses ExoPlayer without
        // releasing it, so onRestart can resume the same player.
        releasePlayerView();
        if (exoPlayer != null)
        {
            exoPlayer.pause();
        }
    }

    /** 显示节目选择轮盘 */
    public final void setupWheel(){
        // Fills the wheel with "order name" strings for the current program's category and centres
        // it on the current program. currentProgram and its category list must be present,
        // otherwise this throws.
        List<Model_LiveProgram> programs = programsByClassify.get(currentProgram.getClassifyId());
        wheelView.setVisibility(View.VISIBLE);
                
        wheelView.setDividerColor(Color.parseColor("#00000000"));
        wheelView.setTextColorCenter(Color.parseColor("#ffffff"));
        wheelView.setTextColorOut(Color.parseColor("#ffffff"));
        String currentOrder = currentProgram.getOrder();
        List<String> list = new ArrayList<>();
        // Example: programs with orders 101, 102, 103 and current order 102 give "101 A", "102 B",
        // "103 C" and programPosition 1. If no order matches, programPosition keeps its previous
        // value.
        for (int i=0;i<programs.size();i++){
            Model_LiveProgram program = programs.get(i);
            list.add(program.getOrder()+" "+program.getDname());
            if (currentOrder.equals(program.getOrder())){
                programPosition = i;
            }
        }
        wheelView.setCurrentItem(programPosition);
    
        // Three visible rows, and cyclic so scrolling past the last row returns to the first.
        wheelView.setItemsVisibleCount(3);
        wheelView.setCyclic(true);
        wheelView.setAdapter(new WheelAdapter<>(list));
    }

    /**
     * 播放当前选中的节目
     */
    @SuppressLint("UseSparseArrays")
    public final void playCurrentProgram()
    {
        // A non-empty static currentChannelId takes priority over the program chosen by
        // buildProgramLists. An unknown id yields null and falls through to the fallback below.
        if(!StrUtils.isEmpty(currentChannelId)){
            currentProgram = findProgramById(currentChannelId);
        }

        // Fallback is the first program of category 1. If that category is missing or empty the
        // exception ends the method silently and nothing plays.
        try{
            if(currentProgram == null){
                currentProgram = programsByClassify.get(1).get(0);
            }
            
            if(currentProgram == null){return;}
        }catch (Exception e){return;}

        // The static id and the category are recorded first, because prepareProgram and the EPG
        // request below rely on currentProgram already being final.
        currentProgramId = currentProgram.getId();
        currentClassifyId = currentProgram.getClassifyId();
        timeshiftUrl = currentProgram.getTimeshifturl();
        // Starts playback, then records the program in history for any category except favourites
        // (0).
        prepareProgram();


        // History entries are keyed by id. The loop removes an earlier entry with the same id, the
        // new entry goes to the end, and only the last twelve are written to "history_data".
        // Example: 13 entries save subList(1, 13), while the in-memory list keeps all 13.
        if(currentProgram.getClassifyId() != 0){
            HomeDataBean.ListBean listBean = new HomeDataBean.ListBean();
            listBean.setClassifyId(currentProgram.getClassifyId());
            listBean.setDname(currentProgram.getDname());
            listBean.setHd(currentProgram.getHd());
            listBean.setIcon(currentProgram.getIcon());
            listBean.setId(currentProgram.getId());
            listBean.setIsrecord(currentProgram.getIsrecord());
            listBean.setNote(currentProgram.getNote());
            listBean.setOrder(currentProgram.getOrder());
            listBean.setRecordid(currentProgram.getRecordid());
            listBean.setTimeshift(currentProgram.getTimeshift());
            listBean.setIsmultitrack(currentProgram.getIsmultitrack());
            listBean.setType(currentProgram.getType());
            listBean.setUrl(currentProgram.getUrl());

            for (int i=0;i<MyApplication.historyList.size();i++){
                //移除重复记录
                if(listBean.getId().equals(MyApplication.historyList.get(i).getId())){
                    MyApplication.historyList.remove(i);
                }
            }

            MyApplication.historyList.add(listBean);
            try{
                //保留12条记录
                if(MyApplication.historyList.size()>12){
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList.subList(MyApplication.historyList.size() - 12, MyApplication.historyList.size())));
                }else{
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList));
                }
            }catch (Exception e){
                e.getMessage();
            }
        }

        // Pending EPG requests (what = 4) are dropped first, so rapid channel changes leave only
        // the latest request, sent 40 ms later with the program id.
        epgHandler.removeMessages(4);
        Message msg = epgHandler.obtainMessage();
        msg.what = 4;
        msg.obj = currentProgram.getId();
        epgHandler.sendMessageDelayed(msg,40);
    }

    @Override
    @SuppressLint("ShowToast")
    public void onBackPressed()
    {
        // Back closes the channel panel first. In time shift it hides the control bar, or asks
        // before leaving time shift. Otherwise it saves the position and finishes.
        if(channelListLayout.getVisibility() == View.VISIBLE)
        {
            showChannelPanel(false);
        }
        else if(isTimeShift)
        {
            // A second Back with the control bar already hidden opens the exit popup rather than
            // leaving the activity.
            if(controlBar != null && controlBar.getVisibility() == View.VISIBLE){
                setControlBarVisible(false);
            }else {
                showExitPopup();
            }
        }
        else
        {
            close();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        System.out.println("----------- play onDestroy");
        // Cleanup order: pending hide callback, EventBus, the IjkPlayerWrapper, tvCore, ExoPlayer,
        // every Timer, then both receivers registered in onCreate.
        if (mainHandler != null && hideRunnable != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }
        EventBus.getDefault().unregister(this);
        if(tvBusPlayer != null)
        {
            tvBusPlayer.destroy();
            tvBusPlayer.release();
        }
        // A tvCore.stop failure is ignored so the remaining cleanup still runs.
        try{if(tvCore!=null) {tvCore.stop();}}catch (Exception e){e.getMessage();}

        releaseMediaPlayer();
        exit();
        unregisterReceiver(aiMessageReceiver);
        unregisterReceiver(homeWatcher);
    }
    
    /**
     * Delivered on the main thread. Every TVBusEvent goes through handleTvBusEvent, and only a
     * handled "onPrepared" also starts playback of the playUrl it has just set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TVBusEvent event) 
    {
        switch (event.event)
        {
            case "onInited":
                handleTvBusEvent(event.event,event.result);
            break;
        
            // handleTvBusEvent returns false when the event JSON is unparsable or lacks the
            // http/hls field, so no engine is started on an incomplete prepare.
            case "onPrepared":
                boolean handled = handleTvBusEvent(event.event,event.result);
                if(handled)
                {
                    // Same engine dispatch as prepareProgram's http branch: the URL from tvCore is
                    // played exactly like a direct http channel.
                    switch (PlayerConfig.playType)
                    {
                        case 1:
                            playUrlOnUi(playUrl);
                        break;
                        
                        case 2:
                            releasePlayerView();
                            startTvBusPlayer(tvBusType);
                        break;
                        
                        case 3:
                            releaseMediaPlayer();
                            startPlayback();
                        break;    
                    }

                }
            break;

            case "onInfo":
                handleTvBusEvent(event.event,event.result);
            break;

            case "onStop":
                handleTvBusEvent(event.event,event.result);
            break;
            
            case "onStart":
                handleTvBusEvent(event.event,event.result);
            break;
            
            case "onQuit":
                handleTvBusEvent(event.event,event.result);
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Reset on every key press. It is read back only through getKeyHandled.
        keyHandled = false;
        // While the first-use tips are shown, any key only hides them and is consumed.
        if (firstTipLayout.getVisibility() == View.VISIBLE)
        {
            firstTipLayout.setVisibility(View.GONE);
            return true;
        }
        // Digits build a channel number through setNumber. Up and down wrap the focused list or
        // change channel, and Enter/Center toggles pause in time shift or opens the channel panel.
        // Activity.onKeyDown is reached only for keys the focused view did not consume, such as up
        // on a list's first row.
        switch (keyCode)
        {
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
            case KeyEvent.KEYCODE_5:
                setNumber("5");
            break;
            case KeyEvent.KEYCODE_6:
                setNumber("6");
            break;
            case KeyEvent.KEYCODE_7:
                setNumber("7");
            break;
            case KeyEvent.KEYCODE_8:
                setNumber("8");
            break;
            case KeyEvent.KEYCODE_9:
                setNumber("9");
            break;

            // With a list focused, up is consumed and wraps from the first row to the last. Only
            // the channel and EPG lists wrap upward; the category list wraps only downward.
            case KeyEvent.KEYCODE_DPAD_UP:
                //列表顶部循环到底部
                if (rightProgramList.getVisibility() == View.VISIBLE && rightProgramList.isFocused())
                {
                    // Example: with 20 channels and row 0 selected, up selects row 19. On any
                    // other row the ListView has already moved the selection itself.
                    if (rightProgramList.getSelectedItemPosition() == 0)
                    {
                        rightProgramList.setSelection(rightProgramList.getCount() - 1);
                    }
                    return true;
                }
                if (epgMenuList.getVisibility() == View.VISIBLE && epgMenuList.isFocused())
                {
                    if (epgMenuList.getSelectedItemPosition() == 0)
                    {
                        epgMenuList.setSelection(epgMenuList.getCount() - 1);
                    }
                    return true;
                }
                // With no list focused and the control bar hidden, up changes to the previous
                // channel, except in time shift, where the key is swallowed.
                if (controlBar.getVisibility() == View.GONE)
                {
                    if (isTimeShift)
                    {
                        return true;
                    }
                    showChannelList(true);
                }
            break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                //列表底部循环到顶部
                if (leftMenuList.getVisibility() == View.VISIBLE && leftMenuList.isFocused())
                {
                    // Down on the last row of any focused list wraps to row 0. On other rows the
                    // key is consumed without further action.
                    if (leftMenuList.getSelectedItemPosition() == leftMenuList.getCount() - 1)
                    {
                        leftMenuList.setSelection(0);
                    }
                    return true;
                }
                if (rightProgramList.getVisibility() == View.VISIBLE && rightProgramList.isFocused())
                {
                    if (rightProgramList.getSelectedItemPosition() == rightProgramList.getCount() - 1)
                    {
                        rightProgramList.setSelection(0);
                    }
                    return true;
                }
                if (epgMenuList.getVisibility() == View.VISIBLE && epgMenuList.isFocused())
                {
                    if (epgMenuList.getSelectedItemPosition() == epgMenuList.getCount() - 1)
                    {
                        epgMenuList.setSelection(0);
                    }
                    return true;
                }
                // Down changes to the next channel in the same category, again blocked in time
                // shift.
                if (controlBar.getVisibility() == View.GONE)
                {
                    if (isTimeShift)
                    {
                        return true;
                    }
                    showChannelList(false);
                }
            break;

            // In time shift the key toggles ExoPlayer between playing and paused and shows the
            // pause icon while paused. onRestart checks that icon before resuming.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // If ExoPlayer is null during time shift, the key falls through to the default
                // handling.
                if (isTimeShift)
                {
                    //时移时暂停/继续播放
                    if (exoPlayer != null)
                    {
                        if (exoPlayer.isPlaying())
                        {
                            iv_play_pause.setVisibility(View.VISIBLE);
                            exoPlayer.pause();
                        }
                        else
                        {
                            exoPlayer.play();
                            iv_play_pause.setVisibility(View.GONE);
                        }
                        return true;
                    }
                }
                else if (channelListLayout.getVisibility() == View.GONE && timeShiftLoadImage.getVisibility() == View.GONE && controlBar.getVisibility() == View.GONE)
                {
                    // The panel opens only when the list, the switching image and the control bar
                    // are all hidden. The info badge is hidden and the lists are re-synced before
                    // the panel shows.
                    setInfoPanelVisible(false);
                    restoreMenuSelection();
                    showChannelPanel(true);
                }
            break;

            default:
            break;
        }
        // Every key not returned above also goes to the default Activity handling, so Back still
        // reaches onBackPressed.
        return super.onKeyDown(keyCode, event);
    }
    
    /** tvbus 回调 */
    public final boolean handleTvBusEvent(String event, String jsonObj)
    {
        // Parses a tvCore callback, updates playUrl, the buffer value or the status text, and
        // returns whether the event was usable. It returns false only for unparsable JSON or an
        // "onPrepared" without the needed address.
        JSONObject params;
        try
        {
            params = new JSONObject(jsonObj);
        }
        catch (JSONException jsonerr)
        {
            params = null;
        }
        
        // A null or non-JSON result makes every event a no-op.
        if(params == null){return false;}
        
        if(event.equals("onStart"))
        {
            System.out.println("---=tvcore onStart");
        }
        
        String message;
        // "onInited" treats a "tvcore" value of 0 as success. A missing field defaults to 1, which
        // reports an init error.
        if(event.equals("onInited"))
        {
            System.out.println("---=tvcore onInited");
            // showStatusText appends the kbs suffix to this message as well, because it is neither
            // "-104" nor "-120".
            int result = params.optInt("tvcore", 1);
            message = result == 0 ? "Ready to go!" : "Init error!";
        }
        else
        {
            message = null;
        }

        // streamType 0 takes the "http" address and any other value the "hls" one. A missing field
        // returns false so onEvent starts no engine.
        if(event.equals("onPrepared"))
        {
            System.out.println("---=tvcore onPrepared");
            // On success playUrl is overwritten, and onEvent plays it right after this returns
            // true.
            if(PlayerConfig.streamType == 0)
            {
                if(params.optString("http", null) != null)
                    playUrl = params.optString("http", null);
                else return false;
            }
            else
            {
                if(params.optString("hls", null) != null)
                    playUrl = params.optString("hls", null);
                else return false;
                
            }

        }

        // "onInfo" records the buffer level and shows a speed figure built from "download_rate" by
        // integer steps.
        if(event.equals("onInfo"))
        {
            this.bufferPercent = params.optInt("buffer", 0);
            // Example: download_rate 250000 gives 250000 * 8 / 1000 = 2000, and the message
            // becomes 2000 / 8 = 250, shown with the kbs suffix. Values below 125 show 0.
            int rate = (params.optInt("download_rate", 0)*8)/1000;
            message = String.valueOf(rate/8);
        }
        
        // "onStop" shows the error code. -113 and -100 try the program's next URL, -104 restarts
        // the current tvbus URL, and -120 only shows its code.
        if(event.equals("onStop"))
        {
            // A missing "errno" defaults to 1, which matches no case and is simply shown.
            int code = params.optInt("errno", 1);
            System.out.println("---=onStop code = "+code);
            message = code+"";
            switch (code)
            {
                case -113://播放的频道无资源
                    playOtherTvBus();
                break;
            
                case -120:

                break;
            
                case -100:
                    playOtherTvBus();
                break;
                
                // Only a URL starting with "tvbus" is restarted. Any other URL just shows the
                // retry message with the error image.
                case -104://重播
                    System.out.println("Retry -- ");
                    playerType = "tvbus";
                    // currentProgram must be set. A null program here throws out of this method
                    // and out of onEvent.
                    String current_url = currentProgram.getUrl();
                    if(!TextUtils.isEmpty(current_url))
                    {
                        if(current_url.indexOf("tvbus")==0)
                            tvCore.start(current_url);
                    }
                    message = "-104";
                break;
            }
        }

        // Events that leave message null, such as "onStart" or "onPrepared", change no status
        // text.
        if(message!=null)
            showStatusText(message);

        // Reaching here means the event was handled, even for event names this method does not
        // recognise.
        return true;

    }
    
    /**
     * EpgFetchRunnable does the work on the TaskExecutor pool. synchronized only serialises the
     * hand-off, not the fetch.
     */
    public final synchronized void fetchEpgAsync(final String channelId)
    {
        TaskExecutor.getExecutor().execute(new EpgFetchRunnable(this,channelId));
    }
    
    /**
     * Returns the "epglist" array of the EPG JSON. Any parse failure sends message 3 to epgHandler
     * and returns null, so callers must handle null.
     */
    public final List<Model_EPG_list.EpglistBean> parseEpgList(String data)
    {
        try
        {
            return new Gson().fromJson(data, Model_EPG_list.class).getEpglist();
        }
        catch (Exception e)
        {
            // Message 3 is sent before the null return.
            epgHandler.sendEmptyMessage(3);
            return null;
        }
    }

    /**
     * Leaves exoPlayer null so startPlayback creates a fresh player. Calling it with no player is
     * a no-op.
     */
    public final void releaseMediaPlayer()
    {
        if(exoPlayer != null)
        {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * SetVideoPathTask hands the URL to the playType 1 engine on the UI thread.
     */
    public final void playUrlOnUi(final String url)
    {
        runOnUiThread(new SetVideoPathTask(this,url));
    }

    /**
     * "-104" becomes "-104 Retry..." and shows the error image. "-120" is shown as is, with the
     * image untouched. Any other text hides the image and gets the kbs suffix. The title is then
     * set on the UI thread, so this may be called from any thread.
     */
    public final void showStatusText(String message){
        if(message.equals("-104")) {
            message = message + " Retry...";
            if(showErrorImage.getVisibility() != View.VISIBLE)
                showErrorImage.setVisibility(View.VISIBLE);
        }else if(!message.equals("-120")){
            // Example: "250" is shown as "250" followed by the kbs string.
            showErrorImage.setVisibility(View.GONE);

            message = message + mContext.getResources().getString(R.string.kbs);
        }

        // message must not be null, because equals is called on it above.
        runOnUiThread(new SetTitleTask(this, message));
    }

    /** 播放当前节目的地址 */
    public final void prepareProgram()
    {
        // Resets the stored track choice, leaves time shift, stops tvCore and shows the loading
        // and info panels before dispatching the program's url by prefix. Unlike switchUrl it
        // ignores playUrls and the URL pointer.
        PrefsUtil.put(mContext, "trackType", 0);
        
        isTimeShift = false;
        setControlBarVisible(false);
        showBufferingPrompt();
        // tvCore is stopped even for http channels so a previous tvbus session does not keep
        // running.
        tvCore.stop();
        
        setLoadingLayoutVisible(true);
        setInfoPanelVisible(true);
        
        
        // An empty url leaves the loading screen up with nothing playing and no history entry.
        String url = currentProgram.getUrl();
        
        if(TextUtils.isEmpty(url))return;
        
        currentUrl = url;
        
        // The tvbus branch does not return, so playback continues through tvCore's "onPrepared"
        // event and the history block below also runs for it.
        if (url.indexOf("tvbus") == 0)
        {
            playerType = "tvbus";
            tvCore.start(url);
        }
        else if (url.indexOf("http") == 0)
        {
            // http URLs release the current engine, where needed, and play directly. The early
            // return means the history block below is skipped for them.
            playerType = "http";
            playUrl = url;
            switch (PlayerConfig.playType)
            {
                case 1:
                    playUrlOnUi(playUrl);
                break; 
                    
                case 2:
                    releasePlayerView();
                    startTvBusPlayer(tvBusType);
                break;
                    
                case 3:
                    releaseMediaPlayer();
                    startPlayback();
                break;
                    
            }
            // For http channels the history is recorded by the callers, playCurrentProgram and
            // switchProgram.
            return;
        }

        // Same history rule as in playCurrentProgram: remove any entry with this id, append, and
        // persist the newest twelve. It runs only for non-http URLs.
        if(currentProgram.getClassifyId() != 0){
            HomeDataBean.ListBean listBean = new HomeDataBean.ListBean();
            listBean.setClassifyId(currentProgram.getClassifyId());
            listBean.setDname(currentProgram.getDname());
            listBean.setHd(currentProgram.getHd());
            listBean.setIcon(currentProgram.getIcon());
            listBean.setId(currentProgram.getId());
            listBean.setIsrecord(currentProgram.getIsrecord());
            listBean.setNote(currentProgram.getNote());
            listBean.setOrder(currentProgram.getOrder());
            listBean.setRecordid(currentProgram.getRecordid());
            listBean.setTimeshift(currentProgram.getTimeshift());
            listBean.setIsmultitrack(currentProgram.getIsmultitrack());
            listBean.setType(currentProgram.getType());
            listBean.setUrl(currentProgram.getUrl());

            for (int i=0;i<MyApplication.historyList.size();i++){
                //移除重复记录
                if(listBean.getId().equals(MyApplication.historyList.get(i).getId())){
                    MyApplication.historyList.remove(i);
                }
            }

            MyApplication.historyList.add(listBean);
            try{
                //保留12条记录
                if(MyApplication.historyList.size()>12){
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList.subList(MyApplication.historyList.size() - 12, MyApplication.historyList.size())));
                }else{
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList));
                }
            }catch (Exception e){
                e.getMessage();
            }
        }
    }

    /** 显示换台信息 */
    public final void showChannelInfo()
    {
        // Shows the buffering prompt and the channel badge and hides the time-shift loader. With
        // no current program it falls back to category 1's first entry and returns quietly if that
        // fails.
        setBufferPromptVisible(true);
        try{
            // The fallback mirrors playCurrentProgram. A missing or empty category 1 ends the
            // method after the prompt is shown.
            if(currentProgram == null)currentProgram = programsByClassify.get(1).get(0);
            if(currentProgram == null){return;}
        }catch (Exception e){return;}
        setInfoPanelVisible(true);
        setTimeShiftLayoutVisible(false);
    }
    
    /** 切换节目 */
    @SuppressLint("UseSparseArrays")
    public final void switchProgram()
    {
        // Changes to currentProgram, resetting the track choice, seek target and local history,
        // plays through switchUrl, records the watch history and queues the EPG request. Callers
        // set currentProgram first.
        PrefsUtil.put(mContext, "trackType", 0);
        setSwitchingLayoutVisible(false);
    
        // A new channel starts with no pending time-shift seek.
        controlBar.seekTargetMs = 0L;
        try{
            // Only the local historyList is cleared here. MyApplication.historyList is updated
            // below.
            if(historyList.size()>0)historyList.clear();
            if(currentProgram == null)currentProgram = programsByClassify.get(1).get(0);
            if(currentProgram == null){return;}
        }catch (Exception e){return;}

        currentProgramId = currentProgram.getId();
        // switchUrl chooses among the program's playUrls using urlIndexPointer, which
        // prepareProgram does not.
        switchUrl();

        if(currentProgram.getClassifyId() != 0){
            HomeDataBean.ListBean listBean = new HomeDataBean.ListBean();
            listBean.setClassifyId(currentProgram.getClassifyId());
            listBean.setDname(currentProgram.getDname());
            listBean.setHd(currentProgram.getHd());
            listBean.setIcon(currentProgram.getIcon());
            listBean.setId(currentProgram.getId());
            listBean.setIsrecord(currentProgram.getIsrecord());
            listBean.setNote(currentProgram.getNote());
            listBean.setOrder(currentProgram.getOrder());
            listBean.setRecordid(currentProgram.getRecordid());
            listBean.setTimeshift(currentProgram.getTimeshift());
            listBean.setIsmultitrack(currentProgram.getIsmultitrack());
            listBean.setType(currentProgram.getType());
            listBean.setUrl(currentProgram.getUrl());

            for (int i=0;i<MyApplication.historyList.size();i++){
                //移除重复记录
                if(listBean.getId().equals(MyApplication.historyList.get(i).getId())){
                    MyApplication.historyList.remove(i);
                }
            }

            MyApplication.historyList.add(listBean);
            try{
                //保留12条记录
                if(MyApplication.historyList.size()>12){
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList.subList(MyApplication.historyList.size() - 12, MyApplication.historyList.size())));
                }else{
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList));
                }
            }catch (Exception e){
                e.getMessage();
            }
        }

        // Same EPG request as playCurrentProgram: cancel any pending request and ask again in 40
        // ms for the new id.
        epgHandler.removeMessages(4);
        Message msg = epgHandler.obtainMessage();
        msg.what = 4;
        msg.obj = currentProgram.getId();
        epgHandler.sendMessageDelayed(msg,40);
    }

    /**
     * 输入数字，播放指定节目
     *
     * @param number 数字的某个数位
     */
    public final void setNumber(String number)
    {
        // Appends the digit to the number on screen, starting over once four digits are present,
        // and arms the three-second numberResetMsg. Example: "12" then "3" shows "123"; a fifth
        // digit "5" after "1234" shows just "5".
        String n = numberSwitchText.getText().toString();
        if(n !=null)
        {
            // A getText() value cannot be null after toString, so this check always passes.
            if(n.length() >= 4)
            {
                numberSwitchText.setText(number);
            }
            else
            {
                numberSwitchText.setText(numberSwitchText.getText() + number);
            }
        }
        // Each digit queues another numberResetMsg. Earlier ones are not removed, so the first one
        // still fires three seconds after the first digit.
        delayHandler.sendEmptyMessageDelayed(numberResetMsg, 3000);

        // The code "1234" shows a toast with the current playType.
        if ("1234".equals(numberSwitchText.getText().toString())){
            Toast.makeText(this,"type="+PlayerConfig.playType,Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Toggles timeShiftLoadImage. onKeyDown will not open the channel panel while it is visible.
     */
    public void setSwitchingLayoutVisible(boolean value)
    {
        if(value)
        {
            timeShiftLoadImage.setVisibility(View.VISIBLE);
        }
        else
        {
            timeShiftLoadImage.setVisibility(View.GONE);
        }
    }
    
    /** 切换播放地址 */
    public final void switchUrl()
    {
        // Stops whatever is playing and starts the program's URL at urlIndexPointer, falling back
        // to its single url when playUrls is empty. tvbus and http URLs go to their engines; other
        // URLs fall through to the history block.
        urlIndex = 0;
        isTimeShift = false;
        setControlBarVisible(false);
        showBufferingPrompt();
        // The current engine is released before the loading screen appears: the surface player for
        // type 2, ExoPlayer for type 3. Type 1 is left running until a new path is set.
        tvCore.stop();

        switch (PlayerConfig.playType){
            case 2:
                releasePlayerView();
            break;

            case 3:
                releaseMediaPlayer();
            break;
        }

        setLoadingLayoutVisible(true);
        setInfoPanelVisible(true);

        // Example: pointer 3 with only two URLs is reset to 0. A pointer of 0 is never checked, so
        // an empty playUrls list with pointer 0 skips this and falls back to url.
        if(urlIndexPointer>0 && currentProgram.getPlayUrls()!=null && urlIndexPointer>=currentProgram.getPlayUrls().size()){
            urlIndexPointer = 0;
            AppConfig.log("step:执行cnh，数组越界了。。。");
        }

        // The chosen address is written back to currentProgram.url, so later tvCore retries on
        // -104 restart this same URL.
        String url = currentProgram.getUrl();
        if(currentProgram.getPlayUrls()!=null && currentProgram.getPlayUrls().size()>0){
            url = currentProgram.getPlayUrls().get(urlIndexPointer).getPath();
        }
        currentUrl = url;

        AppConfig.log("step:switch "+urlIndexPointer+","+currentUrl);
        // An empty URL returns after the loading screen is shown, so nothing plays.
        if(TextUtils.isEmpty(url))return;

        // Prefix dispatch as in prepareProgram, except that the tvbus branch returns here.
        currentProgram.setUrl(url);
        if (url.indexOf("tvbus") == 0)
        {
            playerType = "tvbus";
            tvCore.start(url);
            return;
        }
        if (url.indexOf("http") == 0)
        {
            playerType = "http";
            playUrl = url;
            switch (PlayerConfig.playType)
            {
                case 1:
                    playUrlOnUi(playUrl);
                break; 
                
                case 2:
                    releasePlayerView();
                    startTvBusPlayer(tvBusType);
                break;
                
                case 3:
                    releaseMediaPlayer();
                    startPlayback();
                break;
            }
            return;
        }

        // Reached only by URLs with neither prefix. It records history with the same
        // dedupe-and-twelve rule.
        if (currentProgram.getClassifyId() != 0) {
            HomeDataBean.ListBean listBean = new HomeDataBean.ListBean();
            listBean.setClassifyId(currentProgram.getClassifyId());
            listBean.setDname(currentProgram.getDname());
            listBean.setHd(currentProgram.getHd());
            listBean.setIcon(currentProgram.getIcon());
            listBean.setId(currentProgram.getId());
            listBean.setIsrecord(currentProgram.getIsrecord());
            listBean.setNote(currentProgram.getNote());
            listBean.setOrder(currentProgram.getOrder());
            listBean.setRecordid(currentProgram.getRecordid());
            listBean.setTimeshift(currentProgram.getTimeshift());
            listBean.setIsmultitrack(currentProgram.getIsmultitrack());
            listBean.setType(currentProgram.getType());
            listBean.setUrl(currentProgram.getUrl());

            for (int i=0;i<MyApplication.historyList.size();i++){
                //移除重复记录
                if(listBean.getId().equals(MyApplication.historyList.get(i).getId())){
                    MyApplication.historyList.remove(i);
                }
            }

            MyApplication.historyList.add(listBean);
            try{
                //保留12条记录
                if(MyApplication.historyList.size()>12){
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList.subList(MyApplication.historyList.size() - 12, MyApplication.historyList.size())));
                }else{
                    PrefsUtil.put(this,"history_data",new Gson().toJson(MyApplication.historyList));
                }
            }catch (Exception e){
                e.getMessage();
            }
        }
    }
    
    /**
     * No extra pause handling. onStop does the releasing.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    /** 读取上次保存的分类和频道位置 */
    public final void loadSharedData()
    {
        // Restores the category and row saved by close. Empty strings keep the defaults of 0, and
        // an unparsable value is caught, leaving later fields unread.
        try
        {
            // Both values come from PrefStore keys written in close.
            String classifyId = new PrefStore(mContext).getString("channel_classifyid");
            if(classifyId != null && !classifyId.equals(""))
            {
                savedClassifyIndex = Integer.parseInt(classifyId);
            }
            String channelIndex = new PrefStore(mContext).getString("channel_index");
            if(channelIndex != null && !channelIndex.equals(""))
            {
                savedChannelIndex = Integer.parseInt(channelIndex);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("fetchSharedData....exec.");
        }
    }

    /** 填充节目单适配器 */
    public final void setupAdapters()
    {
        // A saved category of 0 becomes 0 when the intent's category is 0, otherwise 1. This is
        // the initial highlight in the category adapter.
        int first = this.savedClassifyIndex;
        if(first == 0)
            first = initialClassify == 0 ? 0:1;

        // The category list adapter gets the full categories and the highlighted position.
        classifyAdapter = new ClassifyAdapter(this,classifies,first);

        leftMenuList.setAdapter(classifyAdapter);
        // The channel list starts with favourites (key 0). currentProgram must be set, or getOrder
        // on the next line throws before the EPG adapter is created.
        channelList.addAll(programsByClassify.get(0));
        // The program adapter shares channelList, so restoreMenuSelection's clear and addAll
        // change what it shows.
        programAdapter = new ProgramListAdapter(this,channelList, currentProgram.getOrder(), favoritePrograms);
        rightProgramList.setAdapter(programAdapter);
        
        
        try
        {
            // The highlight, title and wheel setup are guarded together. A failure skips the rest
            // of this try but still creates the EPG adapter below.
            programAdapter.setHighlight(savedChannelIndex, savedClassifyIndex);

            if(classifies!=null){
                mTitle = classifies.get(0).getClassify();
            }

            if(defaultPrograms!=null){
                classifyCount = defaultPrograms.size();
            }
            
            // Example: first category "News" and 12 programs in category 1 show "News(0/12)".
            updateTitle(mTitle, classifyCount, 0);
            if (wheelView != null){
                setupWheel();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The EPG adapter wraps epgList, which helper classes replace through setEpgList.
        epgAdapter = new EpgAdapter(this,epgList);
        epgMenuList.setAdapter(epgAdapter);
    }
    
    /**
     * Clicks, selection changes and focus changes of all three lists go to the helper listener
     * classes. Each call replaces any listener set earlier.
     */
    public final void bindListeners()
    {
        leftMenuList.setOnItemClickListener(classifyItemClick);
        leftMenuList.setOnItemSelectedListener(classifySelected);
        leftMenuList.setOnFocusChangeListener(new ClassifyFocusListener(this));

        rightProgramList.setOnItemClickListener(programItemClick);
        rightProgramList.setOnItemSelectedListener(programSelected);
        rightProgramList.setOnFocusChangeListener(programFocusChange);
        rightProgramList.setOnItemLongClickListener(programLongClick);

        epgMenuList.setOnItemClickListener(epgItemClick);
        epgMenuList.setOnItemSelectedListener(new EpgSelectedListener(this));
        epgMenuList.setOnFocusChangeListener(new EpgFocusListener(this));
    }
    
    @Override
    public void onRestart()
    {
        super.onRestart();
        // Resumes ExoPlayer after a stop unless the pause icon shows that the user paused during
        // time shift.
        if (exoPlayer != null && iv_play_pause.getVisibility() != View.VISIBLE)
        {
            exoPlayer.play();
        }
    }

    /**
     * 更新标题
     * @param text 标题
     */
    public final void updateTitle(String text, int count, int index)
    {
        // Formats the title as "text(index/count)". Example: ("Sports", 30, 5) gives
        // "Sports(5/30)".
        if (titleText != null)
        {
            titleText.setText(text + "(" + index +"/"+count+")");
        }
    }
    
    /** 上下键切换频道 */
    public final void showChannelList(final boolean up)
    {
        // Moves to the previous or next program within the current category, wrapping at both
        // ends, then shows the channel info and moves the wheel. It does nothing while the channel
        // panel is open, and the new program is not played here.
        if (showErrorImage.getVisibility() == View.VISIBLE)
        {
            showErrorImage.setVisibility(View.GONE);
        }

        // The time-shift control bar is hidden and any pending seek cleared before the program
        // changes.
        setControlBarVisible(false);
        controlBar.seekTargetMs = 0L;
        try
        {
            // With the list open, up and down belong to the list, so no channel change happens.
            if(channelListLayout.getVisibility() == View.VISIBLE || currentProgram == null) return;
            
            isSwitching = true;
            
            int classifyId = currentProgram.getClassifyId();
            List<Model_LiveProgram> programs = programsByClassify.get(classifyId);
            // Programs outside favourites use the index set by buildProgramLists. Favourites use
            // the position found by indexOf in the favourites list.
            int index = currentProgram.getIndex();
            // If indexOf does not find the program it returns -1. Up then wraps to the last entry
            // and down goes to entry 0.
            if (currentProgram.getClassifyId() == 0)
            {
                index = programs.indexOf(currentProgram);
            }
            if (programs != null)
            {
                // Example: 5 programs and index 0; up selects index 4, down selects index 1. From
                // index 4, down wraps to index 0.
                if (up)
                {
                    if ((index - 1 >= 0))
                    {
                        currentProgram = programs.get(index - 1);
                        programPosition = index - 1;
                    }
                    else
                    {
                        currentProgram = programs.get(programs.size() - 1);
                        programPosition = programs.size() - 1;
                    }
                }
                else
                {
                    if ((index + 1) < programs.size())
                    {
                        currentProgram = programs.get(index + 1);
                        programPosition = index + 1;
                    }
                    else
                    {
                        currentProgram = programs.get(0);
                        programPosition = 0;
                    }
                }
            }
            // channelCounter restarts from initialIndex on every change.
            channelCounter = initialIndex;
    
            showChannelInfo();
    
            // The wheel follows the new position only when it has been set up.
            if (wheelView!=null){
                wheelView.setCurrentItem(programPosition);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** 设置是否显示缓冲提示 */
    public void setBufferPromptVisible(boolean isShow) 
    {
        // Toggles the "buffering" text between VISIBLE and GONE.
        if(isShow)
        {
            bufferPromptText.setVisibility(View.VISIBLE);
        }
        else
        {
            bufferPromptText.setVisibility(View.GONE);
        }
    }
    
    
    /** 显示频道列表 */
    public final void showChannelPanel(boolean show)
    {
        // Opening the panel darkens the background, starts the 30-second inactivity timeout and
        // hides the control bar. Closing restores a transparent background but does not cancel the
        // timeout.
        if(show)
        {
            channelListLayout.setVisibility(View.VISIBLE);
            // "#50111111" is a translucent dark grey over the video.
            mainLayout.setBackgroundColor(Color.parseColor("#50111111"));
            // Every time the panel opens, the 30-second timeout is rearmed.
            scheduleTimeout();
            setControlBarVisible(false);
        }
        else
        {
            channelListLayout.setVisibility(View.GONE);
            mainLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }
    
    /**
     * Only the surface player is released, and only if it exists. The wrapper object is kept for
     * later playback.
     */
    public final void releasePlayerView()
    {
        if (tvBusPlayer != null) 
        {
            surfaceView.setVisibility(View.GONE);
            tvBusPlayer.release();
        }
    }
    
    /** 设置加载界面显示，并显示当前节目名称和节目单 */
    public void setLoadingLayoutVisible(boolean visible)
    {
        // Shows the loading overlay with the channel name and, when cached EPG data exists, the
        // title airing now. Hiding only hides the overlay.
        if(visible)
        {
            if(vodLoadLayout.getVisibility() == View.GONE)
            {
                vodLoadLayout.setVisibility(View.VISIBLE);
            }
            // Without a program or name the overlay shows without updated text.
            if (currentProgram == null || TextUtils.isEmpty(currentProgram.getDname()))
                return;
    
            tvNameText.setText(this.currentProgram.getDname());
            rightNameText.setText(this.currentProgram.getDname());
            nowPlayingText.setText(getResources().getString(R.string.str_now_playing));
            // The cached EPG JSON for this id is parsed on every call. A parse failure returns
            // null, the loop then throws, and the catch leaves the default "now playing" text.
            String epgInfo = epgCache.get(this.currentProgram.getId());
            if (!TextUtils.isEmpty(epgInfo))
            {
                try
                {
                    List<Model_EPG_list.EpglistBean> epgItems = parseEpgList(epgInfo);
                    Calendar calendar = Calendar.getInstance();
                    // Minutes since midnight, e.g. 20:45 gives 1245.
                    int timeNow = calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                            calendar.get(Calendar.MINUTE);
                    for (int i = 0; i < epgItems.size(); i++)
                    {
                        String startTime = epgItems.get(i).getStartime();
                        String endTime = epgItems.get(i).getEndtime();
                        // Each time is split at its first space and the part after it must start
                        // with "HH:mm". Example: start "… 20:30" and end "… 21:15" give 1230 and
                        // 1275, and 1245 falls inside.
                        String[] startarr = startTime.split(" ");
                        String[] endarr = endTime.split(" ");
                        int startH = Integer.valueOf(startarr[1].split(":")[0]);
                        int startM = Integer.valueOf(startarr[1].split(":")[1]);
                        int endH = Integer.valueOf(endarr[1].split(":")[0]);
                        int endM = Integer.valueOf(endarr[1].split(":")[1]);
                        // Bounds are inclusive and only clock time is compared, so an entry
                        // crossing midnight, such as 23:30 to 00:30, never matches.
                        if (timeNow >= (startH * 60 + startM) && timeNow <= (endH * 60 + endM))
                        {
                            nowPlayingText.setText(epgItems.get(i).getName());
                            break;
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
    
            }
        }
        else
        {
            if (vodLoadLayout.getVisibility() == View.VISIBLE)
            {
                vodLoadLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Saves the current category and row so loadSharedData can restore them next time, then
     * finishes. Without a current program nothing is saved.
     */
    public final void close()
    {
        if(currentProgram != null)
        {
            // When currentClassifyId is 0 the category is saved as "0". The row is the program's
            // index in either case.
            if(currentClassifyId == 0)
            {
                new PrefStore(mContext).saveString("channel_classifyid","0");
                new PrefStore(mContext).saveString("channel_index", ""+currentProgram.getIndex());
            }
            else
            {
                new PrefStore(mContext).saveString("channel_classifyid","" + currentProgram.getClassifyId());
                new PrefStore(mContext).saveString("channel_index", ""+currentProgram.getIndex());
            }
        }
        finish();
    }
    
    /**
     * 退出播放器，取消定时器
     */
    public final void exit()
    {
        // Cancels every Timer held by the activity so their tasks stop running. An exception is
        // printed and stops the cancelling.
        try
        {
            if(hideTimer != null)
                hideTimer.cancel();
    
            if(listTimeoutTimer != null)
                listTimeoutTimer.cancel();

            if(clockTimer != null)
                clockTimer.cancel();

            if(uptimeTimer != null)
                uptimeTimer.cancel();
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the channel number and name badge over a black background and arms the two-second
     * hide. The very first time it shows the first-use tips in place of the badge and persists
     * that the tips have been seen.
     */
    public final void setInfoPanelVisible(boolean value)
    {
        if(value)
        {
            // Showing the badge makes the main layout opaque black.
            mainLayout.setBackgroundColor(Color.parseColor("#000000"));
            if(currentProgram != null){
                channelOrderText.setText(currentProgram.getOrder());
                channelNameText.setText(currentProgram.getDname());
            }
            
            // The first call flips firstRun and stores it, so the tips appear once per install.
            if(!firstRun){
                firstRun = true;
                PrefsUtil.put(this, "firstRun", true);
                channelStateView.setVisibility(View.GONE);
                firstTipLayout.setVisibility(View.VISIBLE);
            }else{
                channelStateView.setVisibility(View.VISIBLE);
            }

            // Removing first makes the two-second timeout restart from the latest call.
            delayHandler.removeMessages(hideInfoMsg);
            delayHandler.sendEmptyMessageDelayed(hideInfoMsg, 2000);
        }
        else
        {
            channelStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the control bar. Passing false does nothing.
     */
    @SuppressLint("NewApi")
    public final void refreshControlBar(boolean refresh)
    {
        if (refresh)
        {
            setControlBarVisible(false);
        }
    }

    /** 频道+收藏合成各分类节目单 */
    public final void buildProgramLists()
    {
        // Builds every category list used by the lists, the wheel and channel stepping, and picks
        // the starting program. Keeps only the first program for each id.
        channelMap = new HashMap<>();
        for (int i=0;i<programs.size();i++){
            if(channelMap.get(programs.get(i).getId()) == null){
                channelMap.put(programs.get(i).getId(),programs.get(i));
            }
        }
        
        // Favourites come from the database. Each one still present in the live list is written to
        // the database again and appended to programs as a copy with category 0.
        List<Model_LiveProgram> collectedPrograms = db.loadCollection();
        if (collectedPrograms != null && collectedPrograms.size() > 0)
        {
            for (Model_LiveProgram collected : collectedPrograms){
                Model_LiveProgram temp = channelMap.get(collected.getId());
                // Stored favourites whose id is not in the live list get no copy.
                if(temp != null){
                    db.addToCollection(temp);
                    // The copy keeps every field of the live program except the category, which
                    // becomes 0 so the category loop files it under favourites.
                    programs.add(new Model_LiveProgram(0,
                            temp.getDname(),
                            temp.getType(),
                            temp.getUrl(),
                            temp.getPlayUrls(),
                            temp.getIcon(),
                            temp.getOrder(),
                            temp.getNote(),
                            temp.getHd(),
                            temp.getId(),
                            temp.getTimeshift(),
                            temp.getIsmultitrack(),
                            temp.getTimeshifturl(),
                            temp.getRecordid(),
                            temp.getIsrecord(),
                            temp.getIndex()));
                }
            }
            
            // Favourites listed in the intent's ids go into favoritePrograms and the rest are
            // removed from the database. Without ids nothing is added or removed, and
            // favoritePrograms stays empty.
            if (collectedPrograms != null && collectedPrograms.size() > 0 && mIds != null && mIds.size() > 0)
            {
                for (int i = 0; i < collectedPrograms.size(); i++)
                {
                    if (mIds.contains(collectedPrograms.get(i).getId()))
                    {
                        favoritePrograms.add(collectedPrograms.get(i));
                    }
                    else
                    {
                        db.removeFromCollection(collectedPrograms.get(i));
                    }
                }
            }
        }
        
        // Key 0 always maps to a list, possibly empty, so later lookups of favourites do not
        // return null.
        programsByClassify.put(0, favoritePrograms != null?favoritePrograms:new ArrayList<>());
        
        
        // Each category gets a new list of its programs in source order, and each program's index
        // is set to its position there. Example: the third match in category 5 gets index 2.
        for (int i = 0; i < classifies.size(); i++)
        {
            int classify = classifies.get(i).getClassifyId();
            List<Model_LiveProgram> pros = new ArrayList<>();
            for (int j = 0; j < programs.size(); j++)
            {
                if (programs.get(j).getClassifyId() == classify)
                {
                    Model_LiveProgram pro = programs.get(j);
                    if(pro!=null){
                        // A program that matches several categories in turn keeps the index from
                        // the last category processed.
                        pro.setIndex(pros.size());
                    }
                    pros.add(programs.get(j));
                }
            }
    
            // After the loop this holds the last category's id.
            PlayerConfig.lastClassifyId = classify;
            programsByClassify.put(classify, pros);
            // Stores the loop position i, not the category id, when the intent's category matches.
            // The lookups below use it as a key of programsByClassify.
            if (initialClassify == classifies.get(i).getClassifyId())
            {
                savedClassifyIndex = i;
            }
        }

        // A non-zero channel id from the intent selects the row whose program id equals it
        // numerically. Ids that are not numbers make Integer.valueOf throw out of this method.
        if (channelIndexArg != 0)
        {
            for (int i = 0; i < programsByClassify.get(savedClassifyIndex).size(); i++)
            {
                if (channelIndexArg == (Integer.valueOf(programsByClassify.get(savedClassifyIndex).get(i).getId())))
                {
                    savedChannelIndex = i;
                    break;
                }
            }
        }
        else
        {
            savedChannelIndex = 0;
        }
        
        try
        {
            // A missing category or row throws here and the catch sets currentProgram to null.
            currentProgram = programsByClassify.get(savedClassifyIndex).get(savedChannelIndex);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            currentProgram = null;
        }

        // Fallback is category 1's first program. If that category is absent or empty this throws
        // out of buildProgramLists.
        if(currentProgram == null)
        {
            currentProgram = programsByClassify.get(1).get(0);
        }

        // defaultPrograms is category 1's list, or null if it is missing.
        if(programsByClassify != null){
            defaultPrograms = programsByClassify.get(1);
        }
    }
    
    /**
     *  按id查找节目
     * @param id id
     * @return 找到的节目
     */
    public final Model_LiveProgram findProgramById(String id)
    {
        // Linear search by id over every program. Favourite copies sit after the originals, so the
        // original entry is returned first.
        if (programs == null || programs.size() <= 0){return null;}

        // Ids are compared with equals, so a null id in any program throws NullPointerException.
        for (int i = 0; i < programs.size(); i++)
        {
            if (programs.get(i).getId().equals(id))
            {
                return programs.get(i);
            }
        }
        
        return null;
    }
    
    /**
     *  按频道号查找节目
     * @param order 频道号
     * @return 找到的节目
     */
    public final Model_LiveProgram findProgramByOrder(String order)
    {
        // Linear search by channel number, comparing strings exactly, so "07" does not match "7".
        if (programs == null || programs.size() <= 0)
        {
            return null;
        }
        
        for (int i = 0; i < programs.size(); i++)
        {
            // The first program with this order is returned, which is the original and not the
            // favourite copy.
            if ((programs.get(i).getOrder()).equals(order + ""))
            {
                return programs.get(i);
            }
        }
        
        return null;
    }
    
    /**
     * 重置为播放直播
     */
    public void resetToLive()
    {
        // Both the activity flag and MyApplication's flag are cleared so that code reading either
        // sees live mode.
        isTimeShift = false;MyApplication.isTimeShift = false;

        iv_timeshift.setVisibility(View.GONE);
        
        // Info is shown before switchProgram so the badge appears immediately. switchProgram then
        // restarts playback from the start of the live stream.
        showChannelInfo();
        switchProgram();
    }

    /** 设置时移控制条是否显示 */
    public void setControlBarVisible(boolean visible)
    {
        // Showing refreshes the seven time labels and shows the bar 500 ms later through
        // ShowControlBarRunnable. Hiding takes effect at once. Without a control bar nothing
        // happens.
        if (controlBar != null)
        {
            if(visible)
            {
                try
                {
                    // Labels for 2, 4 and 6 hours before and after now. A formatting failure keeps
                    // the old labels.
                    MyApplication.minus2HoursLabel = DateUtil.dateAfterHours(-2);
                    MyApplication.minus4HoursLabel = DateUtil.dateAfterHours(-4);
                    MyApplication.minus6HoursLabel = DateUtil.dateAfterHours(-6);
                    MyApplication.nowLabel = DateUtil.currentDateShort();
                    MyApplication.plus2HoursLabel = DateUtil.dateAfterHours(2);
                    MyApplication.plus4HoursLabel = DateUtil.dateAfterHours(4);
                    MyApplication.plus6HoursLabel = DateUtil.dateAfterHours(6);

                }
                catch (Exception e)
                {
                    e.getMessage();
                }
    
                // new Handler() binds to the calling thread's looper, so this must be called from
                // a thread that has one, normally the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new ShowControlBarRunnable(this),500);
            }
            else
            {
                // Hiding does not remove a show request already posted.
                controlBar.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Sends a broadcast with the "com.android.music.musicservicecommand.pause" action and command
     * "stop", so a music player that listens for it stops before video starts.
     */
    public final void stopMusicService()
    {
        try
        {
            // Any exception from sending is caught and printed.
            Intent intent = new Intent();
            intent.setAction("com.android.music.musicservicecommand.pause");
            intent.putExtra("command", "stop");
            sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Changes only the top margin and keeps the others. The view's layout params must be
     * MarginLayoutParams, or the cast throws ClassCastException.
     */
    public static void setTopMargin(View v, int top)
    {
        // Reassigning the params makes the view lay out again with the new margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin);
        v.setLayoutParams(params);
    }

    /**
     * Replaces any pending hide with a new five-second HideInfoTask on a fresh Timer. The task
     * runs on that Timer's thread, not the UI thread.
     */
    public final void scheduleHide() 
    {
        // A cancelled Timer cannot be reused, so a new Timer is created each time.
        if(hideTimer != null) {
            hideTimer.cancel();
        }
        TimerTask task = new HideInfoTask(this);
        Timer timer = new Timer();
        timer.schedule(task, 5000L);
        hideTimer = timer;
    }
    
    /** 频道列表无操作 30 秒后执行超时任务 */
    public final void scheduleTimeout()
    {
        // Cancels the previous timer and task and arms a fresh HideListTask for 30 seconds.
        // showChannelPanel calls it each time the panel opens.
        if (this.listTimeoutTimer != null)
        {
            this.listTimeoutTimer.cancel();
        }
        
        if (hideListTask != null)
        {
            hideListTask.cancel();
        }
        
        // The task is kept in hideListTask so the next call can cancel it even if its timer has
        // already been replaced.
        hideListTask = new HideListTask(this);
        Timer timer = new Timer();
        timer.schedule(hideListTask, 30000L);
        listTimeoutTimer = timer;
    }
    
    /**
     * BufferingRunnable runs on the UI thread, so this can be called from any thread.
     */
    public final void showBufferingPrompt()
    {
        runOnUiThread(new BufferingRunnable(this));
    }

    /**
     * Sends RequestTask through Requests.send.
     */
    public final void sendRequest()
    {
        Requests.send(new RequestTask(this));
    }

    /**
     * Showing the time-shift loader hides the regular loading overlay first so the two do not
     * overlap.
     */
    public void setTimeShiftLayoutVisible(boolean isVisible)
    {
        if(isVisible)
        {
            // Hiding leaves the regular loading overlay as it was.
            setLoadingLayoutVisible(false);
            timeShiftLoadLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            timeShiftLoadLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Asks whether to leave time shift. Confirming hides the pause icon, releases ExoPlayer and
     * returns to live on the current program. Cancelling just closes the popup.
     */
    public void showExitPopup(){

        View view = View.inflate(MyPlayerActivity.this, R.layout.timeshift_exit_pop, null);

        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView confirmBtn = view.findViewById(R.id.tv_exit);
        TextView cancleBtn = view.findViewById(R.id.tv_cancel);


        // Releasing first makes the startPlayback inside resetToLive build a fresh player for the
        // live stream.
        confirmBtn.setOnClickListener(v -> {
            //确定就退出时移
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                // 隐藏暂停logo
                if(iv_play_pause.getVisibility() == View.VISIBLE){
                    iv_play_pause.setVisibility(View.GONE);
                }
                releaseMediaPlayer();
                resetToLive();
                mPopupWindow.dismiss();
            }
        });
        // Cancel dismisses the popup and leaves time-shift playback as it is.
        cancleBtn.setOnClickListener(v -> {
            //执行取消的逻辑
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });

        confirmBtn.setBackgroundResource(R.drawable.track_btn_selector);
        cancleBtn.setBackgroundResource(R.drawable.track_btn_selector);

        mPopupWindow.setTouchable(true);
        // Focusable lets the popup take remote-key focus so its buttons can be reached with the
        // D-pad.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        // The popup is shown centred on the screen.
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopupWindow.showAsDropDown(view,0,0);
    }

    /**
     * Listens for CLOSE_SYSTEM_DIALOGS, which the system broadcasts when system dialogs are
     * dismissed, for example on Home. The receiver is stored so onDestroy can unregister it.
     */
    public final void registerHomeWatcher(Context context) {
        homeWatcher = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.registerReceiver(homeWatcher, homeFilter);
    }

    /**
     * The static get/set/call methods below give the helper classes access to this activity's
     * fields and methods. Setters return the value they store.
     */
    public static int getChannelCounter(MyPlayerActivity activity) {
        return activity.channelCounter;
    }

    /**
     * Post-decrement: returns the counter's value from before it is lowered by one.
     */
    public static int decrementChannelCounter(MyPlayerActivity activity) {
        return activity.channelCounter--;
    }

    public static Handler getUiHandler(MyPlayerActivity activity) {
        return activity.uiHandler;
    }

    public static void callSwitchProgram(MyPlayerActivity activity) {
        activity.switchProgram();
    }

    public static void callSetupAdapters(MyPlayerActivity activity) {
        activity.setupAdapters();
    }

    public static LinearLayout getVodLoadLayout(MyPlayerActivity activity) {
        return activity.vodLoadLayout;
    }

    public static void callBindListeners(MyPlayerActivity activity) {
        activity.bindListeners();
    }

    public static void callPlayCurrentProgram(MyPlayerActivity activity) {
        activity.playCurrentProgram();
    }

    public static void callReleasePlayerView(MyPlayerActivity activity) {
        activity.releasePlayerView();
    }

    public static void callReleaseMediaPlayer(MyPlayerActivity activity) {
        activity.releaseMediaPlayer();
    }

    public static void callStartPlayback(MyPlayerActivity activity) {
        activity.startPlayback();
    }

    public static ListView getLeftMenuList(MyPlayerActivity activity) {
        return activity.leftMenuList;
    }

    public static TextView getNumberSwitchText(MyPlayerActivity activity) {
        return activity.numberSwitchText;
    }

    public static TextView getNoChannelText(MyPlayerActivity activity) {
        return activity.noChannelText;
    }

    public static MyVideoView getVideoView(MyPlayerActivity activity) {
        return activity.videoView;
    }

    public static WheelView getWheelView(MyPlayerActivity activity) {
        return activity.wheelView;
    }

    public static void callSetupWheel(MyPlayerActivity activity) {
        activity.setupWheel();
    }

    public static Model_Upgrade getUpgradeModel(MyPlayerActivity activity) {
        return activity.upgradeModel;
    }

    public static GGTextView getAdMessageView(MyPlayerActivity activity) {
        return activity.adMessageView;
    }

    public static ClassifyAdapter getClassifyAdapter(MyPlayerActivity activity) {
        return activity.classifyAdapter;
    }

    public static int getCurrentMenuPos(MyPlayerActivity activity) {
        return activity.currentMenuPos;
    }

    public static EpgAdapter getEpgAdapter(MyPlayerActivity activity) {
        return activity.epgAdapter;
    }

    public static ListView getRightProgramList(MyPlayerActivity activity) {
        return activity.rightProgramList;
    }

    public static int getCurrentEpgPos(MyPlayerActivity activity) {
        return activity.currentEpgPos;
    }

    public static boolean getBusy(MyPlayerActivity activity) {
        return activity.isBusy;
    }

    public static List getChannelList(MyPlayerActivity activity) {
        return activity.channelList;
    }

    public static void callLoadData(MyPlayerActivity activity) {
        activity.loadData();
    }

    public static String getPlayerTitle(MyPlayerActivity activity) {
        return activity.mTitle;
    }

    public static void callSendRequest(MyPlayerActivity activity) {
        activity.sendRequest();
    }

    public static int getClassifyCount(MyPlayerActivity activity) {
        return activity.classifyCount;
    }

    public static String getIp(MyPlayerActivity activity) {
        return activity.ip;
    }

    public static int getProgramPosition(MyPlayerActivity activity) {
        return activity.programPosition;
    }

    public static void callScheduleHide(MyPlayerActivity activity) {
        activity.scheduleHide();
    }

    public static ImageView getShowErrorImage(MyPlayerActivity activity) {
        return activity.showErrorImage;
    }

    public static int getTvBusType(MyPlayerActivity activity) {
        return activity.tvBusType;
    }

    public static Handler getTimerHandler(MyPlayerActivity activity) {
        return activity.timerHandler;
    }

    public static RelativeLayout getLoadingLayout(MyPlayerActivity activity) {
        return activity.loadingLayout;
    }

    public static List getClassifies(MyPlayerActivity activity) {
        return activity.classifies;
    }

    public static InfoBanner getInfoBanner(MyPlayerActivity activity) {
        return activity.infoBanner;
    }

    public static Model_LiveProgram getSelectedProgram(MyPlayerActivity activity) {
        return activity.selectedProgram;
    }

    public static SurfaceView getSurfaceView(MyPlayerActivity activity) {
        return activity.surfaceView;
    }

    public static Handler getPlayerHandler(MyPlayerActivity activity) {
        return activity.playerHandler;
    }

    public static IjkPlayerWrapper getTvBusPlayer(MyPlayerActivity activity) {
        return activity.tvBusPlayer;
    }

    public static Handler getEpgHandler(MyPlayerActivity activity) {
        return activity.epgHandler;
    }

    public static Boolean getKeyHandled(MyPlayerActivity activity) {
        return activity.keyHandled;
    }

    public static Map getEpgCache(MyPlayerActivity activity) {
        return activity.epgCache;
    }

    public static boolean getTestMode(MyPlayerActivity activity) {
        return activity.isTestMode;
    }

    public static TextView getEpg1Text(MyPlayerActivity activity) {
        return activity.epg1Text;
    }

    public static TextView getRightTopTimeText(MyPlayerActivity activity) {
        return activity.rightTopTimeText;
    }

    public static TextView getEpg2Text(MyPlayerActivity activity) {
        return activity.epg2Text;
    }

    public static TextView getTitleText(MyPlayerActivity activity) {
        return activity.titleText;
    }

    public static ListView getEpgMenuList(MyPlayerActivity activity) {
        return activity.epgMenuList;
    }

    public static List getFavoritePrograms(MyPlayerActivity activity) {
        return activity.favoritePrograms;
    }

    public static EpgRequest.EpgCallback getRequestCallback(MyPlayerActivity activity) {
        return activity.requestCallback;
    }

    public static DbHelper getDb(MyPlayerActivity activity) {
        return activity.db;
    }

    public static FrameLayout getFirstTipLayout(MyPlayerActivity activity) {
        return activity.firstTipLayout;
    }

    public static Map getProgramsByClassify(MyPlayerActivity activity) {
        return activity.programsByClassify;
    }

    public static Handler getMainHandler(MyPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static TextView getBufferPromptText(MyPlayerActivity activity) {
        return activity.bufferPromptText;
    }

    public static SimpleExoPlayer getExoPlayer(MyPlayerActivity activity) {
        return activity.exoPlayer;
    }

    public static Model_LiveProgram getCurrentProgram(MyPlayerActivity activity) {
        return activity.currentProgram;
    }

    public static ControlOverlay getControlBar(MyPlayerActivity activity) {
        return activity.controlBar;
    }

    public static Context getActivityContext(MyPlayerActivity activity) {
        return activity.mContext;
    }

    public static ArrayList getHistoryList(MyPlayerActivity activity) {
        return activity.historyList;
    }

    public static ProgramListAdapter getProgramAdapter(MyPlayerActivity activity) {
        return activity.programAdapter;
    }

    public static void callAttachControlBar(MyPlayerActivity activity) {
        activity.attachControlBar();
    }

    public static Handler getChannelHandler(MyPlayerActivity activity) {
        return activity.channelHandler;
    }

    public static void callInitPlayer(MyPlayerActivity activity) {
        activity.initPlayer();
    }

    public static long getCounter(MyPlayerActivity activity) {
        return activity.mCount;
    }

    public static LinearLayout getChannelListLayout(MyPlayerActivity activity) {
        return activity.channelListLayout;
    }

    /**
     * Post-increment: returns the old count, then raises mCount by one.
     */
    public static long incrementCounter(MyPlayerActivity activity) {
        return activity.mCount++;
    }

    public static void callRestoreMenuSelection(MyPlayerActivity activity) {
        activity.restoreMenuSelection();
    }

    public static void callClose(MyPlayerActivity activity) {
        activity.close();
    }

    public static TextView getInfoShowTimerText(MyPlayerActivity activity) {
        return activity.infoShowTimerText;
    }

    public static Handler getDelayHandler(MyPlayerActivity activity) {
        return activity.delayHandler;
    }

    public static boolean getSwitching(MyPlayerActivity activity) {
        return activity.isSwitching;
    }

    public static void callStartTvBusPlayer(MyPlayerActivity activity, int type) {
        activity.startTvBusPlayer(type);
    }

    public static void callInitTvBus(MyPlayerActivity activity, int type) {
        activity.initTvBus(type);
    }

    public static void callSendKeyEvent(MyPlayerActivity activity, int keyCode) {
        activity.sendKeyEvent(keyCode);
    }

    /**
     * Stores and returns the new position; the list selection is not changed.
     */
    public static int setCurrentMenuPos(MyPlayerActivity activity, int currentMenuPos) {
        activity.currentMenuPos = currentMenuPos;
        return currentMenuPos;
    }

    public static int setCurrentEpgPos(MyPlayerActivity activity, int currentEpgPos) {
        activity.currentEpgPos = currentEpgPos;
        return currentEpgPos;
    }

    public static int setClassifyCount(MyPlayerActivity activity, int classifyCount) {
        activity.classifyCount = classifyCount;
        return classifyCount;
    }

    public static int setCurrentClassifyId(MyPlayerActivity activity, int currentClassifyId) {
        activity.currentClassifyId = currentClassifyId;
        return currentClassifyId;
    }

    public static int setProgramPosition(MyPlayerActivity activity, int programPosition) {
        activity.programPosition = programPosition;
        return programPosition;
    }

    /**
     * Replaces the favourites list reference. programsByClassify key 0 still points to the list it
     * held before.
     */
    public static List setFavoritePrograms(MyPlayerActivity activity, List list) {
        activity.favoritePrograms = list;
        return list;
    }

    public static Model_LiveProgram callFindProgramById(MyPlayerActivity activity, String id) {
        return activity.findProgramById(id);
    }

    public static void callPlayUrlOnUi(MyPlayerActivity activity, String url) {
        activity.playUrlOnUi(url);
    }

    public static boolean setBusy(MyPlayerActivity activity, boolean isBusy) {
        activity.isBusy = isBusy;
        return isBusy;
    }

    public static List callParseEpgList(MyPlayerActivity activity, String data) {
        return activity.parseEpgList(data);
    }

    public static void callFetchEpgAsync(MyPlayerActivity activity, String channelId) {
        activity.fetchEpgAsync(channelId);
    }

    /**
     * Only replaces the reference. Nothing is played until a caller runs switchProgram or
     * playCurrentProgram.
     */
    public static Model_LiveProgram setCurrentProgram(MyPlayerActivity activity, Model_LiveProgram currentProgram) {
        activity.currentProgram = currentProgram;
        return currentProgram;
    }

    public static void callShowChannelPanel(MyPlayerActivity activity, boolean show) {
        activity.showChannelPanel(show);
    }

    public static void callSetInfoPanelVisible(MyPlayerActivity activity, boolean value) {
        activity.setInfoPanelVisible(value);
    }

    public static String setPlayerTitle(MyPlayerActivity activity, String mTitle) {
        activity.mTitle = mTitle;
        return mTitle;
    }

    public static void callRefreshControlBar(MyPlayerActivity activity, boolean refresh) {
        activity.refreshControlBar(refresh);
    }

    public static long setCounter(MyPlayerActivity activity, long mCount) {
        activity.mCount = mCount;
        return mCount;
    }

    public static Model_LiveProgram setSelectedProgram(MyPlayerActivity activity, Model_LiveProgram program) {
        activity.selectedProgram = program;
        return program;
    }

    public static Model_LiveProgram callFindProgramByOrder(MyPlayerActivity activity, String order) {
        return activity.findProgramByOrder(order);
    }

    public static List setEpgList(MyPlayerActivity activity, List epgList) {
        activity.epgList = epgList;
        return epgList;
    }

    public static boolean setSwitching(MyPlayerActivity activity, boolean isSwitching) {
        activity.isSwitching = isSwitching;
        return isSwitching;
    }

    public static Model_Upgrade setUpgradeModel(MyPlayerActivity activity, Model_Upgrade upgrade) {
        activity.upgradeModel = upgrade;
        return upgrade;
    }

    public static void callUpdateTitle(MyPlayerActivity activity, String text, int count, int index) {
        activity.updateTitle(text, count, index);
    }
}
