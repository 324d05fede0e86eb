/*
 * CountDownTimer that ignores ticks. When the full duration has passed, it makes the history list
 * clickable again and gives it focus, undoing the setClickable(false) done by
 * HistoryLongClickListener.
 */
package app.home.update;

import android.os.CountDownTimer;

import com.calvemex.android.activity.HistoryActivity;

// 倒计时结束后恢复列表可点击并重新获取焦点
public class ClickableResetTimer extends CountDownTimer {
    public final HistoryActivity activity;

    public ClickableResetTimer(HistoryActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 无需处理
    }

    @Override
    public void onFinish() {
        activity.historyView.setClickable(true);
        activity.historyView.requestFocus();
    }
}
