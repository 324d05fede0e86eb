/*
 * Shows and hides an info view, each through a task given to TaskExecutor. show returns at once
 * when the view is already visible, so the clock text is set only on the first show and is not
 * updated while the view stays up. The show and hide animations live in fields that have static
 * get and set accessors.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.task.util.TaskExecutor;

    public class InfoBanner {

        public Animation showAnim;
        public Animation hideAnim;
        public SimpleDateFormat mFormat;

        public static Animation getShowAnim(InfoBanner banner) { return banner.showAnim; }
        public static Animation getHideAnim(InfoBanner banner) { return banner.hideAnim; }

        public static Animation setShowAnim(InfoBanner banner, Animation anim) { banner.showAnim = anim; return anim; }
        public static Animation setHideAnim(InfoBanner banner, Animation anim) { banner.hideAnim = anim; return anim; }

        public void show(Context context, Activity activity, View infoView, TextView clockView) {
            if (infoView.getVisibility() == View.VISIBLE) return;
            infoView.setVisibility(View.VISIBLE);

            Date now = new Date();
            // Created on first use with the default locale and reused afterwards.
            if (mFormat == null) {
                mFormat = new SimpleDateFormat("HH:mm");
            }
            clockView.setText(mFormat.format(now));

            TaskExecutor.getInstance().execute(new ShowViewTask(this, context, activity, infoView));
        }

        public void hide(Context context, Activity activity, View infoView) {
            TaskExecutor.getInstance().execute(new HideViewTask(this, context, activity, infoView));
        }

    }
