/*
 * Subtitle settings panel that inflates its own layout and sends all eight buttons to one click
 * handler. Up and down ask a SubtitleSettingCallBack to move the subtitle. The six step buttons
 * add a signed amount to a running offset in seconds, show it in tvSubbtilTime and report it in
 * milliseconds.
 */
package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import com.ev.player.callback.SubtitleSettingCallBack;

import java.text.DecimalFormat;

/**
 * 字幕设置：上下移动字幕，调整字幕时间偏移
 */
public class SetUpSubTitleView extends RelativeLayout  implements View.OnClickListener{
    public DrawableCenterTextView ivSubbtilTimeUp;
    public DrawableCenterTextView ivSubbtilTimeDown;
    public DrawableCenterTextView ivSubbtilTimeLeft1;
    public DrawableCenterTextView ivSubbtilTimeLeft2;
    public DrawableCenterTextView ivSubbtilTimeLeft3;
    public DrawableCenterTextView ivSubbtilTimeRight1;
    public DrawableCenterTextView ivSubbtilTimeRight2;
    public DrawableCenterTextView ivSubbtilTimeRight3;
    /**
     * May stay null: clicks then still change and show the offset, but nothing is reported and
     * up/down do nothing.
     */
    public SubtitleSettingCallBack callBack;
    public TextView tvSubbtilTime;

    /**
     * Offset in seconds, starting at 0 and never reset here; being public it can be preset, but
     * the label only refreshes on the next step click.
     */
    public float mSubtitleTxtValue=0.f;


    /**
     * Inflation must come first so findViews can find the children, and findViews must run before
     * setListener or the listener calls hit null fields.
     */
    public SetUpSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.set_up_subtitles_layout,this);
        findViews();
        setListener();
    }

    private void findViews() {
        ivSubbtilTimeUp = findViewById(R.id.iv_subbtil_time_up);
        ivSubbtilTimeDown = findViewById(R.id.iv_subbtil_time_down);
        ivSubbtilTimeLeft1 = findViewById(R.id.iv_subbtil_time_left_1);
        ivSubbtilTimeLeft2 = findViewById(R.id.iv_subbtil_time_left_2);
        ivSubbtilTimeLeft3 = findViewById(R.id.iv_subbtil_time_left_3);
        ivSubbtilTimeRight1 = findViewById(R.id.iv_subbtil_time_right_1);
        ivSubbtilTimeRight2 = findViewById(R.id.iv_subbtil_time_right_2);
        ivSubbtilTimeRight3 = findViewById(R.id.iv_subbtil_time_right_3);
        tvSubbtilTime= findViewById(R.id.tv_subbtil_time);
    }


    /**
     * Adds the step, redraws the label with two decimals, then reports the total; the long cast
     * truncates toward zero. Example: two clicks of -1.0 from 0 give -2.0, shown as "-2.00s" and
     * sent as -2000.
     */
    private void formatMidSubtitleTimeTxt(float add) {
        DecimalFormat df = new DecimalFormat("0.00");
        mSubtitleTxtValue=mSubtitleTxtValue+add;
        // Zero and positives get an explicit plus sign; DecimalFormat already prints the minus for
        // negatives.
        if (mSubtitleTxtValue >= 0) {
            tvSubbtilTime.setText("+" + df.format(mSubtitleTxtValue) + "s");
        } else {
            tvSubbtilTime.setText(df.format(mSubtitleTxtValue) + "s");
        }

        if (null != callBack) {
            // 偏移量以毫秒传出
            callBack.onSubtitleDelayChanged((long) (mSubtitleTxtValue*1000));
        }
    }

    private void setListener() {
        ivSubbtilTimeUp.setOnClickListener(this);
        ivSubbtilTimeDown.setOnClickListener(this);
        ivSubbtilTimeLeft1.setOnClickListener(this);
        ivSubbtilTimeLeft2.setOnClickListener(this);
        ivSubbtilTimeLeft3.setOnClickListener(this);
        ivSubbtilTimeRight1.setOnClickListener(this);
        ivSubbtilTimeRight2.setOnClickListener(this);
        ivSubbtilTimeRight3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Up sends true and down sends false; left buttons 1 to 3 subtract 0.01, 0.1 and 1 second,
        // right buttons add the same steps, and other ids are ignored.
        int id = v.getId();
        if (id == R.id.iv_subbtil_time_up) {
            if (null != callBack) {
                callBack.onSubtitleMove(true);
            }
        } else if (id == R.id.iv_subbtil_time_down) {
            if (null != callBack) {
                callBack.onSubtitleMove(false);
            }
        } else if (id == R.id.iv_subbtil_time_left_1) {
            formatMidSubtitleTimeTxt(-0.01f);
        } else if (id == R.id.iv_subbtil_time_left_2) {
            formatMidSubtitleTimeTxt(-0.1f);
        } else if (id == R.id.iv_subbtil_time_left_3) {
            formatMidSubtitleTimeTxt(-1.0f);
        } else if (id == R.id.iv_subbtil_time_right_1) {
            formatMidSubtitleTimeTxt(0.01f);
        } else if (id == R.id.iv_subbtil_time_right_2) {
            formatMidSubtitleTimeTxt(0.1f);
        } else if (id == R.id.iv_subbtil_time_right_3) {
            formatMidSubtitleTimeTxt(1.0f);
        }
    }


    /**
     * Replaces any earlier receiver without touching the current offset; null silences all
     * notifications.
     */
    public void setCallBack(SubtitleSettingCallBack callBack) {
        this.callBack = callBack;
    }
}
