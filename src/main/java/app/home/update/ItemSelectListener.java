/*
 * Selection listener shared by the search screen's two views. A selection in the program grid
 * highlights that cell and makes it the current page position. A selection in the category list
 * looks up that category's programs by cid and installs them as the current programs and grid
 * items. It also sets the total count to the list's size, sets the page to zero and highlights the
 * category. In either case the page text is then redrawn from the stored page and total.
 */
package app.home.update;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.model.SearchResModel_Speech;

import java.util.List;

// 分类列表选中时切换右侧节目，节目表格选中时更新高亮与页码
public class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final Search_OnlineSpeechActivity activity;

    public ItemSelectListener(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == Search_OnlineSpeechActivity.getGridView(activity)) {
            Search_OnlineSpeechActivity.getGridAdapter(activity).setSelectedPosition(position);
            Search_OnlineSpeechActivity.setPage(activity, position);
        } else {
            int cid = Search_OnlineSpeechActivity.getClassList(activity).get(position).getCid();
            List<SearchResModel_Speech.ResProgram> programs = Search_OnlineSpeechActivity.setPrograms(activity,
                    Search_OnlineSpeechActivity.getProgramsMap(activity).get(cid));
            Search_OnlineSpeechActivity.getListAdapter(activity).setSelectedPosition(position);
            Search_OnlineSpeechActivity.getGridAdapter(activity).setItems(programs);
            Search_OnlineSpeechActivity.getGridAdapter(activity).notifyDataSetChanged();
            Search_OnlineSpeechActivity.setTotalCount(activity, programs.size());
            // The page goes back to 0 because a freshly installed program list starts at its first
            // item.
            Search_OnlineSpeechActivity.setPage(activity, 0);
        }
        Search_OnlineSpeechActivity.showPageText(activity, Search_OnlineSpeechActivity.getPage(activity),
                Search_OnlineSpeechActivity.getTotalCount(activity));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
