/*
 * Plays a list of on-demand videos received by intent, with one of three players: IjkMediaPlayer
 * when the package name matches one fixed value, otherwise APlayerAndroid, or android MediaPlayer
 * when useAPlayer is false. onCreate reads the extras, binds views, builds the players and control
 * bar, starts the timers and then starts playback. An http URL is posted to playHandler as a what
 * 2 message, and any other URL is sent as a switch command to a local HTTP service whose callback
 * continues the work. UI changes are requested as controlHandler messages with fixed what codes,
 * touch gestures change volume or brightness, and a second back press inside the reset window
 * releases the players and finishes. Static accessors and invoke methods at the end give outside
 * code access to the fields and methods.
 */
package com.jalderen.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltato.aplayerandroid.APlayerAndroid;
import com.ev.player.model.VodVideo;
import com.jalderen.model.DateModel;
import com.jalderen.model.ItemModel;
import com.yby.v10.rh.tv.R;

import app.playback.adapter.ContentAdapter;
import app.playback.adapter.DateAdapter;
import app.playback.player.BackPressResetTask;
import app.playback.player.DateListTypeToken;
import app.playback.player.ItemListTypeToken;
import app.playback.player.ContentItemClickListener;
import app.playback.player.DateItemClickListener;
import app.playback.player.VodListCallback;
import app.playback.player.RefreshItemsRunnable;
import app.playback.player.IjkInfoListener;
import app.playback.player.IjkCompletionListener;
import app.playback.player.IjkSeekCompleteListener;
import app.playback.player.IjkBufferingListener;
import app.playback.player.IjkPrepareRunnable;
import app.playback.player.PbMsgReceiver;
import app.playback.player.SystemHandler;
import app.player.PlaybackController;
import app.player.ui.PageRegistry;
import app.player.ConfigStore;
import app.player.DebugFlags;
import app.player.PlayerMessageHandler;
import app.player.PlayerOpenHandler;
import app.player.MenuFocusListener;
import app.player.ControlClickListener;
import app.player.EpisodeItemClickListener;
import app.player.ShowListClickListener;
import app.player.ListTouchListener;
import app.player.PlayUrlCallback;
import app.playback.player.PositionCheckTask;
import app.playback.player.ProgressTask;
import app.playback.player.UiHandler;
import app.playback.player.HideRunnable;
import app.playback.player.APlayerOpenSuccessListener;
import app.playback.player.APlayerPlayStateListener;
import app.playback.player.APlayerOpenCompleteListener;
import app.playback.player.APlayerPlayCompleteListener;
import app.playback.player.APlayerBufferListener;
import app.playback.player.APlayerSeekCompleteListener;
import app.playback.player.APlayerSurfaceDestroyListener;
import app.playback.player.PlayerPreparedListener;
import app.playback.player.APlayerSubtitleListener;
import app.playback.player.adapter.VodVideoAdapter;
import app.playback.player.util.DeviceKeys;
import app.playback.player.util.ScreenSizes;
import app.remote.Requests;
import app.util.CustomPopupWindow;
import app.common.base.util.AppLogger;
import app.download.DisplayUtils;
import app.common.base.util.DeviceInfo;
import app.auth.MD5Utils;
import net.tsz.afinal.FinalHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity is its own touch, key, gesture and MediaPlayer listener; the MediaPlayer callbacks
 * fire only after initSystemPlayer registers them, which happens only when useAPlayer is false.
 */
