/*
 * Leanback presenter that turns a Vod1Content widget bean into a poster card. onCreateViewHolder
 * inflates the card layout and wraps it in the nested ViewHolder, which looks up the poster and
 * text views once. onBindViewHolder then fills those views from the bean each time a card is
 * bound. Posters load through Glide with one shared RequestOptions, after the logo URL's host is
 * optionally swapped for AppConfig.imageHost. Items of any other type are ignored when binding.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.remote.AppConfig;
import app.download.DisplayUtils;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Vod1Content;
import com.yby.v10.rh.tv.R;

public class TypeVod5Presenter extends Presenter {
    /**
     * Context taken from the first parent passed to onCreateViewHolder and reused for every later
     * inflation.
     */
    public Context mContext;

    /**
     * Shared by all binds of this presenter: a placeholder while loading, a fallback image on
     * error, and decoding sized to 380 by 190 dp, converted to pixels once per presenter with the
     * application context, then center-cropped to fill the poster.
     */
    public com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
            .error(R.drawable.no_pic)
            .placeholder(R.drawable.transport)
            .override(DisplayUtils.dp2px(MyApplication.getInstance(), 380), DisplayUtils.dp2px(MyApplication.getInstance(), 190))
            .centerCrop();

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {

        // Only the first call sets the context; later parents don't replace it.
        if (mContext == null) {
            mContext = viewGroup.getContext();
        }
        // attachToRoot is false because the leanback adapter adds the returned view to the parent
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_vod5_layout, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Vod1Content.DataBean.WidgetsBean) {
            ViewHolder mViewHolder = (ViewHolder) viewHolder;
            Vod1Content.DataBean.WidgetsBean widgetsBean = (Vod1Content.DataBean.WidgetsBean) item;

            String image_url = widgetsBean.getLogo();
            // When an image host is configured, the host parsed from the logo URL is replaced by
            // it, so the same path is fetched from that host; with no configured host the stored
            // URL is used as is.
            if (!TextUtils.isEmpty(AppConfig.imageHost)) {
                image_url = image_url.replace(Uri.parse(image_url).getHost(), AppConfig.imageHost);
            }

            AppConfig.log("IMAGE:TypeVod5" + image_url);
            // Glide is tied to the card view's context, so the request follows that screen's
            // lifecycle.
            com.bumptech.glide.Glide.with(viewHolder.view.getContext())
                    .load(image_url)
                    .apply(options)
                    .into(ViewHolder.getPoster(mViewHolder));

            //设置视频名称
            if (!TextUtils.isEmpty(widgetsBean.getName())) {
                ViewHolder.getNameView(mViewHolder).setText(widgetsBean.getName());
            }

            //设置视频评分
            if (!TextUtils.isEmpty(widgetsBean.getScore())) {
                ViewHolder.getScoreView(mViewHolder).setText(widgetsBean.getScore());
            }

            //设置视频清晰度
            if (widgetsBean.getQuality() == 1) {
                ViewHolder.getQualityView(mViewHolder).setText("HD");
            } else if (widgetsBean.getQuality() == 2) {
                ViewHolder.getQualityView(mViewHolder).setText("Bluray");
            } else if (widgetsBean.getQuality() == 3) {
                ViewHolder.getQualityView(mViewHolder).setText("4K");
            }

            // The voice and subtitle badges show only when the bean holds exactly the string
            // "true", compared case-sensitively. Any other value hides the view with GONE, so it
            // takes no space in the layout.
            if (widgetsBean.getVoice().equals("true")) {
                ViewHolder.getVoiceView(mViewHolder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getVoiceView(mViewHolder).setVisibility(View.GONE);
            }


            if (widgetsBean.getSubtitle().equals("true")) {
                ViewHolder.getSubtitleView(mViewHolder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getSubtitleView(mViewHolder).setVisibility(View.GONE);
            }


        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Holds the card's child views, found by id once at creation so that binding doesn't search
     * the view tree again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;
        public TextView tv_name;
        public TextView tv_score;
        public TextView tv_voice;
        public TextView tv_subtitle;
        public TextView tv_type;
        public TextView tv_quality;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_two_poster);
            tv_name = view.findViewById(R.id.tv_name);
            tv_score = view.findViewById(R.id.tv_score);
            tv_subtitle = view.findViewById(R.id.tv_subtitle);
            tv_voice = view.findViewById(R.id.tv_voice);
            tv_type = view.findViewById(R.id.tv_type);
            tv_quality = view.findViewById(R.id.tv_quality);

        }

        /**
         * Static accessors used by the outer presenter; each returns the matching field unchanged.
         */
        public static ImageView getPoster(ViewHolder holder) {
            return holder.poster;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.tv_name;
        }

        public static TextView getScoreView(ViewHolder holder) {
            return holder.tv_score;
        }

        public static TextView getQualityView(ViewHolder holder) {
            return holder.tv_quality;
        }

        public static TextView getVoiceView(ViewHolder holder) {
            return holder.tv_voice;
        }

        public static TextView getSubtitleView(ViewHolder holder) {
            return holder.tv_subtitle;
        }
    }
}
