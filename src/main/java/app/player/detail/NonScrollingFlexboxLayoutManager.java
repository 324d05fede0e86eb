/*
 * Flexbox layout manager, built from the given context, direction and wrap values, whose
 * canScrollVertically always returns false, so a recycler view using it never scrolls vertically
 * through it. The activity reference is only stored.
 */
package app.player.detail;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.calvemex.android.player.BaseVideoViewActivity;

public class NonScrollingFlexboxLayoutManager extends FlexboxLayoutManager {
    
    public final BaseVideoViewActivity playerActivity;
    
    public NonScrollingFlexboxLayoutManager(BaseVideoViewActivity playerActivity, Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
        this.playerActivity = playerActivity;
    }
    
    @Override
    public boolean canScrollVertically() {
        //禁止竖向滑动
        return false;
    }
}
