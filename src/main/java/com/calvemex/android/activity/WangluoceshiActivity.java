/*
 * Network test screen that starts three loading animations and then runs a PingTask on a new
 * background thread. initAnimations finds the status image and text views, starts each image's
 * AnimationDrawable, and calls startPing last. The static getters expose the views to code that is
 * given the activity.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import app.home.update.PingTask;

public class WangluoceshiActivity extends Activity {

    public Context mContext;

    public ImageView iv_diubao;
    public ImageView iv_lianwang;
    public ImageView iv_yanchi;
    public TextView tv_wangsu;

    public TextView tv_lianwang;
    public TextView tv_yanchi;

    public static ImageView getIvLianwang(WangluoceshiActivity activity) {
        return activity.iv_lianwang;
    }

    public static ImageView getIvDiubao(WangluoceshiActivity activity) {
        return activity.iv_diubao;
    }

    public static ImageView getIvYanchi(WangluoceshiActivity activity) {
        return activity.iv_yanchi;
    }

    public static TextView getTvLianwang(WangluoceshiActivity activity) {
        return activity.tv_lianwang;
    }

    public static TextView getTvWangsu(WangluoceshiActivity activity) {
        return activity.tv_wangsu;
    }

    public static TextView getTvYanchi(WangluoceshiActivity activity) {
        return activity.tv_yanchi;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangluo);
        mContext = this;

        initAnimations();

    }


    /**
     * 加载动画
     */
    public final void initAnimations() {

        tv_wangsu = findViewById(R.id.tv_wangsu);

        tv_lianwang = findViewById(R.id.tv_lianwang);
        tv_yanchi = findViewById(R.id.tv_yanchi);

        iv_lianwang = findViewById(R.id.iv_lianwang);
        iv_diubao = findViewById(R.id.iv_diubao);
        iv_yanchi = findViewById(R.id.iv_yanchi);

        // Only this image gets its drawable set here. The other two must already have an animation
        // drawable from the layout, because each getDrawable result is cast to AnimationDrawable.
        iv_lianwang.setImageResource(R.drawable.load_wangluo);

        AnimationDrawable animationDrawable1 = (AnimationDrawable) iv_lianwang.getDrawable();
        animationDrawable1.start();

        AnimationDrawable animationDrawable2 = (AnimationDrawable) iv_yanchi.getDrawable();
        animationDrawable2.start();

        AnimationDrawable animationDrawable3 = (AnimationDrawable) iv_diubao.getDrawable();
        animationDrawable3.start();

        startPing();
    }

    // 在后台线程中检测网络

    public final void startPing() {
        // A plain thread keeps PingTask off the UI thread. It is not stored, so nothing here stops
        // it.
        new Thread(new PingTask(this)).start();

    }


}
