/*
 * Shows the activity's expand button when the text view's last laid-out line ends in an ellipsis.
 * Otherwise it hides the button and gives the introduction view 50 pixels of right padding.
 */
package app.player.detail;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.calvemex.android.player.BaseVideoViewActivity;

public class EllipsisCheckRunnable implements Runnable {
    
    public final BaseVideoViewActivity playerActivity;
    public final TextView textView;
    
    public EllipsisCheckRunnable(BaseVideoViewActivity playerActivity, TextView textView) {
        this.playerActivity = playerActivity;
        this.textView = textView;
    }
    
    @Override
    public void run() {
        // getLayout returns null until the view has been laid out, so with no layout, or with zero
        // lines, the run does nothing.
        Layout layout = textView.getLayout();
        int lines = layout != null ? layout.getLineCount() : 0;
        if (layout != null && lines > 0) {
            /**
             * Check if text view has ellipsis
             */
            if (lines <= textView.getMaxLines()) {
                // Reached only when the line count is within maxLines. Example: maxLines 3, three
                // lines, and the last line has 12 ellipsized characters, so the button shows. A
                // view with more lines than maxLines changes nothing.
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    BaseVideoViewActivity.getExpandButton(playerActivity).setVisibility(View.VISIBLE);
                } else {
                    BaseVideoViewActivity.getExpandButton(playerActivity).setVisibility(View.GONE);
                    BaseVideoViewActivity.getVideoIntroduction(playerActivity).setPadding(0,0,50, 0);
                }
            }
        }
    }
}
