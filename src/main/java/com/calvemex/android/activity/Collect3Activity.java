/*
 * Lists favorite programs in a GridView. loadFavorites reads every VodProgram from the favorite
 * store, reverses their order, turns each into an ItemEntryBean and appends it to list. That is
 * the same list FavoriteGridAdapter holds, so notifying the adapter redraws the grid. Click and
 * long-click go to helper listeners built with this activity, and the static accessors expose
 * list, context and adapter. showDeleteDialogFor opens a confirm popup whose buttons get the data
 * and position, and playProgram converts item fields back into a VodProgram and opens the player.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import app.home.ui.helper.GridItemClickListener;
import app.home.ui.helper.GridItemLongClickListener;
import app.home.ui.helper.DeleteSubmitListener;
import app.home.ui.helper.DeleteCancelListener;
import app.home.ui.widget.adapter.FavoriteGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Collect3Activity extends Activity {
    public GridView favGrid;
    /**
     * Shared with the adapter. loadFavorites only appends and never clears it, so each call adds
     * every stored program again.
     */
    public List<ItemEntryBean> list = new ArrayList<>();
    public FavoriteGridAdapter adapter;
    public Context mContext;
    public List<VodProgram> programs = new ArrayList<>();
    public LinearLayout ll_vEmptyLay;
    public ImageView iv_fav_null;
    public TextView tv_fav_null;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect3_activity);
        mContext = this;

        favGrid = (GridView) findViewById(R.id.recycler_fav);
        ll_vEmptyLay = (LinearLayout) findViewById(R.id.ll_vEmptyLay);
        iv_fav_null = (ImageView) findViewById(R.id.iv_fav_null);
        tv_fav_null = (TextView) findViewById(R.id.tv_fav_null);
        loadFavorites();
        favGrid.setOnItemClickListener(new GridItemClickListener(this));
        favGrid.setOnItemLongClickListener(new GridItemLongClickListener(this));
    }

    public final void loadFavorites() {
        try {
            // The adapter is attached before the query, so the grid has an adapter even if the
            // query or the conversion throws.
            adapter = new FavoriteGridAdapter(this, list);
            favGrid.setAdapter(adapter);
            programs = DatabaseManager.getFavoriteStore(getBaseContext()).queryAll(VodProgram.class);
            // Reverses in place: stored rows A, B, C appear in the grid as C, B, A.
            Collections.reverse(programs);
            if (programs != null && programs.size() != 0) {
                ll_vEmptyLay.setVisibility(View.GONE);
                for (int i = 0; i < programs.size(); i++) {
                    ItemEntryBean item = new ItemEntryBean();
                    item.setItemType(2);
                    item.setTitle(programs.get(i).getName());
                    item.setLogo(programs.get(i).getLogo());
                    // The stored sid is a string and has to parse as an int to become the item's
                    // sid.
                    item.setSid(Integer.valueOf(programs.get(i).getSid()));
                    item.setIsdspwd(programs.get(i).getIsdspwd());
                    item.setName(programs.get(i).getName());
                    item.setLanguage(programs.get(i).getLanguage());
                    item.setFrom(programs.get(i).getFrom());
                    item.setType(0);
                    list.add(item);
                }
                // Called once after the loop, so the grid redraws with all items at once.
                adapter.notifyDataSetChanged();
            } else {
                ll_vEmptyLay.setVisibility(View.VISIBLE);
                iv_fav_null.setImageResource(R.drawable.collect_empty);
                tv_fav_null.setText(getResources().getString(R.string.home_collect_empty));
            }
        } catch (Exception err) {
            // A sid that does not parse, or any other failure, ends the loop here. Items added so
            // far remain in list, but notifyDataSetChanged is not called.
            err.printStackTrace();
        }
    }

    /**
     * Static accessors let code that holds an activity reference reach these fields.
     */
    public static List getList(Collect3Activity activity) {
        return activity.list;
    }

    public static Context getContext(Collect3Activity activity) {
        return activity.mContext;
    }

    public static FavoriteGridAdapter getAdapter(Collect3Activity activity) {
        return activity.adapter;
    }

    /**
     * The raw List is handed on without a check, so callers must pass ItemEntryBean elements.
     */
    public static void showDeleteDialogFor(Collect3Activity activity, int pos, List data) {
        activity.showDeleteDialog(pos, data);
    }

    public final void showDeleteDialog(int pos, List<ItemEntryBean> data) {
        try {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog, null);
            // Full width, content height and focusable, so the popup takes key input while it is
            // shown.
            PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            Button submitButton = (Button) popupView.findViewById(R.id.dialog_submit);
            Button cancelButton = (Button) popupView.findViewById(R.id.dialog_cancel);

            // The submit listener receives the data list, the position and the popup it acts on.
            submitButton.setOnClickListener(new DeleteSubmitListener(this, data, pos, mPopupWindow));
            cancelButton.setOnClickListener(new DeleteCancelListener(this, mPopupWindow));

            TextView txt_message = (TextView) popupView.findViewById(R.id.text_content);
            txt_message.setText(mContext.getResources().getString(R.string.txt_favo_delete_title));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Starts playback of one program: sid is turned back into a string.
     */
    public void playProgram(String language, int sid, String logo, String name, String isdspwd, String from) {
        VodProgram vodProgram = new VodProgram();
        vodProgram.setLanguage(language);
        // For example, sid 42 becomes "42", the string form that loadFavorites parses back with
        // Integer.valueOf.
        vodProgram.setSid("" + sid);
        vodProgram.setLogo(logo);
        vodProgram.setName(name);
        vodProgram.setIsdspwd(isdspwd);
        // Every value of from, "1" or any other, starts BaseVideoViewActivity with the same two
        // extras: the program under intent_param1 and isAuto set to "0".
        if ("1".equals(from)) {
            Intent videoIntent = new Intent(mContext, BaseVideoViewActivity.class);
            videoIntent.putExtra("intent_param1", vodProgram);
            videoIntent.putExtra("isAuto", "0");
            mContext.startActivity(videoIntent);
        } else {
            Intent videoIntent = new Intent(mContext, BaseVideoViewActivity.class);
            videoIntent.putExtra("intent_param1", vodProgram);
            videoIntent.putExtra("isAuto", "0");
            mContext.startActivity(videoIntent);
        }
    }

}
