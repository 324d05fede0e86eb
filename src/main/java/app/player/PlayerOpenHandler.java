/*
 * Opens play URLs, with msg.obj as the URL and arg1 as a play type. Code 2 releases the current
 * player, hides the bars, loads the URL and binds the control bar. It uses the ijk player when the
 * app's package matches one fixed name and the APlayer otherwise, and it forwards the URL to the
 * system handler as code 1 or 4 when the APlayer is not in use. Code 3 opens without releasing
 * anything and forwards as code 2 or 3. Codes 4 and 5 start or switch playback.
 */
package app.player;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

public class PlayerOpenHandler extends Handler {

    public final PBMyPlayerActivity activity;

    public PlayerOpenHandler(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                try {
                    String url = msg.obj.toString();
                    int playType = msg.arg1;
                    // A null obj throws on toString and lands in the catch. An empty URL returns
                    // here and skips super.handleMessage.
                    if (url == null || url.equals("")) {
                        return;
                    }
                    if (activity.getPackageName().equals("com.android.v3.playback.jia.super")) {
                        PBMyPlayerActivity.invokeReleaseIjk(activity);
                        PBMyPlayerActivity.invokeSendHideBars(activity);
                        PBMyPlayerActivity.invokeSetIjkDataSource(activity, Uri.parse(url));
                        PBMyPlayerActivity.invokeBindControlBar(activity);
                    } else {
                        if (PBMyPlayerActivity.isUseAPlayer(activity)) {
                            PBMyPlayerActivity.invokeReleaseAPlayer(activity);
                            PBMyPlayerActivity.invokeSendHideBars(activity);
                            PBMyPlayerActivity.getAPlayer(activity).open(url);
                            PBMyPlayerActivity.invokeBindControlBar(activity);
                        } else {
                            // A play type other than 1 or 2 leaves what at 0, and the message is
                            // still sent.
                            Message systemMsg = new Message();
                            if (playType == 1) {
                                systemMsg.what = 1;
                            } else if (playType == 2) {
                                systemMsg.what = 4;
                            }
                            systemMsg.obj = url;
                            PBMyPlayerActivity.getSystemHandler(activity).sendMessage(systemMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // PlayUrlCallback posts this code to the activity's play handler with its source type
            // in arg1.
            case 3: {
                try {
                    String url = msg.obj.toString();
                    int playType = msg.arg1;
                    if (url == null || url.equals(""))
                        return;
                    // Unlike code 2, this branch also requires a non-null APlayer, and it neither
                    // releases the player nor hides the bars before opening.
                    if (PBMyPlayerActivity.isUseAPlayer(activity) && PBMyPlayerActivity.getAPlayer(activity) != null) {
                        PBMyPlayerActivity.getAPlayer(activity).open(url);
                        PBMyPlayerActivity.invokeBindControlBar(activity);
                    } else {
                        Message systemMsg = new Message();
                        if (playType == 1) {
                            systemMsg.what = 2;
                        } else if (playType == 2) {
                            systemMsg.what = 3;
                        }
                        systemMsg.obj = url;
                        PBMyPlayerActivity.getSystemHandler(activity).sendMessage(systemMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                PBMyPlayerActivity.invokeStartPlayback(activity);
                break;
            }
            case 5: {
                PBMyPlayerActivity.invokeSwitchPlay(activity);
                break;
            }
        }
        super.handleMessage(msg);
    }
}
