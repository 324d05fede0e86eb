/*
 * Video decode setting screen that shows the current decode mode and a hidden pair of options,
 * yingjie and ruanjie, with check marks. init reads the stored mode from DecoderPrefs, attaches
 * click listeners to the toggle row and both option rows, and draws the initial state. The mode
 * and visibility live in the decodeMode and optionsVisible fields. The static getters, setters and
 * refreshOptionsOf let helper classes holding the activity change these fields and redraw the
 * screen.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import app.home.update.RuanjieSettingClickListener;
import app.home.update.ToggleShipinClickListener;
import app.home.update.YingjieSettingClickListener;
import app.core.DecoderPrefs;

public class ShipinsetActivity extends Activity {

    public String decodeMode; // 解码类型
    /**
     * Starts false, so the two option rows are hidden when the screen opens.
     */
    public boolean optionsVisible = false; // 选项显示状态

    public Context mContext;

    public RelativeLayout rl_shipin; // 选项容器
    public RelativeLayout rl_yingjie;
    public RelativeLayout rl_ruanjie;
    public TextView tv_jiema;
    public View duihao_ying;
    public View duihao_ruan;

    public static Context getContext(ShipinsetActivity activity) {
        return activity.mContext;
    }

    public static String getDecodeMode(ShipinsetActivity activity) {
        return activity.decodeMode;
    }

    public static String setDecodeMode(ShipinsetActivity activity, String type) {
        activity.decodeMode = type;
        return type;
    }

    public static boolean isOptionsVisible(ShipinsetActivity activity) {
        return activity.optionsVisible;
    }

    public static boolean setOptionsVisible(ShipinsetActivity activity, boolean visible) {
        activity.optionsVisible = visible;
        return visible;
    }

    /**
     * Lets code holding the activity redraw it, because refreshOptions is an instance method.
     */
    public static void refreshOptionsOf(ShipinsetActivity activity, String decodeMode, boolean optionsVisible) {
        activity.refreshOptions(decodeMode, optionsVisible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipinset);
        mContext = this;
        init();
    }


    // 初始化
    public final void init() {
        // 读取之前记录的解码类型
        decodeMode = DecoderPrefs.getJiemaMode(this);
        // Views must be found before the listeners are attached and before refreshOptions, which
        // dereferences all of them.
        rl_shipin = findViewById(R.id.rl_shipin);
        rl_yingjie = findViewById(R.id.rl_yingjie);
        rl_ruanjie = findViewById(R.id.rl_ruanjie);
        tv_jiema = findViewById(R.id.tv_jiema);//解码
        duihao_ying = findViewById(R.id.duihao_ying);
        duihao_ruan = findViewById(R.id.duihao_ruan);

        // 设置按钮点击事件
        rl_shipin.setOnClickListener(new ToggleShipinClickListener(this));

        rl_yingjie.setOnClickListener(new YingjieSettingClickListener(this));
        rl_ruanjie.setOnClickListener(new RuanjieSettingClickListener(this));

        // 初始化选项显示状态
        refreshOptions(decodeMode, optionsVisible);
    }


    // 刷新选项显示
    public final void refreshOptions(String decodeMode, boolean optionsVisible) {


        //显示选项
        if (optionsVisible) {
            rl_yingjie.setVisibility(View.VISIBLE);
            rl_ruanjie.setVisibility(View.VISIBLE);

            if ("yingjie".equals(this.decodeMode)) {
                tv_jiema.setText(R.string.yingjiema);
                duihao_ying.setVisibility(View.VISIBLE);
                duihao_ruan.setVisibility(View.GONE);
            } else {
                tv_jiema.setText(R.string.ruanjiema);
                duihao_ruan.setVisibility(View.VISIBLE);
                duihao_ying.setVisibility(View.GONE);
            }


        } else {
            rl_yingjie.setVisibility(View.GONE);
            rl_ruanjie.setVisibility(View.GONE);


            if ("yingjie".equals(this.decodeMode)) {
                tv_jiema.setText(R.string.yingjiema);
                duihao_ying.setVisibility(View.VISIBLE);
                duihao_ruan.setVisibility(View.GONE);
            } else {
                tv_jiema.setText(R.string.ruanjiema);
                duihao_ruan.setVisibility(View.VISIBLE);
                duihao_ying.setVisibility(View.GONE);
            }


        }
    }


}
