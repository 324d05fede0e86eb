package app.home.widget.row;

import a.p.i.Pa;
import a.p.i.qa;

import android.annotation.SuppressLint;

import app.tv.core.presenter.BaseRowPresenter;
import app.util.DisplayUtils;

/**
 * Row presenter that sets 24 dp item spacing and attaches a WidgetClickListener; the header is not
 * restyled here.
 */
public class SpacedRowPresenter extends BaseRowPresenter {

    @Override
    @SuppressLint("RestrictedApi")
    public void a(Pa.b_2 vh) {
        super.a(vh);

        qa.b_2 vh1 = (qa.b_2) vh;

        vh1.getGridView().setHorizontalSpacing(DisplayUtils.dipToPx(vh1.getGridView().getContext(), 24));
        vh1.getGridView().setFocusScrollStrategy(1);
        a(new WidgetClickListener(this));

    }
}
