/*
 * Test screen that plays the stream at AppConfig.testStreamUrl with MediaPlayer on a SurfaceView
 * and changes the playback speed with two buttons. initPlayer must run before the data source is
 * set, because it creates the player and attaches the surface callback and the prepared,
 * seek-complete and completion loggers. The player is released in onDestroy.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.yby.v10.rh.tv.R;

import app.home.update.MediaCompletionLogger;
import app.home.update.MediaPreparedLogger;
import app.home.update.MediaSeekCompleteLogger;
import app.home.update.SurfaceCallback;
import app.remote.AppConfig;

import java.io.IOException;

public class TestActivity extends Activity implements View.OnClickListener {

    public MediaPlayer player;
    public SurfaceView surfaceView;
    /**
     * Next rate used by btn2; each press uses it and then adds one, giving 3x, 4x, 5x and so on.
     */
    public int speed = 3;

    public final void initPlayer() {
        player = new MediaPlayer();
        surfaceView = (SurfaceView) findViewById(R.id.aplayer_surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        player.setOnPreparedListener(new MediaPreparedLogger(this));
        player.setOnSeekCompleteListener(new MediaSeekCompleteLogger(this));
        player.setOnCompletionListener(new MediaCompletionLogger(this));
    }

    @Override
    public void onClick(View view) {
        PlaybackParams params = player.getPlaybackParams();

        if (view.getId() == R.id.btn1) {
            // Sets a fixed 1.5x rate, then pauses and restarts playback.
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(1.5f));
            player.pause();
            player.start();

        } else if (view.getId() == R.id.btn2) {
            // Post-increment: the rate is set to the current value, then the field moves up by
            // one.
            params.setSpeed(speed++);
            player.setPlaybackParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_player);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);
        initPlayer();

        // 播放指定地址的mp4视频。

        try {
            player.setDataSource(AppConfig.testStreamUrl);
            // Returns at once. The player is usable only after the prepared callback. It is not
            // prepared when setDataSource failed.
            player.prepareAsync();//异步准备
            // 视频准备好之后会回调onPrepared方法。
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources; it must not be used after this.
        player.release();//release：释放资源
    }
}
