/*
 * Shows history and favourite entries as tiles and routes focus, click and long press on them.
 * Each constructor takes one listener interface, and notifyFocus and delete send events only to
 * the listener fields that are non-null, so an owner hears only the callbacks of the form it
 * passed. Tiles are focusable only while selectable is true. A click starts the player screen
 * through the static play; a long press runs delete, which changes both the database and the
 * shared items list.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import app.util.ImageLoader;

import java.util.List;

/**
 * History or favourite tiles (itemType 1 or 2). A click opens the title's detail page; a long
 * press deletes the entry from its store and from the list. Focus and deletes are reported to
 * the owner under whichever of the three listener forms it implements.
 */
public class ItemEntryAdapter extends RecyclerView.Adapter<ItemHolder> {
    /**
     * The list passed in is kept as is, not copied, so removals made by delete show through the
     * caller's reference too.
     */
    public final List<ItemEntryBean> items;
    public final Context mContext;
    public final int itemBackgroundRes;
    public OnEventListener onEventListener;
    public OnItemEventListener onItemEventListener;
    public OnFocusListener onFocusListener;
    /**
     * Starts false, so tiles bound before a setter call are not focusable.
     */
    public boolean selectable;
    public RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading);

    public interface OnEventListener {
        void onScrolled(int position);

        void onItemFocus(int position, int type);
    }

    public interface OnItemEventListener {
        void onItemFocus(int position);

        void onItemRemoved(int position, int type);
    }

    public interface OnFocusListener {
        void onFocusMove(int position, int type);
    }

    public ItemEntryAdapter(List<ItemEntryBean> items, Context context, OnEventListener listener, int itemBackgroundRes) {
        this(items, context, itemBackgroundRes);
        this.onEventListener = listener;
    }

    public ItemEntryAdapter(List<ItemEntryBean> items, Context context, OnItemEventListener listener, int itemBackgroundRes) {
        this(items, context, itemBackgroundRes);
        this.onItemEventListener = listener;
    }

    public ItemEntryAdapter(List<ItemEntryBean> items, Context context, OnFocusListener listener, int itemBackgroundRes) {
        this(items, context, itemBackgroundRes);
        this.onFocusListener = listener;
    }

    /**
     * Every other constructor delegates here and then sets its single listener; the other two
     * listener fields stay null.
     */
    public ItemEntryAdapter(List<ItemEntryBean> items, Context context, int itemBackgroundRes) {
        this.items = items;
        this.mContext = context;
        this.itemBackgroundRes = itemBackgroundRes;
    }

    public List<ItemEntryBean> getItems() {
        return items;
    }

    /**
     * setEditable and setItemFocusable are this same switch; each call rebinds every tile so
     * setFocusable picks up the new value.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        setSelectable(editable);
    }

    public void setItemFocusable(boolean focusable) {
        setSelectable(focusable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vlayout, parent, false);
        // The background resource is applied once per created view, not on each bind.
        view.setBackgroundResource(itemBackgroundRes);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ItemEntryBean item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_big_img);
        TextView title = holder.itemView.findViewById(R.id.tv_mv_title);
        title.setText(item.getTitle());
        ImageLoader.load(mContext, item.getLogo(), image, imageOptions);
        // While selectable is false the D-pad cannot land on tiles, so no focus reports go out.
        holder.itemView.setFocusable(selectable);
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                notifyFocus(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> play(mContext, items.get(holder.getAdapterPosition())));
        holder.itemView.setOnLongClickListener(v -> {
            delete(holder.getAdapterPosition());
            return true;
        });
    }

    /**
     * Focus goes to OnEventListener.onScrolled and OnItemEventListener.onItemFocus; an
     * OnFocusListener owner hears nothing on focus, only on delete.
     */
    public final void notifyFocus(int position) {
        if (onEventListener != null) {
            onEventListener.onScrolled(position);
        }
        if (onItemEventListener != null) {
            onItemEventListener.onItemFocus(position);
        }
    }

    /**
     * Opens the title's detail page.
     */
    public static void play(Context context, ItemEntryBean item) {
        // Only language, sid, logo, name, isdspwd and from are carried over; sid becomes a string
        // through concatenation.
        VodProgram program = new VodProgram();
        program.setLanguage(item.getLanguage());
        program.setSid("" + item.getSid());
        program.setLogo(item.getLogo());
        program.setName(item.getName());
        program.setIsdspwd(item.getIsdspwd());
        program.setFrom(item.getFrom());
        Intent intent = new Intent(context, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", program);
        intent.putExtra("isAuto", "0");
        context.startActivity(intent);
    }

    /**
     * Removes the entry at position from the history (type 1) or favourite (type 2) store and
     * from the list, then tells the owner which position of which type went.
     */
    public final void delete(int position) {
        ItemEntryBean item = items.get(position);
        int type = item.getItemType();
        DatabaseManager store = DatabaseManager.getInstance(mContext);
        // Any itemType other than 1 takes the favourite branch.
        if (type == 1) {
            store.deleteById(String.valueOf(item.getSid()));
        } else {
            // Favourites are looked up by sid to get the stored program's id. If none is found the
            // store is left alone, but the tile is still removed below.
            VodProgram program = store.findFavorite(String.valueOf(item.getSid()));
            if (program != null) {
                store.removeFavorite(program.getId());
            }
        }
        // The store changes before the list, and the list before the callbacks, so owners see the
        // shortened list. The position they receive is the removed one, now held by the next entry
        // if there is one.
        items.remove(position);
        notifyItemRemoved(position);
        // OnEventListener learns of the removal through its onItemFocus method.
        if (onEventListener != null) {
            onEventListener.onItemFocus(position, type);
        }
        if (onItemEventListener != null) {
            onItemEventListener.onItemRemoved(position, type);
        }
        if (onFocusListener != null) {
            onFocusListener.onFocusMove(position, type);
        }
    }
}
