/*
 * Writes the title fixed at construction into the activity's buffer prompt text view. It does
 * nothing when that view is null.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

/**
 * 设置提示文本任务
 * 在提示文本控件存在时显示给定文字
 */
public class SetTitleTask implements Runnable {
    public final MyPlayerActivity playerActivity;
    
    public SetTitleTask(MyPlayerActivity activity, String title) {
        this.playerActivity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        if (MyPlayerActivity.getBufferPromptText(this.playerActivity) != null) {
            MyPlayerActivity.getBufferPromptText(this.playerActivity).setText(this.title);
        }
    }
    
    public final String title;
}
