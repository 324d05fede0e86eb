/*
 * Runs when the media player finishes preparing. It attaches the TV-bus player's output to the
 * surface view's holder, hides the loading layout and buffer prompt, and clears the static VOD
 * flag. Unless a key has been handled, it shows the info banner and posts message 666 to the
 * player handler three seconds later. In test mode it also schedules StopPlayerTask after three
 * seconds.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器准备完成监听器
 * 当视频准备完成时的处理逻辑
 */
public class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final MyPlayerActivity playerActivity;
    
    public PlayerPreparedListener(MyPlayerActivity activity) {
        this.playerActivity = activity;
    }
    
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // 1. 设置显示表面
        MyPlayerActivity.getTvBusPlayer(this.playerActivity).getPlayer().setDisplay(MyPlayerActivity.getSurfaceView(this.playerActivity).getHolder());
        
        // 2. 隐藏加载布局
        this.playerActivity.setLoadingLayoutVisible(false);
        
        // 3. 重置VOD模式标记
        MyPlayerActivity.isVodMode = false;
        
        // 4. 隐藏缓冲提示
        this.playerActivity.setBufferPromptVisible(false);
        
        // 5. 显示信息横幅，3秒后隐藏（如果没有按键处理）
        if (!MyPlayerActivity.getKeyHandled(this.playerActivity)) {
            MyPlayerActivity.getInfoBanner(this.playerActivity).show(this.playerActivity, this.playerActivity, MyPlayerActivity.getLoadingLayout(this.playerActivity), MyPlayerActivity.getRightTopTimeText(this.playerActivity));
            MyPlayerActivity.getPlayerHandler(this.playerActivity).sendEmptyMessageDelayed(666, 3000L);
        }
        
        // 6. 测试模式下延迟停止
        if (MyPlayerActivity.getTestMode(this.playerActivity)) {
            // View.postDelayed runs StopPlayerTask on the UI thread. The title text view is used
            // only as the timer source.
            MyPlayerActivity.getTitleText(this.playerActivity).postDelayed(new StopPlayerTask(this), 3000L);
        }
    }
    
}
