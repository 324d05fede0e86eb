/*
 * Leanback presenter for home-row tiles. onCreateViewHolder inflates item_home_card and sizes the
 * name and poster from widthDp and heightDp. Subclasses set those fields in their constructors,
 * which run before any view is created. A tile with heightDp 0 hides the poster and gives the name
 * a 64 dp minimum height. show() sets the text and loads the image with Glide only for poster
 * tiles.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.DisplayUtils;

import com.calvemex.android.model.Vod1Content;
import com.yby.v10.rh.tv.R;

/**
 * A portrait title tile of a Vod1Content widget: poster and name. The other tiles of the home rows
 * extend it with their own size (a height of 0 is a name-only tile) and their own item type.
 */
public class CardHolder extends Presenter {
    /**
     * Sizes are in dp and converted to pixels for each view; the defaults give a 150 × 210 dp
     * portrait poster.
     */
    public int widthDp = 150;
    public int heightDp = 210;

    /**
     * Shared by every bind: no_pic on error, transport while loading, and centre-cropped to the
     * poster's fixed size.
     */
    public com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
            .error(R.drawable.no_pic)
            .placeholder(R.drawable.transport)
            .centerCrop();

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_card, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_name.getLayoutParams().width = DisplayUtils.dp2px(view.getContext(), widthDp);
        // Sizes are set on the layout params only at creation, so rebinding a holder never changes
        // its size.
        if (heightDp > 0) {
            holder.poster.getLayoutParams().width = DisplayUtils.dp2px(view.getContext(), widthDp);
            holder.poster.getLayoutParams().height = DisplayUtils.dp2px(view.getContext(), heightDp);
        } else {
            holder.poster.setVisibility(View.GONE);
            holder.tv_name.setMinHeight(DisplayUtils.dp2px(view.getContext(), 64));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type leave the recycled view as it was.
        if (item instanceof Vod1Content.DataBean.WidgetsBean) {
            Vod1Content.DataBean.WidgetsBean widgetsBean = (Vod1Content.DataBean.WidgetsBean) item;
            show((ViewHolder) viewHolder, widgetsBean.getName(), widgetsBean.getLogo());
        }
    }

    /**
     * Sets the name, and loads the image into the poster when the tile has one.
     */
    public void show(ViewHolder holder, String name, String imageUrl) {
        holder.tv_name.setText(name);
        // Name-only tiles skip Glide, so their null image URLs are never loaded.
        if (heightDp > 0) {
            com.bumptech.glide.Glide.with(holder.view.getContext())
                    .load(imageUrl)
                    .apply(options)
                    .into(holder.poster);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView poster;
        public final TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_card_poster);
            tv_name = view.findViewById(R.id.tv_card_name);
        }
    }
}
