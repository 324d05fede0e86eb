package app.home.widget.row;

import a.p.i.Pa;
import a.p.i.qa;

import android.annotation.SuppressLint;
import android.widget.TextView;

import app.tv.core.presenter.BaseRowPresenter;
import app.util.DisplayUtils;

import com.yby.v10.rh.tv.R;

/**
 * Row presenter with 24 dp spacing, a white header with 20 px bottom padding, and an
 * EmptyClickListener.
 */
public class EmptyRowPresenter extends BaseRowPresenter {

    @Override
    @SuppressLint("RestrictedApi")
    public void a(Pa.b_2 vh) {
        super.a(vh);

        qa.b_2 vh1 = (qa.b_2) vh;

        vh1.getGridView().setHorizontalSpacing(DisplayUtils.dipToPx(vh1.getGridView().getContext(), 24));
        vh1.getGridView().setFocusScrollStrategy(1);
        TextView header = vh1.Gx().view.findViewById(R.id.row_header);
        header.setTextSize(DisplayUtils.dipToPx(header.getContext(), 15));
        header.setTextColor(header.getContext().getResources().getColor(R.color.white));
        header.setPadding(0, 0, 0, 20);

        a(new EmptyClickListener(this));
    }
}
