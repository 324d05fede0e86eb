/*
 * Settings screen for playback: it shows a list of player kernels and a list of speed plans, and
 * has rows to clear the cache, check for updates and open other screens. onCreate finds the two
 * TvRecyclerView lists and sets up rows and adapters in initViews. It then attaches the list item
 * listeners in setListener, and only after that calls initData. initData loads the speed plans,
 * from cached JSON or a download, and builds the three fixed kernel rows. The selected rows come
 * from the PrefsUtil keys default_plan_id and default_plan_speed and are kept in kernelIndex and
 * speedIndex. Number keys 1 to 6 open configured URLs in Chrome.
 */
package com.calvemex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.DbUtil;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.BTParameter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v10.rh.tv.R;

import app.json.GsonProvider;
import app.log.DebugLog;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.remote.Requests;
import app.util2.PrefsUtil;
import app.util2.DbHelper;
import app.ui.main.adapter.PlayerAdapter;
import app.home.update.ClearCacheClickListener;
import app.home.update.SettingBtConfigCallback;
import app.home.update.DismissDialogClickListener;
import app.home.update.KernelItemListener;
import app.home.update.PlanTypeToken;
import app.home.update.SpeedItemListener;
import app.home.update.UpgradeCallback;

import com.kk.taurus.playerbase.config.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放设置界面
 *
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in initData before loadConfig runs, because loadConfig reads prefs through it and
     * applyPlan uses its dolitBt.
     */
    public MyApplication app;
    public TvRecyclerView playSpeed;//速度
    public TvRecyclerView playKernel;//播放内核
    public PlayerAdapter speedAdapter, kernelAdapter;
    /**
     * speedIndex and kernelIndex hold adapter row positions, not plan ids or speedindex values;
     * they stay -1 until applyParameter and loadPlayerList set them.
     */
    public int speedIndex = -1, kernelIndex = -1, defaultIndex = 0;
    public DbUtil dbUtil;
    public Context mContext;
    public DbHelper dbHelper;

    public TextView tv_vod_player, tv_about_app;
    public TextView tv_vod_speed;
    public RelativeLayout rl_vod_player, rl_vod_about, rl_clear, rl_dasc;
    public RelativeLayout rl_vod_speed, rl_update, rl_contact_us;
    public PopupWindow clearPopup;

    /**
     * Kernel rows built by loadPlayerList. It is only ever appended to, so a second call to
     * loadPlayerList would add three more rows. The speed list in applyParameter is a separate
     * local with the same name.
     */
    public List<BTParameter.DlcnfDTO> list = new ArrayList<>();
    public long startTime;

    /**
     * Static accessors like this one let code that holds the activity read or write its fields.
     */
    public static Context getContext(SettingActivity activity) {
        return activity.mContext;
    }

    public static DbHelper getDbHelper(SettingActivity activity) {
        return activity.dbHelper;
    }

    public static DbUtil getDbUtil(SettingActivity activity) {
        return activity.dbUtil;
    }

    public static PopupWindow getClearPopup(SettingActivity activity) {
        return activity.clearPopup;
    }

    public static long getStartTime(SettingActivity activity) {
        return activity.startTime;
    }

    /**
     * Stores the time and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static long setStartTime(SettingActivity activity, long time) {
        activity.startTime = time;
        return time;
    }

    /**
     * Shows a centred confirmation popup. Focus goes to the p_eixt_cancel button, which only
     * dismisses, so a stray OK press on the remote does not clear the cache; the p_eixt_sure
     * button runs ClearCacheClickListener.
     */
    public final void showClearPopup() {// 初始化确认窗口
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupview = inflater.inflate(R.layout.p_clear_pop, null);

        // 获取屏幕的宽高
        getWindowManager().getDefaultDisplay();
        Point size = new Point();
        //获取不包含虚拟功能设置项的屏幕尺寸
        getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        // 一个自定义的布局，作为显示的内容
        clearPopup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        clearPopup.showAtLocation(popupview, Gravity.CENTER, 0, 0);

        Button btn_clear_exit, btn_clear_delete;
        btn_clear_exit = popupview.findViewById(R.id.p_eixt_sure);
        btn_clear_delete = popupview.findViewById(R.id.p_eixt_cancel);
        btn_clear_delete.requestFocus();
        btn_clear_delete.setOnClickListener(new DismissDialogClickListener(this));
        btn_clear_exit.setOnClickListener(new ClearCacheClickListener(this));
    }

    public final void checkUpdate() {
        Requests.checkUpdate(new UpgradeCallback(this));
    }

    /**
     * Maps the stored default_plan_id to the player config. Ids 0, 1 and 2 pass through and any
     * other value falls back to 1; for example, a stored 5 becomes 1. A stored value that is not
     * an int fails the cast, is caught, and the config is left unchanged.
     */
    public final void applyDefaultPlan() {

        int defaultPlanId = 1;

        try {

            defaultPlanId = (int) PrefsUtil.get(getBaseContext(), "default_plan_id", defaultPlanId);
            switch (defaultPlanId) {
                case 0:
                    PlayerConfig.setDefaultPlanId(0);
                    break;
                case 1:
                    PlayerConfig.setDefaultPlanId(1);
                    break;
                case 2:
                    PlayerConfig.setDefaultPlanId(2);
                    break;
                default:
                    PlayerConfig.setDefaultPlanId(1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before loadPlayerList and applyParameter, because it creates the adapters and finds
     * tv_vod_player and tv_vod_speed, which they fill.
     */
    public final void initViews() {
        playSpeed.setSpacingWithMargins(20, 20);
        playKernel.setSpacingWithMargins(20, 20);

        speedAdapter = new PlayerAdapter(this, 240);
        kernelAdapter = new PlayerAdapter(this, 240);

        playSpeed.setAdapter(speedAdapter);
        playKernel.setAdapter(kernelAdapter);

        playSpeed.setSelectedItemAtCentered(true);
        playKernel.setSelectedItemAtCentered(true);

        tv_vod_player = this.findViewById(R.id.tv_vod_player);
        tv_vod_speed = this.findViewById(R.id.tv_vod_speed);
        tv_about_app = this.findViewById(R.id.tv_about_app);

        // The about label is built from the setting_about string plus one of two app names, chosen
        // by comparing the running package name.
        if (MyApplication.getInstance().getPackageName().equals("com.yby.rh.autv.tv")) {
            tv_about_app.setText(getResources().getString(R.string.setting_about) +
                    getResources().getString(R.string.app_name_autv));
        } else {
            tv_about_app.setText(getResources().getString(R.string.setting_about) +
                    getResources().getString(R.string.app_name_rh_tv));
        }
        rl_clear = this.findViewById(R.id.rl_clear);
        rl_vod_player = this.findViewById(R.id.rl_vod_player);
        // Gives the kernel row initial focus so the remote starts at the top of the screen.
        rl_vod_player.requestFocus();
        rl_vod_speed = this.findViewById(R.id.rl_vod_speed);
        rl_update = this.findViewById(R.id.rl_update);
        rl_contact_us = this.findViewById(R.id.rl_contact_us);
        rl_dasc = this.findViewById(R.id.rl_dasc);
        rl_vod_about = this.findViewById(R.id.rl_vod_about);

        rl_clear.setOnClickListener(this);
        rl_vod_player.setOnClickListener(this);
        rl_vod_speed.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_contact_us.setOnClickListener(this);
        rl_dasc.setOnClickListener(this);
        rl_vod_about.setOnClickListener(this);


    }

    //加载播放列表数据
    public final void loadPlayerList() {

        // 循环添加数据到 list
        for (int i = 0; i < 3; i++) {
            String speedtype;
            if (i == 0) {
                speedtype = "MediaPlayer";
            } else if (i == 1) {
                speedtype = "IjkPlayer";
            } else {
                speedtype = "EXOPlayer";
            }
            BTParameter.DlcnfDTO config = new BTParameter.DlcnfDTO(speedtype);
            list.add(config);
        }

        kernelAdapter.setDatas(list);

        // The stored id is used directly as a row position, so it must be 0, 1 or 2; any other
        // value makes list.get throw.
        int defaultPlanId = (int) PrefsUtil.get(getBaseContext(), "default_plan_id", 1);
        tv_vod_player.setText(list.get(defaultPlanId).getSpeedtype());
        kernelAdapter.setSelectedIndex(defaultPlanId);
        kernelAdapter.notifyDataSetChanged();
        kernelIndex = defaultPlanId;

    }

    //加载解析配置文件
    public void loadConfig() {
        String data = (String) PrefsUtil.get(app, "BTParameter", "");

        // A missing or empty value triggers the download; anything else goes to the parser.
        if (data != null && !data.isEmpty()) {
            BTParameter parameter = GsonProvider.getGson().fromJson(data, new PlanTypeToken(this).getType());
            applyParameter(parameter);
        } else {
            String token = String.valueOf(System.currentTimeMillis());
            String url = AppConfig.dl_config;

            AppConfig.log("step:" + "dl config start " + url);

            HttpRequest.request(url, token, token, new SettingBtConfigCallback(this));
        }
    }


    /**
     * 初始化数据源
     */
    public final void initData() {
        // Must come first: loadConfig reads PrefsUtil through app.
        app = MyApplication.getInstance();
        loadConfig();
        loadPlayerList();
    }

    @Override
    public void onClick(View view) {
        // The kernel and speed lists never show together: opening one hides the other, and
        // clicking the same row again hides its own list.
        switch (view.getId()) {

            case R.id.rl_vod_player://播放设置
                playSpeed.setVisibility(View.GONE);//隐藏播放速度设置
                if (playKernel.getVisibility() == View.GONE) {
                    playKernel.setVisibility(View.VISIBLE);//播放内核界面显示
                } else {
                    playKernel.setVisibility(View.GONE);//播放内核界面隐藏
                }
                break;

            case R.id.rl_clear://清空缓存
                // 显示PopupWindow
                showClearPopup();
                break;
            case R.id.rl_vod_speed://播放速度设置
                playKernel.setVisibility(View.GONE);//隐藏播放设置
                if (playSpeed.getVisibility() == View.GONE) {
                    playSpeed.setVisibility(View.VISIBLE);//播放速度界面显示
                } else {
                    playSpeed.setVisibility(View.GONE);//播放速度界面隐藏
                }
                break;
            case R.id.rl_update:

                checkUpdate();
                // 检测并安装更新
                break;

            case R.id.rl_contact_us://联系客服
                Intent intent_contact = new Intent(getBaseContext(), ContentUsActivity.class);
                startActivity(intent_contact);
                break;
            case R.id.rl_dasc:
                Intent intent_sm = new Intent(getBaseContext(), DisclaimerActivity.class);
                intent_sm.putExtra("isShow", false);
                startActivity(intent_sm);

                break;
            case R.id.rl_vod_about:

                Intent intent_about = new Intent(getBaseContext(), AboutAppActivity.class);
                startActivity(intent_about);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the two lists are looked up before initViews uses them, and initData runs
        // last so the adapters and labels it fills already exist.
        setContentView(R.layout.activity_setup_player);

        mContext = this;
        dbHelper = new DbHelper(mContext);

        dbUtil = new DbUtil(mContext);
        playSpeed = (TvRecyclerView) findViewById(R.id.playSpeed);
        playKernel = (TvRecyclerView) findViewById(R.id.playKernel);
        initViews();
        //注册事件
        setListener();
        initData();

    }

// 在 Activity 中处理按键事件


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Keys 1 to 3 open bs_auth_urls entries 0 to 2, and keys 4 to 6 open vod_config_urls
        // entries 0 to 2. Each list needs at least three entries, or get throws.
        if (keyCode == KeyEvent.KEYCODE_1 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Uri uri = Uri.parse(AppConfig.bs_auth_urls.get(0));
            openUri(uri);
        } else if (keyCode == KeyEvent.KEYCODE_2 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Uri uri = Uri.parse(AppConfig.bs_auth_urls.get(1));
            openUri(uri);
        } else if (keyCode == KeyEvent.KEYCODE_3 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Uri uri = Uri.parse(AppConfig.bs_auth_urls.get(2));
            openUri(uri);
        } else if (keyCode == KeyEvent.KEYCODE_4 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Uri uri = Uri.parse(AppConfig.vod_config_urls.get(0));
            openUri(uri);
        } else if (keyCode == KeyEvent.KEYCODE_5 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Uri uri = Uri.parse(AppConfig.vod_config_urls.get(1));
            openUri(uri);
        } else if (keyCode == KeyEvent.KEYCODE_6 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Uri uri = Uri.parse(AppConfig.vod_config_urls.get(2));
            openUri(uri);
        }


        // Always defers to the superclass, so the number keys are never marked consumed here.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 事件监听（播放内核和非原画的事件监听）
     */
    public final void setListener() {
        playSpeed.setOnItemListener(new SpeedItemListener(this));
        playKernel.setOnItemListener(new KernelItemListener(this));
    }


    /**
     * The HttpDns lookup is synchronous and blocks the calling thread, which is the UI thread when
     * called from onKeyDown. Its result is only logged; the URI itself is opened unchanged.
     */
    public final void openUri(Uri uri) {

        String host = uri.getHost();
        HTTPDNSResult dnsResult = HttpDns.getService("YOUR_HTTPDNS_ACCOUNT_ID")
                .getHttpDnsResultForHostSync(host, RequestIpType.both);
        AppConfig.log("step DnsResult=" + dnsResult);
        DebugLog.print("dns:" + dnsResult);

        // 延迟两秒后用 Chrome 打开地址
        tv_about_app.postDelayed(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // The explicit class name sends the intent to Chrome's main activity alone instead of
            // letting the system choose a browser.
            intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
            startActivity(intent);
        }, 2000);

    }


    /**
     * Does nothing if app.dolitBt is null. Connection limits and speed limits are applied only
     * when positive, so 0 or a negative value keeps the current setting. For dht and udp, 0 turns
     * the feature off and any other value turns it on; for example, udp 3 still calls
     * EnableUDPTransfer(1).
     */
    public final void applyPlan(BTParameter.DlcnfDTO config) {
        if (null != app.dolitBt) {
            if (config.getMaxtotalconn() > 0) {
                app.dolitBt.DLBT_SetMaxTotalConnection(config.getMaxtotalconn());
            }
            if (config.getMaxhalfopenconn() > 0) {
                app.dolitBt.DLBT_SetMaxHalfOpenConnection(config.getMaxhalfopenconn());
            }
            if (config.getDht() == 0) {
                app.dolitBt.DLBT_DHT_Stop();
            } else {
                app.dolitBt.DLBT_DHT_Start((short) DLString.serverPort);
            }
            if (config.getUdp() == 0) {
                app.dolitBt.DLBT_EnableUDPTransfer(0);
            } else {
                app.dolitBt.DLBT_EnableUDPTransfer(1);
            }
            if (config.getDlspeed() > 0) {
                app.dolitBt.DLBT_SetDownloadSpeedLimit(config.getDlspeed());
            }
            if (config.getUpspeed() > 0) {
                app.dolitBt.DLBT_SetUploadSpeedLimit(config.getUpspeed());
            }
        }
    }

    /**
     * A null parameter, or one with a null or empty dlcnf list, is ignored. The UI update is
     * posted with runOnUiThread because this method can run from a download callback as well as
     * from loadConfig.
     */
    public final void applyParameter(BTParameter parameter) {

        try {
            if (parameter == null || parameter.getDlcnf() == null || parameter.getDlcnf().isEmpty()) {
                return;
            }

            runOnUiThread(() -> {

                List<BTParameter.DlcnfDTO> list = parameter.getDlcnf();
                speedAdapter.setDatas(list);

                // A stored -1 means nothing was saved, so the server's default speed index is used
                // instead.
                int defaultSpeed = (int) PrefsUtil.get(getBaseContext(), "default_plan_speed", -1);

                if (defaultSpeed == -1) {
                    defaultSpeed = parameter.getDefaultspeedindex();
                }

                int defaultSpeedLine = 0;
                //遍历list

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSpeedindex() == defaultSpeed)
                        defaultSpeedLine = i;
                }

                speedAdapter.setSelectedIndex(defaultSpeedLine);
                tv_vod_speed.setText(list.get(defaultSpeedLine).getSpeedtype());

                speedIndex = defaultSpeedLine;

                speedAdapter.notifyDataSetChanged();

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
