/*
 * Builds the presenter selector for the home screen rows. At construction it creates one row
 * presenter per row style and registers it against ListRow together with each holder class that
 * row may carry. It then registers Footer and TypeSeven items with their own holders. Every
 * registered row presenter has its select effect, rounded child corners and shadow turned off
 * before use. Several holder classes share one presenter instance, so a setting changed on that
 * instance applies to all rows registered with it.
 */
package home.adapter;

import androidx.leanback.widget.ListRow;

import android.content.Context;

import app.presenter.TypePresenterSelector;
import app.home.widget.CardHolder;
import app.home.widget.ClassifyHolder;
import app.home.widget.ColumnHolder;
import app.home.widget.FeatureHolder;
import app.home.widget.FooterHolder;
import app.home.widget.SectionHolder;
import app.home.widget.LeftRankHolder;
import app.home.widget.LiveHolder;
import app.home.widget.NewsItemHolder;
import app.home.widget.PosterHolder;
import app.home.widget.RankHolder;
import app.home.widget.RightRankHolder;
import app.home.widget.SevenTypeHolder;
import app.home.widget.SlideItemHolder;
import app.home.widget.SlideTitleHolder;
import app.home.widget.SpacingDecorator;
import app.home.widget.TabHolder;
import app.home.widget.TypeVod5Presenter;
import app.home.widget.WideCardHolder;
import app.home.widget.row.EmptyRowPresenter;
import app.home.widget.row.HeaderRowPresenter;
import app.home.widget.row.LeftMenuPresenter;
import app.home.widget.row.LiveRowPresenter;
import app.home.widget.row.PlaybackRowPresenter;
import app.home.widget.row.SpacedRowPresenter;
import app.home.widget.row.VodRowPresenter;

import com.calvemex.android.newhome.model.Footer;
import com.calvemex.android.newhome.model.TypeSeven;

public class HomeDelegateAdapter extends TypePresenterSelector {
    /**
     * Passed to the live, playback, VOD and left-menu row presenters when they are created.
     */
    public Context mContext;

    public HomeDelegateAdapter(Context context) {
        this.mContext = context;

        HeaderRowPresenter headerRowPresenter = new HeaderRowPresenter();
        headerRowPresenter.setSelectEffectEnabled(false);
        headerRowPresenter.enableChildRoundedCorners(false);
        headerRowPresenter.setShadowEnabled(false);

        EmptyRowPresenter emptyRowPresenter = new EmptyRowPresenter();
        emptyRowPresenter.setSelectEffectEnabled(false);
        emptyRowPresenter.enableChildRoundedCorners(false);
        emptyRowPresenter.setShadowEnabled(false);

        // emptyRowPresenter serves the section, column and three rank holders here, and the poster
        // holder further down.
        addItemPresenter(ListRow.class, emptyRowPresenter, SectionHolder.class);
        addItemPresenter(ListRow.class, emptyRowPresenter, ColumnHolder.class);
        addItemPresenter(ListRow.class, emptyRowPresenter, RightRankHolder.class);
        addItemPresenter(ListRow.class, emptyRowPresenter, LeftRankHolder.class);
        addItemPresenter(ListRow.class, emptyRowPresenter, RankHolder.class);

        // The live row presenter serves both the tab and the slide-title holders.
        LiveRowPresenter liveRowPresenter = new LiveRowPresenter(mContext);
        liveRowPresenter.setSelectEffectEnabled(false);
        liveRowPresenter.enableChildRoundedCorners(false);
        liveRowPresenter.setShadowEnabled(false);
        addItemPresenter(ListRow.class, liveRowPresenter, TabHolder.class);

        addItemPresenter(ListRow.class, liveRowPresenter, SlideTitleHolder.class);

        // The playback row presenter serves slide items and news items.
        PlaybackRowPresenter playbackRowPresenter = new PlaybackRowPresenter(mContext);
        playbackRowPresenter.setSelectEffectEnabled(false);
        playbackRowPresenter.enableChildRoundedCorners(false);
        playbackRowPresenter.setShadowEnabled(false);
        addItemPresenter(ListRow.class, playbackRowPresenter, SlideItemHolder.class);
        addItemPresenter(ListRow.class, playbackRowPresenter, NewsItemHolder.class);

        // The VOD row presenter serves card, wide card and classify holders as well as
        // TypeVod5Presenter.
        VodRowPresenter vodRowPresenter = new VodRowPresenter(mContext);
        vodRowPresenter.setSelectEffectEnabled(false);
        vodRowPresenter.enableChildRoundedCorners(false);
        vodRowPresenter.setShadowEnabled(false);
        addItemPresenter(ListRow.class, vodRowPresenter, CardHolder.class);
        addItemPresenter(ListRow.class, vodRowPresenter, WideCardHolder.class);
        addItemPresenter(ListRow.class, vodRowPresenter, ClassifyHolder.class);

        addItemPresenter(ListRow.class, vodRowPresenter, TypeVod5Presenter.class);

        // The left-menu presenter serves only LiveHolder rows.
        LeftMenuPresenter leftMenuPresenter = new LeftMenuPresenter(mContext);
        leftMenuPresenter.setSelectEffectEnabled(false);
        leftMenuPresenter.enableChildRoundedCorners(false);
        leftMenuPresenter.setShadowEnabled(false);
        addItemPresenter(ListRow.class, leftMenuPresenter, LiveHolder.class);

        // Unlike the others, this presenter also gets a SpacingDecorator, and only FeatureHolder
        // rows use it.
        SpacedRowPresenter spacedRowPresenter = new SpacedRowPresenter();
        spacedRowPresenter.setSelectEffectEnabled(false);
        spacedRowPresenter.enableChildRoundedCorners(false);
        spacedRowPresenter.setShadowEnabled(false);
        spacedRowPresenter.setDecorator(new SpacingDecorator());
        addItemPresenter(ListRow.class, spacedRowPresenter, FeatureHolder.class);

        addItemPresenter(ListRow.class, emptyRowPresenter, PosterHolder.class);
        // These two are keyed by their own model class instead of ListRow and take a holder
        // directly, with no row presenter around it.
        addPresenter(Footer.class, new FooterHolder());
        addPresenter(TypeSeven.class,new SevenTypeHolder());


    }
}
