/*
 * Handles the player activity's UI messages, dispatched on msg.what. Codes 1 and 4 to 7 take a
 * Boolean in obj and show or hide one view each, and code 1 also sets activity.preparing. Code 8
 * copies obj's text into both buffer prompts, and code 3 hides and re-shows the surface view. Code
 * -100 pauses a playing system player and posts 10087 to the activity's control handler 5 s later.
 * Code 10087 restarts a stopped system player and posts -100 5 to 10 s later. Code 10086 resumes
 * the APlayer. Other codes reach only Handler's default handling.
 */
package app.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

import java.util.Random;

public class PlayerMessageHandler extends Handler {

    public final PBMyPlayerActivity activity;

    public PlayerMessageHandler(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                // obj must be a Boolean here and in codes 4 to 7. A null obj fails on unboxing.
                boolean isShow = (Boolean) msg.obj;
                if (isShow) {
                    PBMyPlayerActivity.getVodLoadAnim(activity).setVisibility(View.VISIBLE);
                    activity.preparing = true;
                } else {
                    PBMyPlayerActivity.getVodLoadAnim(activity).setVisibility(View.GONE);
                    activity.preparing = false;
                }
                break;
            }
            case 3: {
                // Hiding a SurfaceView and then showing it again makes it tear down and recreate
                // its surface.
                if (PBMyPlayerActivity.getSurfaceView(activity) != null) {
                    PBMyPlayerActivity.getSurfaceView(activity).setVisibility(View.GONE);
                    PBMyPlayerActivity.getSurfaceView(activity).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 4: {
                boolean isShow = (Boolean) msg.obj;

                if (isShow) {
                    PBMyPlayerActivity.getBufferLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getBufferLayout(activity).setVisibility(View.GONE);
                }
                break;
            }
            case 5: {
                boolean isShow = (Boolean) msg.obj;

                if (isShow) {
                    PBMyPlayerActivity.getControlBar(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getControlBar(activity).setVisibility(View.GONE);
                }
                break;
            }
            case 6: {
                boolean isShow = (Boolean) msg.obj;

                if (isShow) {
                    PBMyPlayerActivity.getBigPauseLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getBigPauseLayout(activity).setVisibility(View.GONE);
                }
                break;
            }
            case 7: {
                boolean isShow = (Boolean) msg.obj;

                if (isShow) {
                    PBMyPlayerActivity.getListPanel(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getListPanel(activity).setVisibility(View.GONE);
                }
                break;
            }
            case 8: {
                // SpeedCallback posts a speed label to the control handler with this same code.
                String content = msg.obj.toString();

                System.out.println("buffer text = " + content);
                PBMyPlayerActivity.getBufferPrompt(activity).setText(content);
                PBMyPlayerActivity.getBufferPromptTop(activity).setText(content);
                break;
            }
            case -100: {
                System.out.println("---==-1");
                // The pause and the follow-up 10087 happen only when the player is playing, so a
                // player that is already paused schedules nothing.
                if (PBMyPlayerActivity.getSystemPlayer(activity) != null) {
                    if (PBMyPlayerActivity.getSystemPlayer(activity).isPlaying()) {
                        PBMyPlayerActivity.getSystemPlayer(activity).pause();
                        PBMyPlayerActivity.getControlHandler(activity).sendEmptyMessageDelayed(10087, 5000);
                    }
                }
                break;
            }
            // Hides the control bar and resumes the APlayer only when its state is 3. Exceptions
            // are printed and not rethrown.
            case 10086: {
                try {
                    PBMyPlayerActivity.setControlBarShown(activity, false);
                    if (PBMyPlayerActivity.getAPlayer(activity) != null) {
                        if (PBMyPlayerActivity.getAPlayer(activity).getState() == 3) {
                            PBMyPlayerActivity.getAPlayer(activity).play();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10087: {
                try {
                    System.out.println("---==10087");
                    PBMyPlayerActivity.setControlBarShown(activity, false);
                    if (PBMyPlayerActivity.getSystemPlayer(activity) != null) {
                        if (!PBMyPlayerActivity.getSystemPlayer(activity).isPlaying()) {
                            PBMyPlayerActivity.getSystemPlayer(activity).start();
                            // nextInt(5000) returns 0..4999, so the next pause comes 5000 to 9999
                            // ms after the restart.
                            PBMyPlayerActivity.getControlHandler(activity).sendEmptyMessageDelayed(-100,
                                    (new Random().nextInt(5000) + 5000));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        super.handleMessage(msg);
    }
}
