package app.home.widget.row;

import a.p.i.Pa;
import a.p.i.qa;

import android.annotation.SuppressLint;
import android.widget.TextView;

import app.tv.core.presenter.BaseRowPresenter;
import app.util.DisplayUtils;

import com.yby.v10.rh.tv.R;

/**
 * Row presenter for header rows with 24 dp item spacing and a larger white title.
 */
public class HeaderRowPresenter extends BaseRowPresenter {

    @Override
    @SuppressLint("RestrictedApi")
    public void a(Pa.b_2 vh) {
        super.a(vh);

        qa.b_2 vh1 = (qa.b_2) vh;

        vh1.getGridView().setHorizontalSpacing(DisplayUtils.dipToPx(vh1.getGridView().getContext(), 24));

        TextView header = vh.Gx().view.findViewById(R.id.row_header);
        header.setTextColor(header.getContext().getResources().getColor(R.color.white));
        // Padding is in raw pixels, 20 above and below, not dp.
        header.setPadding(0, 20, 0, 20);
        header.setTextSize(DisplayUtils.dipToPx(vh1.getGridView().getContext(), 24));
        vh1.getGridView().setFocusScrollStrategy(1);

        // A new WidgetSelectListener bound to this presenter is built on every call.
        a(new WidgetSelectListener(this));
    }
}
