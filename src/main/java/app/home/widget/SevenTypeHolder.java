/*
 * A 600 dp name-only tile reshaped into a thin line; TypeSeven items are bound with empty text.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import android.view.ViewGroup;

import com.calvemex.android.newhome.model.TypeSeven;

/**
 * The divider between blocks of a VOD page (rows of content code 7): a thin line, not focusable.
 */
public class SevenTypeHolder extends CardHolder {
    public SevenTypeHolder() {
        widthDp = 600;
        heightDp = 0;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Builds the parent's name-only tile first and then adjusts it. Turning off focus keeps
        // D-pad navigation from landing on the divider. setHeight takes pixels, so the line is 2
        // px tall whatever the screen density.
        ViewHolder holder = (ViewHolder) super.onCreateViewHolder(viewGroup);
        holder.view.setFocusable(false);
        holder.tv_name.setMinHeight(0);
        holder.tv_name.setHeight(2);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof TypeSeven) {
            show((ViewHolder) viewHolder, "", null);
        }
    }
}