public class PBMyPlayerActivity extends Activity implements View.OnKeyListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
	/**
	 * releaseIjkPlayer releases this instance and at once builds a new one through initIjkPlayer,
	 * so the field is replaced rather than left released.
	 */
	public IjkMediaPlayer mPlayer;
	public Context mContext;
	public SurfaceView surfaceView;
	public RelativeLayout bigPauseLayout;
	public RelativeLayout vodLoadAnim;
	public RelativeLayout loadAnimTop;
	/**
	 * Set from currentVideo by startPlayback and playCurrentVideo; whether it starts with "http"
	 * decides between the playHandler path and the local switch command.
	 */
	public String playUrl = null;
	public SurfaceHolder holder;
	/**
	 * Created in the constructor; used only to cancel the pending hideRunnable before a new video
	 * plays and in onDestroy.
	 */
	public final Handler handler;// 主线程
	public LinearLayout topPanel, listPanel;
	public GridView videoGrid;
	public Runnable hideRunnable;// 延迟任务，隐藏controlBar
	/**
	 * Becomes true when a tap shows the top panel; while it is true onScroll ignores every
	 * gesture, so volume and brightness can't change with the panel open.
	 */
	public boolean touchControlsShown = false;
	public TextView videoNameText;
	public TextView videoFileNameText;
	public TextView selectVideoText;
	public TextView tv_info;
	public TextView bufferPrompt;
	public TextView bufferPromptTop;
	public TextView bufferText;
	public RelativeLayout gesture_volume_layout;
	public RelativeLayout gesture_bright_layout;
	public RelativeLayout gesture_progress_layout;
	public TextView geture_tv_volume_percentage;
	public TextView geture_tv_bright_percentage;
	public ImageView gesture_iv_player_volume;
	public ImageView gesture_iv_player_bright;
	public ImageButton choiceTvButton;
	public LinearLayout choiceTvPanel;
	public AudioManager audioManager;
	public int mVideoWidth;
	public int mVideoHeight;
	public MediaPlayer mMediaPlayer;
	public GestureDetector gestureDetector;

	public View mContainer;
	public List<VodVideo> vodVideos;
	public String programName = "";
	public String vodProgram;
	public VodVideoAdapter vodAdapter;
	public String channelId, ispsd, nowRid;
	/**
	 * Stays true until onPrepared; while true, onScroll ignores gestures and a tap does not toggle
	 * the control bar.
	 */
	public boolean preparing = true;
	// history vod program
	public boolean hasHistory = false;
	/**
	 * Read from an int extra and widened to long, so the stored position can't exceed the int
	 * range.
	 */
	public long historyPos = 0L;// seek position of history

	public PlaybackController controlBar;
	public PageRegistry osdManager;
	public AppLogger logger = AppLogger.getLogger();

	/**
	 * Index into vodVideos; stepVideoIndex keeps it between 0 and size - 1 by undoing any step
	 * that leaves that range.
	 */
	public int currentIndex;// 播放的是第几个点播。

	public VodVideo currentVideo;// 当前点播序片对象
	public ImageView loadImage;
	public ImageView bufferImage;
	public RelativeLayout bufferLayout;
	public String tvOrPad = "0";// 0为机顶盒运行，其他为pad运行
	/**
	 * The constructor numbers these states: init 1, open 2, ready 3, pause 4, stop 5.
	 */
	public final int stateOpen;
	public final int stateReady;
	public final int statePause;
	public final int stateStop;
	/**
	 * Set to true on the second back press, before the players are released.
	 */
	public boolean exiting;
	// 切换频道状态位
	public boolean switching;
	public final int stateInit;
	public final int musicStreamType;
	/**
	 * The what codes of the send methods: 4 status, 5 top panel, 6 play/pause, 7 list panel.
	 */
	public final int msgPlayStatus;
	public final int msgTopPanel;
	public final int msgPlayPause;
	public final int msgListPanel;
	public final int msgExtra;
	// 停止切片的url
	public final String stopAllUrl;

	// 视频列表数据
	public List<DateModel> dateModels;

	// 用于展示视频列表日期的
	public DateAdapter dateAdapter;

	// 点播视频的节目名称列表
	public List<ItemModel.Data> itemList;
	// 电视台列表视频父布局
	public View contentView;
	// 日期的list
	public GridView dateGrid;
	// 单个日期索引
	public int selectedDateIndex;
	// 播放列表的list
	public ListView itemListView;

	// 播放列表的adapter
	public ContentAdapter itemAdapter;

	// popupWindow弹窗
	public CustomPopupWindow popupDialog;

	/**
	 * Text read by parseCacheConfig and written through setChannelXml.
	 */
	public String channelXml;// 切片播放的xml
	public String dateValue;// 节目日期
	public String selectedDate;// 查询日期
	// 保存视频列表缓存数据
	public HashMap<String, List<ItemModel.Data>> listCache;

	/**
	 * Registered for the "com.pb.msg" action in onCreate and unregistered in onDestroy.
	 */
	public BroadcastReceiver msgReceiver;

	// 添加Aplay播放器
	public APlayerAndroid aPlayer;
	/**
	 * readIntentExtras sets this to true in both branches; only the model check in onCreate turns
	 * it off, and the value decides which player is built, driven and bound to the control bar.
	 */
	public boolean useAPlayer;
	public boolean bufferingShown;
	/**
	 * Scheduled by startPositionCheck with a 500 ms delay and a 2000 ms period.
	 */
	public Timer positionCheckTimer;// 定时检测aplayer的播放状态
	public TimerTask positionCheckTask;
	/**
	 * Runs ProgressTask once a second; onPrepared stops and restarts it each time a video is
	 * prepared.
	 */
	public Timer progressTimer;
	public TimerTask progressTask;
	public int retryCount;
	public long lastPosition;
	public int currentVolume; // 当前音量大小
	public int maxVolume; // 音量最大值
	public boolean sizeReady; // 尺寸就绪标志位
	public float windowBrightness;
	public boolean touchDown;// 滑动开始、结束的判断
	public int gestureMode;// 手势滑动模式:0--nothing; 1--seek; 2--volume; 3--bright
	public int deviceWidth;// 当前屏幕宽度
	public int deviceHeight;// 当前屏幕高度
	/**
	 * screenWidth sets the split between volume and brightness gestures, and screenHeight is the
	 * divisor that scales brightness change in onScroll.
	 */
	public int screenHeight;// 当前屏幕高度
	public int screenWidth;// 当前屏幕宽度
	public String listContentJson;
	/**
	 * Cleared with the video size in resetVideoSize.
	 */
	public boolean sizeLocked; // 尺寸锁定标志
	/**
	 * The constructor gives single 1, alt 2, extra 3 and default 4.
	 */
	public final int modeSingle;
	public final int modeDefault;
	public final int modeAlt;
	public final int modeExtra;

	public Handler controlHandler;
	public Handler playHandler;
	public Handler systemHandler;

	public View.OnClickListener pauseClickListener;

	public AdapterView.OnItemClickListener videoItemClickListener;

	public View.OnClickListener choiceClickListener;

	public View.OnTouchListener choiceTouchListener;

	@SuppressLint("HandlerLeak")
	public Handler uiHandler;
	/**
	 * setControlsVisible always sets this together with controlsActive to the same value.
	 */
	public boolean overlayVisible;
	// 显示或隐藏播放控制条
	public boolean controlsActive;

	/**
	 * Counts back presses that reach the exit branch; when it passes 1 the activity exits.
	 * BackPressResetTask is scheduled 2000 ms after each counted press.
	 */
	public int backPressCount;
	/**
	 * Replaced by a new Timer on each scheduleBackPressReset, because a cancelled Timer can't
	 * schedule again.
	 */
	public Timer backPressTimer;
	public HomeKeyReceiver homeKeyReceiver;

	public AdapterView.OnItemClickListener contentClickListener;
	public AdapterView.OnItemClickListener dateClickListener;

	/**
	 * Every final constant, handler and listener is built here, each handed this activity before
	 * onCreate has bound any view, so all view fields are still null at this point.
	 */
	public PBMyPlayerActivity() {
		stateOpen = 2;
		stateReady = 3;
		statePause = 4;
		stateStop = 5;
		switching = false;
		stateInit = 1;
		// It is used for reading and setting volume and for setVolumeControlStream.
		musicStreamType = AudioManager.STREAM_MUSIC;
		msgPlayStatus = 4;
		msgTopPanel = 5;
		msgPlayPause = 6;
		msgListPanel = 7;
		msgExtra = 8;
		controlsActive = true;
		stopAllUrl = "http://127.0.0.1:9906/api?func=stop_all_chan";
		itemList = new ArrayList<ItemModel.Data>();
		// -1 means no date is selected yet; fillPopupViews passes it to dateAdapter.setSelected.
		selectedDateIndex = -1;
		selectedDate = null;
		listCache = new HashMap<String, List<ItemModel.Data>>();
		msgReceiver = new PbMsgReceiver(this);
		sizeReady = false;
		sizeLocked = false;
		modeSingle = 1;
		modeDefault = 4;
		modeAlt = 2;
		modeExtra = 3;
		pauseClickListener = new ControlClickListener(this);
		videoItemClickListener = new EpisodeItemClickListener(this);
		choiceClickListener = new ShowListClickListener(this);
		choiceTouchListener = new ListTouchListener(this);
		overlayVisible = true;
		// A negative value means the window brightness has not been read; the first brightness
		// gesture loads the real value.
		windowBrightness = -1.0F;
		touchDown = false;
		gestureMode = 0;
		uiHandler = new UiHandler(this);
		retryCount = 0;
		handler = new Handler();
		hideRunnable = new HideRunnable(this);
		backPressCount = 0;
		backPressTimer = new Timer();
		homeKeyReceiver = null;
		contentClickListener = new ContentItemClickListener(this);
		dateClickListener = new DateItemClickListener(this);
	}

	/**
	 * The order is needed: readIntentExtras sets the content view and useAPlayer, so it must
	 * precede bindViews and the model check; initHandlers must precede anything that sends
	 * messages; initControlBar needs both the bound views and the built players; initVodAdapter
	 * needs vodVideos and videoGrid; playback starts last.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mContext = this;
		// 在播放器页面停止音乐的播放
		stopMusicService();
		readIntentExtras();

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 读取当前设备得宽度、高度信息。
		readScreenSize();
		//监听home键的广播
		registerHomeKeyReceiver();

		bindViews();
		initHandlers();
		// F1 型号不使用 APlayer
		if (Build.MODEL.startsWith("F1")) {
			useAPlayer = false;
		}
		// The Ijk player and the APlayer are always built; the system MediaPlayer, and with it
		// systemHandler, only exist when useAPlayer is false, and stay null otherwise.
		initIjkPlayer();
		initAPlayer();
		if (!useAPlayer) {
			initSystemPlayer();
		}
		initControlBar();
		startLoadingAnim();
		initVodAdapter();
		// The position check starts before any video is opened and keeps running until exit
		// cancels it.
		startPositionCheck();

		//定义广播接收者
		registerMsgReceiver();
		// Does nothing when currentVideo is null, which happens when the index extra is not below
		// the list size.
		resolveHostAndPlay();
	}

	/**
	 * home键处理
	 */
	public final void registerHomeKeyReceiver() {
		homeKeyReceiver = new HomeKeyReceiver();
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(homeKeyReceiver, intentFilter);
	}

	/**
	 * bind Views from R.id
	 */
	public final void bindViews() {
		mContainer = findViewById(R.id.osd_container);
		vodLoadAnim = findViewById(R.id.vod_load_anim);
		loadImage = findViewById(R.id.vod_load_img);
		loadAnimTop = findViewById(R.id.vod_load_anim_top);
		bufferImage = findViewById(R.id.vod_buffer_img);
		bufferPrompt = findViewById(R.id.buffer_prompt);
		bufferPromptTop = findViewById(R.id.buffer_prompt_top);
		bigPauseLayout = findViewById(R.id.container_big_pause);
		// The big pause button shares pauseClickListener with the control bar's play and pause
		// handling.
		ImageButton bigPauseButton = findViewById(R.id.pause_big);
		bigPauseButton.setOnClickListener(pauseClickListener);
		bufferLayout = findViewById(R.id.vod_buffer);
		bufferText = findViewById(R.id.buffer_txt);
		topPanel = findViewById(R.id.top_linearLayout);
		videoNameText = findViewById(R.id.video_name);
		videoFileNameText = findViewById(R.id.video_fname);
		choiceTvButton = findViewById(R.id.choiceTv);
		choiceTvButton.setOnTouchListener(choiceTouchListener);
		choiceTvButton.setOnClickListener(choiceClickListener);

		selectVideoText = findViewById(R.id.select_video);
		selectVideoText.setOnTouchListener(choiceTouchListener);

		choiceTvPanel = findViewById(R.id.linear_choicetv);
		choiceTvPanel.setOnClickListener(choiceClickListener);
		choiceTvPanel.setOnFocusChangeListener(new MenuFocusListener(PBMyPlayerActivity.this));
		videoGrid = findViewById(R.id.video_list);
		videoGrid.setSelector(getResources().getDrawable(R.drawable.bg_vod));
		videoGrid.setOnItemClickListener(videoItemClickListener);
		listPanel = findViewById(R.id.gvList_linearLayout);
		// The list panel and the surface both send touches to onTouch, which tells them apart by
		// view id.
		listPanel.setOnTouchListener(this);
		tv_info = findViewById(R.id.tv_info);
		surfaceView = findViewById(R.id.aplayer_surfaceView);
		surfaceView.setOnTouchListener(this);
		surfaceView.setOnKeyListener(this);

		gesture_volume_layout = findViewById(R.id.gesture_volume_layout);
		gesture_bright_layout = findViewById(R.id.gesture_bright_layout);
		gesture_progress_layout = findViewById(R.id.gesture_progress_layout);
		geture_tv_volume_percentage = findViewById(R.id.geture_tv_volume_percentage);
		geture_tv_bright_percentage = findViewById(R.id.geture_tv_bright_percentage);
		gesture_iv_player_volume = findViewById(R.id.gesture_iv_player_volume);
		gesture_iv_player_bright = findViewById(R.id.gesture_iv_player_bright);
		// onTouch forwards every event to this detector, which calls back onDown, onScroll and the
		// other gesture methods of the activity.
		gestureDetector = new GestureDetector(this, this);
		gestureDetector.setIsLongpressEnabled(true);
		// 音量相关的
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// maxVolume later divides the volume percentage in onScroll.
		maxVolume = audioManager.getStreamMaxVolume(musicStreamType);
		currentVolume = audioManager.getStreamVolume(musicStreamType);
	}

	/**
	 * 重置视频尺寸数据
	 */
	public final void resetVideoSize() {
		mVideoWidth = 0;
		mVideoHeight = 0;
		sizeReady = false;
		sizeLocked = false;
	}

	/**
	 * 切换播放
	 */
	public final void switchPlay() {
		switching = true;
		sendPlaybackStatus(false);
		setControlsVisible(true);
		setLoadAnimVisibility(View.GONE);
		// 判断是否是http协议
		if (playUrl.indexOf("http") == 0) {// 是http协议，直接播放
			System.out.println("======= switch play  http");
			bufferPromptTop.setVisibility(View.GONE);
			bufferPrompt.setVisibility(View.GONE);
			Message msg = new Message();
			// What 2 with arg1 2 tells playHandler to switch; startPlayback sends arg1 1 to start.
			msg.what = 2;
			msg.obj = currentVideo.getUrl();
			msg.arg1 = 2;    // 1--start; 2--switch
			playHandler.sendMessage(msg);
		} else {
			System.out.println("======= switch play  forceudp");
			bufferPromptTop.setVisibility(View.VISIBLE);
			bufferPrompt.setVisibility(View.VISIBLE);
			// True when both flags match: a box client using APlayer, or a pad client with
			// useAPlayer off. releaseAPlayer destroys the instance and builds a new one with fresh
			// listeners.
			if (useAPlayer == DebugFlags.stbClient) {
				releaseAPlayer();
			}
			// Must follow releaseAPlayer so the control bar drives the rebuilt APlayer rather than
			// the destroyed one.
			bindControlBarPlayer();
			// 播放。扔切片服务器
			switchChannelOnServer(playUrl, 2);
		}
	}

	/**
	 * 读取当前设备得宽度、高度信息。
	 */
	public final void readScreenSize() {
		// Element 0 is the width and element 1 the height, both for the device size and for the
		// display size.
		Integer[] deviceSize = ScreenSizes.getDeviceSize(this);// 设备屏幕大小
		if (deviceSize != null) {
			deviceWidth = deviceSize[0];//设备屏幕宽度
		}
		if (deviceSize != null) {
			deviceHeight = deviceSize[1];//设备屏幕高度
		}
		Integer[] screenSize = ScreenSizes.getScreenSize(this);// 显示屏幕大小
		if (deviceSize != null) {
			screenWidth = screenSize[0];//显示屏幕宽度
		}
		if (deviceSize != null) {
			screenHeight = screenSize[1];//显示屏幕高度
		}
	}

	/**
	 * 初始化aPlayer播放器设置
	 */
	public final void initAPlayer() {
		// Builds a new APlayerAndroid on every call, binds it to surfaceView and attaches all
		// listeners; onCreate and releaseAPlayer both call it.
		System.out.println("========================init  APlayer==============");
		aPlayer = new APlayerAndroid();
		aPlayer.useSystemPlayer(true);
		aPlayer.setView(surfaceView);
		setAPlayerListeners();
	}

	/**
	 * 获取从外部传入的参数
	 */
	public final void readIntentExtras() {
		// A missing "tvOrPad" extra fails at equals; "videolist" must be present because size() is
		// called on it. Only the upper bound of the index is checked, so an index at or beyond the
		// size leaves currentVideo null.
		Intent intent = this.getIntent();
		// 获取智能机顶盒或者pad的标示
		tvOrPad = intent.getStringExtra("tvOrPad");
		System.out.println("player tvOrPad = " + tvOrPad);
		// tvOrPad must be present, because equals is called on it. Both branches use the same
		// layout and differ only in DebugFlags.stbClient.
		if (tvOrPad.equals("0")) {
			setContentView(R.layout.myplayer720);
			System.out.println("-----client is stb");
			DebugFlags.stbClient = true;
			useAPlayer = true;
		} else {
			setContentView(R.layout.myplayer720);
			System.out.println("-----client is pad");
			DebugFlags.stbClient = false;
			useAPlayer = true;
		}
		vodVideos = (List<VodVideo>) intent.getSerializableExtra("videolist");
		programName = intent.getStringExtra("programName");
		vodProgram = intent.getStringExtra("mVodProgram");
		channelId = intent.getStringExtra("Cid");

		ispsd = intent.getStringExtra("ispsd");
		nowRid = intent.getStringExtra("now_rid");
		dateValue = intent.getStringExtra("mDate");
		listContentJson = intent.getStringExtra("listContent");
		// A missing or empty "ispsd" extra becomes "1".
		if (ispsd == null || ispsd.equals("")) {
			ispsd = "1";
		}

		hasHistory = intent.getBooleanExtra("hasHistory", false);// 是否有播放历史
		// With history, the index and position come from the history extras; otherwise only
		// "index" is read and historyPos stays 0.
		if (hasHistory) {
			currentIndex = intent.getIntExtra("history_vod_index", 0);// 播放历史点播序片的第几片
			historyPos = intent.getIntExtra("history_vod_pos", 0);// 播放历史中的播放位置
		} else {
			currentIndex = intent.getIntExtra("index", 0);
		}
		if (currentIndex < vodVideos.size()) {
			currentVideo = vodVideos.get(currentIndex);
		}
	}

	@SuppressLint("HandlerLeak")
	public final void initHandlers() {
		// Must run before any method that sends to controlHandler or playHandler, since both start
		// as null.
		controlHandler = new PlayerMessageHandler(this);
		// 初始化播放的handler。
		playHandler = new PlayerOpenHandler(this);
	}

	/**
	 * ijk 初始化，设置监听事件
	 */
	public final void initIjkPlayer() {
		// Library load failures are only logged, so the player is still created and later calls
		// may fail.
		try {
			IjkMediaPlayer.loadLibrariesOnce(null);
			IjkMediaPlayer.native_profileBegin("libijkplayer.so");
			logger.d("Init native file success");
		} catch (Exception e) {
			logger.d("Init native file fail");
		}

		// Option errors below are caught and logged, so a failed option does not stop the
		// listeners from being attached.
		mPlayer = new IjkMediaPlayer();

		try {
			IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_INFO);
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);// 开启硬解码
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L);// 使用OpenSL ES方式播放
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L);// 对所有视频开启MediaCodec
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);// 使用MediaCodec处理方向信息
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);// 处理分辨率变更
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);// 跳帧处理，CPU处理较慢时保证画面和声音同步
			mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);// 开启精确seek
		} catch (Exception e) {
			logger.d("setOption fail");
		}

		setIjkListeners();
	}

	/**
	 * 退出定时任务
	 */
	public final void scheduleBackPressReset() {
		// Cancelling the old timer keeps only one reset pending: a first press at 0 s schedules
		// the task for 2 s, and a press at 1 s moves it to 3 s.
		Timer oldTimer = backPressTimer;
		if (oldTimer != null) {
			oldTimer.cancel();// 先无条件清除上一次任务
		}
		TimerTask task = new BackPressResetTask(this);
		Timer timer = new Timer();
		timer.schedule(task, 2000L);
		backPressTimer = timer;
	}

	/**
	 * 加载动画
	 */
	public final void startLoadingAnim() {
		// Both images use the same animation resource; the cast needs the drawable to be an
		// AnimationDrawable.
		loadImage.setImageResource(R.drawable.vod_load_animation);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadImage.getDrawable();
		animationDrawable.start();

		bufferImage.setImageResource(R.drawable.vod_load_animation);
		AnimationDrawable animationDrawable2 = (AnimationDrawable) bufferImage.getDrawable();
		animationDrawable2.start();
	}

	/**
	 * 加载动画显示还是隐藏
	 *
	 * @param visibility
	 */
	public void setLoadAnimVisibility(int visibility) {
		// Only loadAnimTop changes; vodLoadAnim, which blocks key input in onKey, is left alone.
		loadAnimTop.setVisibility(visibility);
	}

	public final void initSystemPlayer() {
		System.out.println("--------------init media");
		// Any exception here is printed and swallowed, which leaves mMediaPlayer or holder null
		// for later calls.
		try {
			mMediaPlayer = new MediaPlayer();
			holder = surfaceView.getHolder();
			mMediaPlayer.setOnBufferingUpdateListener(this);
			mMediaPlayer.setOnCompletionListener(this);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnSeekCompleteListener(this);
			// Makes the hardware volume keys adjust the music stream while this activity is in
			// front.
			setVolumeControlStream(musicStreamType);
			// 初始化handler处理器
			initSystemHandler();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化视频list
	 */
	public final void initVodAdapter() {
		// Both the grid and the adapter work on the same vodVideos list received from the intent.
		vodAdapter = new VodVideoAdapter(getApplicationContext(), vodVideos);
		videoGrid.setAdapter(vodAdapter);
	}

	public final void stopMusicService() {
		try {
			// 发送一个通知给音乐播放界面，用来停止音乐
			Intent intent = new Intent();
			// Broadcasts a pause action carrying a "stop" command; a failure to send is printed
			// and ignored.
			intent.setAction("com.android.music.musicservicecommand.pause");
			intent.putExtra("command", "stop");
			this.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化handler处理器
	 */
	public final void initSystemHandler() {
		// Runs only in the system player path, so systemHandler is null when APlayer is used.
		systemHandler = new SystemHandler(this);
	}

	public final void resolveHostAndPlay() {
		// URL中的域名有对应的本地IP地址则替换后播放，否则直接播放。
		if (currentVideo != null) {
			String url = currentVideo.getUrl();
			if (null != url && url.startsWith("http") && (url.endsWith(".m3u8") || url.endsWith(".ts") || url.endsWith(".key"))) {
				Uri uri = Uri.parse(url);
				String host = uri.getHost();
				String iphost = ConfigStore.values.get(host);
				if (TextUtils.isEmpty(iphost)) {
					startPlayback();
				} else {
					// The changed URL is saved back into currentVideo, so startPlayback and any
					// later replay read the substituted host.
					currentVideo.setUrl(url.replace(host, iphost));
					Log.e("Robin", "xxx===" + url.replace(host, iphost));
					startPlayback();
				}
			} else {
				Log.e("Robin", "不符合指定格式，需要解析直接播放");
				startPlayback();
			}
		}
	}

	/**
	 * 播放或暂停
	 */
	public void togglePlayPause() {
		if (getPackageName().equals("com.android.v3.playback.jia.super")) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				controlBar.setPlayPauseIcon(false);
				sendPlayPauseMessage(true);
			} else {
				mPlayer.start();
				controlBar.setPlayPauseIcon(true);
				sendPlayPauseMessage(false);
			}
		} else {
			if (!useAPlayer) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					controlBar.setPlayPauseIcon(false);
					sendPlayPauseMessage(true);
				} else {
					mMediaPlayer.start();
					controlBar.setPlayPauseIcon(true);
					sendPlayPauseMessage(false);
				}
			} else {
				// APlayer state 4 pauses and state 3 plays; in any other state the call changes
				// nothing.
				if (aPlayer.getState() == 4) {
					aPlayer.pause();
					controlBar.setPlayPauseIcon(false);
					sendPlayPauseMessage(true);
				} else if (aPlayer.getState() == 3) {
					aPlayer.play();
					controlBar.setPlayPauseIcon(true);
					sendPlayPauseMessage(false);
				}
			}
		}
	}

	// 隐藏控制条
	public final void sendHideBarsMessage() {
		// Skipped while surfaceView is null, which is before bindViews; what 3 asks controlHandler
		// to hide the bars.
		if (surfaceView != null) {
			Message msg = new Message();
			msg.what = 3;
			controlHandler.sendMessage(msg);
		}
	}

	/**
	 * 设置aplayer的功能监听事件
	 */
	public final void setAPlayerListeners() {
		// Each listener receives this activity; initAPlayer calls this for every new APlayer, so a
		// rebuilt instance gets the same callbacks.
		aPlayer.setOnOpenSuccessListener(new APlayerOpenSuccessListener(PBMyPlayerActivity.this));
		aPlayer.setOnPlayStateChangeListener(new APlayerPlayStateListener(PBMyPlayerActivity.this));
		aPlayer.setOnOpenCompleteListener(new APlayerOpenCompleteListener(PBMyPlayerActivity.this));
		aPlayer.setOnPlayCompleteListener(new APlayerPlayCompleteListener(PBMyPlayerActivity.this));
		aPlayer.setOnBufferListener(new APlayerBufferListener(PBMyPlayerActivity.this));
		aPlayer.setOnSeekCompleteListener(new APlayerSeekCompleteListener(PBMyPlayerActivity.this));
		aPlayer.setOnSurfaceDestroyListener(new APlayerSurfaceDestroyListener(PBMyPlayerActivity.this));
		aPlayer.setOnShowSubtitleListener(new APlayerSubtitleListener(PBMyPlayerActivity.this));
	}

	// 注册广播
	public final void registerMsgReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pb.msg");
		registerReceiver(msgReceiver, intentFilter);
	}

	/**
	 * The "homekey" reason ends the whole process at once, so neither the back-press release nor
	 * onDestroy cleanup runs.
	 */
	class HomeKeyReceiver extends BroadcastReceiver {
		public HomeKeyReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("---==action=" + intent.getAction() + ",reason=" + intent.getStringExtra("reason"));
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
					&& "homekey".equals(intent.getStringExtra("reason"))) {
				//按下HOME键
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	public final void setIjkListeners() {
		// initIjkPlayer calls this for each new instance, so the listeners follow the player
		// through releaseIjkPlayer.
		mPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
		mPlayer.setOnInfoListener(new IjkInfoListener(this));
		mPlayer.setOnCompletionListener(new IjkCompletionListener(this));
		mPlayer.setOnSeekCompleteListener(new IjkSeekCompleteListener(this));
		mPlayer.setOnBufferingUpdateListener(new IjkBufferingListener(this));
	}

	// 释放系统播放器
	public final void releaseSystemPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			// Clearing the field makes later null checks, such as the one in onDestroy, skip the
			// released player.
			mMediaPlayer = null;
		}
	}

	public final void releaseAPlayer() {
		// This destroys the player and then rebuilds it with initAPlayer, so aPlayer is never left
		// null; anything holding the old instance, like the control bar, must be rebound.
		if (aPlayer != null) {
			aPlayer.destroy();
			initAPlayer();
		}
	}

	public final void releaseIjkPlayer() {
		// Same release-and-rebuild pattern as releaseAPlayer, applied to the Ijk player.
		if (mPlayer != null) {
			mPlayer.release();
			initIjkPlayer();
		}
	}

	/**
	 * currentVideo must be non-null; a null programName becomes "", so "News" with video "Part 2"
	 * shows "News" in the file name view and "News-Part 2" in the name view.
	 */
	public final void updateTitle() {
		if (programName == null) {
			programName = "";
		}
		StringBuilder sb = new StringBuilder(programName).append("-" + currentVideo.getName());
		videoFileNameText.setText(programName);
		videoNameText.setText(sb.toString());
	}

	public void startPositionTimer() {
		// Each call creates a new timer that fires at once and then every 1000 ms; callers stop
		// the old one first, as onPrepared does, or two would run.
		progressTimer = new Timer();
		progressTask = new ProgressTask(this);
		try {
			progressTimer.schedule(progressTask, 0L, 1000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopPositionTimer() {
		// Task and timer are both cancelled and cleared so a later start begins clean.
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/**
	 * Clears the prompts and cancels a pending hide before the null check, then applies the same
	 * host substitution as resolveHostAndPlay, also storing it in playUrl, and always ends in
	 * switchPlay rather than startPlayback.
	 */
	public final void playCurrentVideo() {
		bufferPrompt.setText("");
		bufferPromptTop.setText("");
		setLoadAnimVisibility(View.GONE);
		if (handler != null) {
			handler.removeCallbacks(hideRunnable);
		}
		if (currentVideo == null) {
			return;
		}
		playUrl = currentVideo.getUrl();
		if (null != playUrl && playUrl.startsWith("http") && (playUrl.endsWith(".m3u8") || playUrl.endsWith(".ts") || playUrl.endsWith(".key"))) {
			Uri uri = Uri.parse(playUrl);
			String host = uri.getHost();
			String iphost = ConfigStore.values.get(host);
			if (TextUtils.isEmpty(iphost)) {
				switchPlay();
			} else {
				playUrl = playUrl.replace(host, iphost);
				currentVideo.setUrl(playUrl);
				switchPlay();
			}
		} else {
			switchPlay();
		}
	}

	public final void exit() {
		// Only the four timers and tasks are cancelled here; the finally block calls finish even
		// if a cancel throws.
		try {
			if (positionCheckTimer != null) {
				positionCheckTimer.cancel();
			}
			if (positionCheckTask != null) {
				positionCheckTask.cancel();
			}
			if (progressTimer != null) {
				progressTimer.cancel();
			}
			if (progressTask != null) {
				progressTask.cancel();
			}
		} catch (Exception e) {
			logger.e(e.toString());
		} finally {
			finish();
		}
	}

	/**
	 * The flags change at once, while the views change later on controlHandler through what 1 with
	 * the Boolean as obj; hiding also hides loadAnimTop at once.
	 */
	public final void setControlsVisible(boolean active) {
		if (active) {
			overlayVisible = true;
			controlsActive = true;
		} else {// 隐藏
			overlayVisible = false;
			controlsActive = false;
			setLoadAnimVisibility(View.GONE);
		}
		// 通过handler方法显示或隐藏
		Message msg = new Message();
		msg.what = 1;
		msg.obj = active;
		controlHandler.sendMessage(msg);
	}

	public final void sendTopPanelMessage(boolean show) {
		// What 5 targets the top panel; obj carries the Boolean to show or hide.
		Message msg = new Message();
		msg.obj = show;
		msg.what = msgTopPanel;
		controlHandler.sendMessage(msg);
	}

	/**
	 * The first-start path: it shows the controls before the null check, and for a non-http URL it
	 * sends the switch command without releasing or rebinding any player.
	 */
	public final void startPlayback() {
		setControlsVisible(true);
		if (currentVideo == null) {
			return;
		}
		playUrl = currentVideo.getUrl();
		// 判断是否是http协议
		if (playUrl.indexOf("http") == 0) {// 是http协议，直接播放
			System.out.println("======= start play  http");
			bufferPromptTop.setVisibility(View.GONE);
			bufferPrompt.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = currentVideo.getUrl();
			msg.arg1 = 1;// 1--start; 2--switch
			playHandler.sendMessage(msg);
		} else {
			System.out.println("======= start play  forceudp");
			bufferPromptTop.setVisibility(View.VISIBLE);
			bufferPrompt.setVisibility(View.VISIBLE);
			// 播放。扔切片服务器
			switchChannelOnServer(playUrl, 1);
		}
	}

	/**
	 * 点播播放完成后回调，播放下一个
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// A completion at or before 1000 ms of position does not advance; past that, the next
		// video in the list is played.
		if (mp != null) {
			if (mp.getCurrentPosition() > 1000) {
				playAdjacentVideo(false);
			}
		}
		System.out.println("---==onCompletion" + mp.getDuration() + ",cur=" + mp.getCurrentPosition());
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			System.out.println("onPause called.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {
		try {
			if (listPanel.getVisibility() == View.VISIBLE) {
				sendListPanelMessage(false);
			} else if (controlBar.getVisibility() == View.VISIBLE) {
				sendTopPanelMessage(false);
			} else {
				// 快速点击两次back键才退出程序
				System.out.println("onBackPressed..............");
				backPressCount++;
				// The first counted press shows a toast and schedules the reset; a second one
				// takes the count from 1 to 2 and releases the system player, closes and destroys
				// the APlayer, unregisters from EventBus, cancels the timers and finishes.
				if (backPressCount > 1) {

					exiting = true;

					if (!useAPlayer) {
						releaseSystemPlayer();
						resetVideoSize();
					}
					if (aPlayer != null) {
						aPlayer.close();
						aPlayer.destroy();// 释放资源
					}
					EventBus.getDefault().unregister(this);
					exit();
					super.onBackPressed();
				} else {
					Toast.makeText(this, getResources().getString(R.string.back_txt1), Toast.LENGTH_SHORT).show();
					scheduleBackPressReset();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			System.out.println("onDestroy called.");
			if (handler != null) {
				handler.removeCallbacks(hideRunnable);
			}
			if (mMediaPlayer != null) {
				mMediaPlayer.pause();
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			unregisterReceiver(msgReceiver);
			unregisterReceiver(homeKeyReceiver);
			super.onDestroy();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (vodLoadAnim.getVisibility() == View.VISIBLE) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				// Builds the date and program popup from the JSON strings passed in by intent; the
				// key is not reported as consumed.
				showChannelPopup(dateValue, listContentJson);
				return false;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left and right show the top panel only when the list panel is gone, and are
				// consumed in either case.
				if (listPanel.getVisibility() == View.GONE) {
					sendTopPanelMessage(true);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (listPanel.getVisibility() == View.GONE) {
					sendTopPanelMessage(true);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				togglePlayPause();
				// The toggle runs, but the break falls through to return false, so the key is not
				// reported as consumed.
				break;
			default:
				return false;
			}

		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		System.out.println("---==sysm prepared");
		Toast.makeText(this, "sys_" + Build.MODEL, Toast.LENGTH_SHORT).show();

		mMediaPlayer.setDisplay(holder);
		setControlsVisible(false);
		preparing = false;
		sendPlaybackStatus(true);
		controlBar.setTotalTime(mMediaPlayer.getDuration());
		mMediaPlayer.start();
		updateTitle();
		vodAdapter.setSelected(currentIndex);
		// 设置定时器,以毫秒计算
		stopPositionTimer();
		startPositionTimer();

		if (ConfigStore.verbose) {
			// In verbose mode controlHandler receives what -100 after 5000 ms.
			controlHandler.sendEmptyMessageDelayed(-100, 5000L);
		}
	}

	// 声音，亮度调整
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (preparing || touchControlsShown) {
			return false;
		}
		// e1 is the down event, so the side and the start Y stay fixed while e2 tracks the finger.
		float moveX = e1.getX();
		float moveY = e1.getY();
		int mOldY = (int) e2.getRawY();

		if (touchDown) {// touch start
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {
				gesture_progress_layout.setVisibility(View.GONE);
				gesture_volume_layout.setVisibility(View.GONE);
				gesture_bright_layout.setVisibility(View.GONE);
				gestureMode = 1;
			} else {
				if (moveX >= screenWidth * 2.5 / 5) {
					gesture_volume_layout.setVisibility(View.VISIBLE);
					gesture_bright_layout.setVisibility(View.GONE);
					gesture_progress_layout.setVisibility(View.GONE);
					gestureMode = 2;
				} else if (moveX < screenWidth * 2.5 / 5) {// 亮度
					gesture_bright_layout.setVisibility(View.VISIBLE);
					gesture_volume_layout.setVisibility(View.GONE);
					gesture_progress_layout.setVisibility(View.GONE);
					gestureMode = 3;
				}
			}
		}

		if (gestureMode == 1) {
			if (Math.abs(distanceX) > Math.abs(distanceY)) {// 左右滑动
				if (distanceX >= DisplayUtils.dp2px(this, 2.0F)) {
				} else if (distanceX <= -DisplayUtils.dp2px(this, 2.0F)) {
				}
			}
		}
		if (gestureMode == 2) {
			// The volume is read again on each event; GestureDetector gives distanceY as old minus
			// new, so a positive value means the finger moved up.
			currentVolume = audioManager.getStreamVolume(musicStreamType);// 获取当前值
			if (Math.abs(distanceY) > Math.abs(distanceX)) {// 上下滑动
				if (distanceY >= DisplayUtils.dp2px(this, 2.0F)) {// 向上
					if (currentVolume < maxVolume) {
						currentVolume++;
					}
					gesture_iv_player_volume.setImageResource(R.drawable.souhu_player_volume);
				} else if (distanceY <= -DisplayUtils.dp2px(this, 2.0F)) {// 向下
					if (currentVolume > 0) {
						currentVolume--;
						if (currentVolume == 0) {// 静音，设定静音独有的图片
							gesture_iv_player_volume.setImageResource(R.drawable.souhu_player_silence);
						}
					}
				}
				// Integer division: volume 7 of max 15 gives 700 / 15 = 46 percent; flag 0 sets
				// the volume without system UI.
				int percentage = (currentVolume * 100) / maxVolume;
				geture_tv_volume_percentage.setText(percentage + "%");
				// 变更声音
				audioManager.setStreamVolume(musicStreamType, currentVolume, 0);
			}
		}
		if (gestureMode == 3) {
			gesture_iv_player_bright.setImageResource(R.drawable.souhu_player_bright);
			// 亮度
			if (windowBrightness < 0) {
				windowBrightness = getWindow().getAttributes().screenBrightness;
				if (windowBrightness <= 0.00f) {
					windowBrightness = 0.50f;
				}
				if (windowBrightness < 0.01f) {
					windowBrightness = 0.01f;
				}
			}
			// 变更亮度
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			// The offset is measured from the touch start and windowBrightness itself is not
			// updated, so nothing builds up across events; from 0.5 with screenHeight 720, a 120
			// px move up gives 0.5 + 120 / 720 * 3 = 1.0. The result is clamped to 0.01 through
			// 1.0.
			layoutParams.screenBrightness = windowBrightness + (moveY - mOldY) / screenHeight * 3.0f;
			if (layoutParams.screenBrightness > 1.0f) {
				layoutParams.screenBrightness = 1.0f;
			} else if (layoutParams.screenBrightness < 0.01f) {
				layoutParams.screenBrightness = 0.01f;
			}
			getWindow().setAttributes(layoutParams);
			// The cast truncates, so 0.755 shows as 75%.
			geture_tv_bright_percentage.setText((int) (layoutParams.screenBrightness * 100) + "%");

		}

		// After the first event the mode stays until onTouch sees ACTION_UP and sets it back to 0.
		touchDown = false;// 只触发一次
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Resumes the system player after a seek and hides the top load animation.
		mMediaPlayer.start();
		setLoadAnimVisibility(View.GONE);
		controlsActive = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from the down event lets onTouch report the gesture as handled, so the
		// view keeps getting the scroll events.
		touchDown = true;
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public boolean onFling(MotionEvent startEvent, MotionEvent lastEvent, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			gestureMode = 0;
			gesture_volume_layout.setVisibility(View.GONE);
			gesture_bright_layout.setVisibility(View.GONE);
			gesture_progress_layout.setVisibility(View.GONE);
			if (listPanel.getVisibility() == View.VISIBLE) {
				if (view.getId() != R.id.gvList_linearLayout) {
					sendListPanelMessage(false);
					touchControlsShown = false;
				}
			} else if (!preparing) {
				if (controlBar.getVisibility() == View.VISIBLE) {
					touchControlsShown = false;
					sendTopPanelMessage(false);
				} else if (controlBar.getVisibility() == View.GONE) {
					touchControlsShown = true;
					sendTopPanelMessage(true);
				}
			}

		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * The xml argument is not read; the text comes from channelXml. The declaration and "ver=1.0"
	 * are stripped, /forcetv/channel is selected and its two attributes are parsed as ints; any
	 * failure, including a missing node, returns {1, 1}.
	 */
	public final Long[] parseCacheConfig(String xml) {
		try {
			// 去掉xml声明和版本信息，避免转换异常
			org.dom4j.Element xmlNode = (org.dom4j.Element) org.dom4j.DocumentHelper.parseText(channelXml.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("ver=1.0", "")).getRootElement().selectSingleNode("/forcetv/channel");
			long cache_time = Integer.valueOf(xmlNode.attribute("cache_time").getValue()).intValue();
			long download_flowkbps = Integer.valueOf(xmlNode.attribute("download_flowkbps").getValue()).intValue();
			return new Long[] { cache_time, download_flowkbps };
		} catch (org.dom4j.DocumentException e) {
			logger.e(e.toString());
		} catch (Exception e) {
			logger.e(e.toString());
		}
		return new Long[] { 1L, 1L };
	}

	// 系统播放器播放
	public final void playWithSystemPlayer(String url) {
		// The prepare is asynchronous: onPrepared finishes the start once the source is ready, and
		// errors are only printed.
		try {
			System.out.println("vitamio--- doplay......");
			resetVideoSize();
			mMediaPlayer.setDataSource(url);
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 缓存当前日期的视频列表
	public final void cacheItemList() {
		// Stores the current list object itself under cacheKey, so later changes to that list also
		// show in the cache.
		listCache.put(nowRid + selectedDate, itemList);
	}

	// 系统播放器切换播放
	public final void switchWithSystemPlayer(String url) {
		try {
			System.out.println("vitamio--- doswitch......");
			// stop and reset return the MediaPlayer to its idle state, which setDataSource
			// requires after a previous source.
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(url);
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the same nowRid + selectedDate key that cacheItemList stores under.
	 */
	public final String cacheKey() {
		return nowRid + selectedDate;
	}

	/**
	 * 切片状态
	 *
	 * @param isStart
	 *            切片状态
	 */
	public final void sendPlaybackStatus(boolean isStart) {
		// What 4 reports the playback status; switchPlay sends false before a switch, and
		// onPrepared sends true.
		Message msg = new Message();
		msg.obj = isStart;
		msg.what = msgPlayStatus;
		controlHandler.sendMessage(msg);
	}

	public final void sendPlayPauseMessage(boolean show) {
		// What 6; togglePlayPause sends true on pause and false on resume.
		Message msg = new Message();
		msg.obj = show;
		msg.what = msgPlayPause;
		controlHandler.sendMessage(msg);
	}

	public final void sendListPanelMessage(boolean show) {
		// What 7; obj is the Boolean to show or hide the list panel.
		Message msg = new Message();
		msg.what = msgListPanel;
		msg.obj = show;
		controlHandler.sendMessage(msg);
	}

	//更新视频列表
	public final void refreshVideoList() {
		// Posts RefreshItemsRunnable to the UI thread, so callers off the main thread, such as a
		// network callback, can use it.
		runOnUiThread(new RefreshItemsRunnable(this));
	}

	/**
	 * Uses the same three-way choice as initControlBar, so the control bar drives whichever player
	 * is active, including a freshly rebuilt one.
	 */
	public final void bindControlBarPlayer() {
		if (getPackageName().equals("com.android.v3.playback.jia.super")) {
			controlBar.setIjkPlayer(mPlayer);
		} else {
			if (useAPlayer) {
				controlBar.setAPlayer(aPlayer);
			} else {
				controlBar.setMediaPlayer(mMediaPlayer);
			}
		}
	}

	/**
	 * 定时判断播放时间间隔
	 */
	public final void startPositionCheck() {
		// 设置定时器,以毫秒计算
		if (positionCheckTimer != null) {
			positionCheckTimer.cancel();
		}
		if (positionCheckTask != null) {
			positionCheckTask.cancel();
		}
		positionCheckTimer = new Timer();
		positionCheckTask = new PositionCheckTask(this);
		positionCheckTimer.schedule(positionCheckTask, 500L, 2000L);
	}

	public final void initControlBar() {
		// The control bar gets the player chosen by package name and useAPlayer and is registered
		// in the PageRegistry under a fixed key.
		osdManager = new PageRegistry();
		if (getPackageName().equals("com.android.v3.playback.jia.super")) {
			controlBar = new PlaybackController(this, mContainer, mPlayer, surfaceView, topPanel, tvOrPad);
		} else {
			if (!useAPlayer) {
				controlBar = new PlaybackController(this, mContainer, mMediaPlayer, surfaceView, topPanel, tvOrPad);
			} else {
				controlBar = new PlaybackController(this, mContainer, aPlayer, surfaceView, topPanel, tvOrPad);
			}
		}

		osdManager.register("com.calvemex.osd.controlbar", controlBar);
	}

	// 选择日期，有缓存时直接刷新列表，否则请求列表
	public final void selectDate(String cid, int dateIndex) {
		// The index and date are set before the lookup, so cacheKey already uses the new date; a
		// hit reuses the cached list, a miss requests it. Errors such as a null dateModels or a
		// bad index are printed.
		this.selectedDateIndex = dateIndex;
		try {
			selectedDate = dateModels.get(dateIndex).getDate();
			if (listCache.get(cacheKey()) == null) {
				requestVodList(dateIndex, cid);
			} else {
				itemList = listCache.get(cacheKey());
				refreshVideoList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//视频切换时，播放命令
	public final void switchChannelOnServer(String url, int what) {
		// The url argument is not part of the request; the channel id and server come from
		// currentVideo, and the key is the MD5 of the MAC address joined with the device key.
		// PlayUrlCallback receives what, 1 for start and 2 for switch.
		String cid = currentVideo.getChannelId();
		String server = currentVideo.getStreamip();
		String user = DeviceInfo.getUserId();
		String verify = MD5Utils.digest(app.device.MacAddress.getMac() + DeviceKeys.getKey());

		new FinalHttp().get("http://127.0.0.1:9906/cmd.xml?cmd=switch_chan&id=" + cid + "&server=" + server
				+ "&userid=$user=$mac=" + user + "$key=" + verify, new PlayUrlCallback(this, what));
	}

	// ijk 设置播放地址，延迟执行后续操作
	public final void setIjkDataSource(Uri uri) {
		try {
			// The prepare step waits 3000 ms through a Handler on the calling thread's Looper, so
			// this must be called on a thread that has one.
			mPlayer.setDataSource(this, uri);
			System.out.println("player--- 3333......");
			new Handler().postDelayed(new IjkPrepareRunnable(this), 3000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//选择日期和显示集电视列表
	public final void showChannelPopup(String value, String listContentJson) {

		// Inflates a new view and popup on each call; value is parsed as the date list and
		// listContentJson as the program list, and the 1000 by 700 popup is centered over
		// mContainer with the background dimmed to 0.5.
		contentView = LayoutInflater.from(this).inflate(R.layout.pop_list_pb, null);
		List data = new com.google.gson.Gson().fromJson(value, new DateListTypeToken(this).getType());
		List dataList = new com.google.gson.Gson().fromJson(listContentJson, new ItemListTypeToken(this).getType());

		// 填充数据
		fillPopupViews(contentView, data, dataList);

		CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
		builder.setView(contentView);
		builder.setDimBackground(true);
		builder.setDimAmount(0.5f);
		builder.setFocusable(true);
		builder.setSize(1000, 700);
		// 创建PopupWindow弹窗
		CustomPopupWindow popup = builder.create();
		popup.showAtLocation(mContainer, Gravity.CENTER, 0, 0);
		// Only the latest popup is kept in the field.
		popupDialog = popup;
	}

	//请求选中日期的视频列表
	public final void requestVodList(int selectItem, String cid) {
		// A fresh list is assigned before the request so the callback does not fill a list already
		// stored in listCache.
		itemList = new ArrayList<ItemModel.Data>();
		Requests.loadPbContent(false, new VodListCallback(this), dateModels.get(selectItem).getDate(), cid);
	}

	//播放上或下一个视频
	public final boolean stepVideoIndex(boolean isPrevious) {
		// The index moves first and is undone with a toast when it leaves the list: with 3 videos
		// at index 2, next gives 3, shows the last-item toast, returns to 2 and reports false.
		if (isPrevious) {
			currentIndex--;
		} else {
			currentIndex++;
		}
		if (currentIndex < 0) {// 在第一个
			Toast.makeText(this, getResources().getString(R.string.isfirst), Toast.LENGTH_SHORT).show();
			currentIndex++;
			return false;
		}
		if (currentIndex >= vodVideos.size()) {// 在最后一个
			Toast.makeText(this, getResources().getString(R.string.islast), Toast.LENGTH_SHORT).show();
			currentIndex--;
			return false;
		}
		if (currentIndex >= 0 && currentIndex < vodVideos.size()) {
			return true;
		}
		return false;
	}

	public void playAdjacentVideo(boolean isPrevious) {
		// The top panel is hidden even when the step fails; on success the new video plays through
		// playCurrentVideo, which takes the switch path.
		sendTopPanelMessage(false);
		if (stepVideoIndex(isPrevious)) {
			sendPlayPauseMessage(false);
			currentVideo = vodVideos.get(currentIndex);
			playCurrentVideo();
		}
	}

	public final void fillPopupViews(View contentView, List<DateModel> date, List<ItemModel.Data> list) {
		// dateModels is replaced by the parsed dates, and the grid gets one column per date so
		// they all sit in one row. The program adapter is set, and the selected date marked, only
		// when the list is non-empty; an empty date list leaves dateAdapter from an earlier call.
		if (contentView != null) {
			dateGrid = contentView.findViewById(R.id.main_date);
			dateGrid.setOnItemClickListener(dateClickListener);

			this.dateModels = date;
			if (dateModels != null && dateModels.size() > 0) {
				if (dateModels != null && dateModels.size() > 0) {
					dateGrid.setNumColumns(dateModels.size());
					dateAdapter = new DateAdapter(this, dateModels);
					dateGrid.setAdapter(dateAdapter);
				}
			}
			itemListView = contentView.findViewById(R.id.main_list_content);
			itemListView.setOnItemClickListener(contentClickListener);
			if (list != null && list.size() > 0) {
				if (dateAdapter != null) {
					dateAdapter.setSelected(selectedDateIndex);// 标记哪个日期被选择
				}
				itemAdapter = new ContentAdapter(this, list);
				itemListView.setAdapter(itemAdapter);
			}
		}
	}

	/**
	 * These static helpers forward to instance methods or read and write fields for outside
	 * callers; the setters return the value they stored.
	 */
	public static void invokeSendTopPanel(PBMyPlayerActivity activity, boolean show) {
		activity.sendTopPanelMessage(show);
	}

	public static void invokeSendListPanel(PBMyPlayerActivity activity, boolean show) {
		activity.sendListPanelMessage(show);
	}

	public static void invokeSendPlayPauseState(PBMyPlayerActivity activity, boolean show) {
		activity.sendPlayPauseMessage(show);
	}

	public static void invokePlayCurrent(PBMyPlayerActivity activity) {
		activity.playCurrentVideo();
	}

	public static void invokeStartPlayback(PBMyPlayerActivity activity) {
		activity.startPlayback();
	}

	public static void invokeSwitchPlay(PBMyPlayerActivity activity) {
		activity.switchPlay();
	}

	public static void invokeBindControlBar(PBMyPlayerActivity activity) {
		activity.bindControlBarPlayer();
	}

	public static void invokeReleaseAPlayer(PBMyPlayerActivity activity) {
		activity.releaseAPlayer();
	}

	public static void invokeReleaseIjk(PBMyPlayerActivity activity) {
		activity.releaseIjkPlayer();
	}

	public static void invokeSetIjkDataSource(PBMyPlayerActivity activity, Uri uri) {
		activity.setIjkDataSource(uri);
	}

	public static void invokeSendHideBars(PBMyPlayerActivity activity) {
		activity.sendHideBarsMessage();
	}

	public static Long[] invokeParseCacheConfig(PBMyPlayerActivity activity, String xml) {
		return activity.parseCacheConfig(xml);
	}

	public static RelativeLayout getVodLoadAnim(PBMyPlayerActivity activity) {
		return activity.vodLoadAnim;
	}

	public static SurfaceView getSurfaceView(PBMyPlayerActivity activity) {
		return activity.surfaceView;
	}

	public static RelativeLayout getBufferLayout(PBMyPlayerActivity activity) {
		return activity.bufferLayout;
	}

	public static PlaybackController getControlBar(PBMyPlayerActivity activity) {
		return activity.controlBar;
	}

	public static RelativeLayout getBigPauseLayout(PBMyPlayerActivity activity) {
		return activity.bigPauseLayout;
	}

	public static LinearLayout getListPanel(PBMyPlayerActivity activity) {
		return activity.listPanel;
	}

	public static TextView getBufferPrompt(PBMyPlayerActivity activity) {
		return activity.bufferPrompt;
	}

	public static TextView getBufferPromptTop(PBMyPlayerActivity activity) {
		return activity.bufferPromptTop;
	}

	public static MediaPlayer getSystemPlayer(PBMyPlayerActivity activity) {
		return activity.mMediaPlayer;
	}

	public static APlayerAndroid getAPlayer(PBMyPlayerActivity activity) {
		return activity.aPlayer;
	}

	public static Handler getControlHandler(PBMyPlayerActivity activity) {
		return activity.controlHandler;
	}

	public static Handler getPlayHandler(PBMyPlayerActivity activity) {
		return activity.playHandler;
	}

	public static Handler getSystemHandler(PBMyPlayerActivity activity) {
		return activity.systemHandler;
	}

	/**
	 * Writes only the controlsActive flag; no message is sent and no view changes.
	 */
	public static boolean setControlBarShown(PBMyPlayerActivity activity, boolean shown) {
		activity.controlsActive = shown;
		return shown;
	}

	public static boolean isUseAPlayer(PBMyPlayerActivity activity) {
		return activity.useAPlayer;
	}

	public static int getCurrentIndex(PBMyPlayerActivity activity) {
		return activity.currentIndex;
	}

	/**
	 * Sets the index without any bounds check and without changing currentVideo.
	 */
	public static int setCurrentIndex(PBMyPlayerActivity activity, int index) {
		activity.currentIndex = index;
		return index;
	}

	public static VodVideo getCurrentVideo(PBMyPlayerActivity activity) {
		return activity.currentVideo;
	}

	public static VodVideo setCurrentVideo(PBMyPlayerActivity activity, VodVideo video) {
		activity.currentVideo = video;
		return video;
	}

	public static List<VodVideo> getVodVideos(PBMyPlayerActivity activity) {
		return activity.vodVideos;
	}

	public static GridView getVideoGrid(PBMyPlayerActivity activity) {
		return activity.videoGrid;
	}

	public static boolean setTouchControlsShown(PBMyPlayerActivity activity, boolean shown) {
		activity.touchControlsShown = shown;
		return shown;
	}

	public static ImageButton getChoiceTvButton(PBMyPlayerActivity activity) {
		return activity.choiceTvButton;
	}

	public static String getPlayUrl(PBMyPlayerActivity activity) {
		return activity.playUrl;
	}

	public static String setPlayUrl(PBMyPlayerActivity activity, String url) {
		activity.playUrl = url;
		return url;
	}

	public static String getChannelXml(PBMyPlayerActivity activity) {
		return activity.channelXml;
	}

	public static String setChannelXml(PBMyPlayerActivity activity, String xml) {
		activity.channelXml = xml;
		return xml;
	}

	public static TextView getTvInfo(PBMyPlayerActivity activity) {
		return activity.tv_info;
	}

}
