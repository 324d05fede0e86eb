/*
 * A 300 dp name-only tile that shows the home_rows_footer string for a Footer item; items of any
 * other type are not bound.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import com.calvemex.android.newhome.model.Footer;
import com.yby.v10.rh.tv.R;

/**
 * The tile after the last row of a VOD page: the end-of-page text.
 */
public class FooterHolder extends CardHolder {
    public FooterHolder() {
        widthDp = 300;
        heightDp = 0;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Footer) {
            // The null URL is never loaded because heightDp is 0.
            show((ViewHolder) viewHolder, viewHolder.view.getContext().getString(R.string.home_rows_footer), null);
        }
    }
}
