/*
 * Passes the category list's focus state to its adapter, so the selected row's colour can differ
 * between a focused and an unfocused list.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;

// 分类列表获得或失去焦点时刷新选中行的颜色
public class ListFocusListener implements View.OnFocusChangeListener {
    public final Search_OnlineSpeechActivity activity;

    public ListFocusListener(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Search_OnlineSpeechActivity.getListAdapter(activity).setFocused(hasFocus);
    }
}
