/*
 * When selection moves to a HistoryActivity row, parses that row's JSON into a VodProgram. It
 * loads that program's logo into the activity's logo image with the activity's image options.
 * Parse and load errors are dropped silently, so the image already shown stays.
 */
package app.home.update;

import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;

import com.google.gson.Gson;
import app.util.ImageLoader;

// 列表项选中监听器，选中时加载该项的封面
public class HistoryItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final HistoryActivity activity;

    public HistoryItemSelectListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String json = activity.historyItems.get(position).getJson();
        try {
            Gson gson = new Gson();
            VodProgram vodProgram = gson.fromJson(json, new ItemLogoTypeToken(this).getType());
            ImageLoader.load(
                    activity.getBaseContext(),
                    vodProgram.getLogo(),
                    HistoryActivity.getLogoImage(activity),
                    HistoryActivity.getImageOptions(activity)
            );
        } catch (Exception e) {}
    }

    /**
     * Nothing is cleared when the selection is lost, so the last logo stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
