/*
 * Binds GridTypeBean tabs to card views in a leanback row and turns a click into a category id for
 * OnPositionChangeListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.calvemex.android.newhome.model.GridTypeBean;
import com.yby.v10.rh.tv.R;

/**
 * One tab card of the home's tab row. A click hands the tab's category id to the listener.
 */
public class TypeCardPresenter extends Presenter {
    public final OnPositionChangeListener listener;

    public TypeCardPresenter(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        GridTypeBean bean = (GridTypeBean) item;
        TextView title = viewHolder.view.findViewById(R.id.tv_main_title);
        title.setText(bean.getName());
        // The value handed on is the bean's id, not its position in the row.
        viewHolder.view.setOnClickListener(v -> listener.onPositionChanged(bean.getId()));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Clearing the listener on unbind stops a recycled card from firing for the tab it showed
        // before.
        viewHolder.view.setOnClickListener(null);
    }
}
