/*
 * Keeps the tab row in step with D-pad movement. Each selection shows only the hint view at the
 * selected index, hides the rest, and passes the index to the activity's tab adapter as its
 * selected tab.
 */
package app.tv.core.home;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

/**
 * The tab the D-pad is on: its hint shows under it and the others hide, and the tab row marks it.
 */
public class TypeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final NewHomeDynaApiActivity activity;

    public TypeItemSelectedListener(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // If the position has no matching hint view, every hint stays hidden.
        for (int i = 0; i < activity.mFocusTextViews.length; i++) {
            activity.mFocusTextViews[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        activity.mAdapter.setSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
