/*
 * Shows the watch history as a poster grid. loadHistory reads the stored history records, turns
 * each record's JSON into a VodProgram and then into an ItemEntryBean, and fills the list the
 * HistoryAdapter shows; with no records it reveals the empty-state view instead. A click looks the
 * entry up again by sid and starts the player in auto mode with the record's cid. A long press
 * goes to an outside listener built with this activity, and showDeleteDialog offers the delete
 * popup. The static accessors let code outside the activity reach an instance's list, context and
 * adapter.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

import com.google.gson.Gson;
import app.data.local.db.helper.DatabaseManager;
import app.home.update.DeleteItemClickListener;
import app.home.update.DismissPopupClickListener;
import app.home.update.History3ItemLongClickListener;
import app.home.update.History3VodTypeToken;
import app.home.update.HistoryVodTypeToken;
import app.ui.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录(海报)
 */
public class History3Activity extends Activity {
    public GridView historyGrid;
    /**
     * The adapter is built over this same list, so adding here and then notifying is enough to
     * show entries.
     */
    public List<ItemEntryBean> items = new ArrayList<>();
    public HistoryAdapter adapter;
    public Context mContext;
    public LinearLayout ll_vEmptyLay;
    public ImageView iv_his_null;
    public TextView tv_his_null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history3_activity);
        mContext = this;

        historyGrid = (GridView) findViewById(R.id.recycler_his);
        ll_vEmptyLay = (LinearLayout) findViewById(R.id.ll_vEmptyLay);
        iv_his_null = (ImageView) findViewById(R.id.iv_his_null);
        tv_his_null = (TextView) findViewById(R.id.tv_his_null);
        loadHistory();
        historyGrid.setOnItemClickListener(new ItemClickListener());
        historyGrid.setOnItemLongClickListener(new History3ItemLongClickListener(this));
    }

    public final void loadHistory() {
        try {
            // The adapter is attached before the query, so the grid shows the empty list while
            // records load, and a failure below still leaves an adapter in place.
            adapter = new HistoryAdapter(this, items);
            historyGrid.setAdapter(adapter);
            List<Model_history> histories = DatabaseManager.getInstance(getBaseContext()).queryHistory();
            if (histories.size() > 0) {
                ll_vEmptyLay.setVisibility(View.GONE);
                // At most the first 60 records become tiles.
                for (int i = 0; i < histories.size() && i < 60; i++) {
                    // An exception from any record, such as a sid that Integer.valueOf cannot
                    // parse, leaves the loop for the catch below.
                    VodProgram program = new Gson().fromJson(histories.get(i).getJson(), new HistoryVodTypeToken(this).getType());
                    ItemEntryBean item = new ItemEntryBean();
                    // itemType 1 marks a history entry, which ItemEntryAdapter's delete sends to
                    // the history store; type is a separate field, set to 2.
                    item.setItemType(1);
                    item.setTitle(program.getName());
                    item.setLogo(program.getLogo());
                    item.setSid(Integer.valueOf(program.getSid()));
                    item.setName(program.getName());
                    item.setLanguage(program.getLanguage());
                    // playIndex and playPos come from the record itself, not from its JSON.
                    item.playIndex = histories.get(i).getPlayIndex();
                    item.playPos = histories.get(i).getPlayPos();
                    item.setType(2);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
            } else {
                ll_vEmptyLay.setVisibility(View.VISIBLE);
                iv_his_null.setImageResource(R.drawable.recent_play);
                tv_his_null.setText(getResources().getString(R.string.home_recent_play_empty));
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final void showDeleteDialog(int pos, List<ItemEntryBean> data) {
        try {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog, null);
            PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            Button submitButton = (Button) popupView.findViewById(R.id.dialog_submit);
            Button cancelButton = (Button) popupView.findViewById(R.id.dialog_cancel);

            // Both listeners are handed the popup; only submit also gets the list and the
            // position.
            submitButton.setOnClickListener(new DeleteItemClickListener(this, data, pos, mPopupWindow));
            cancelButton.setOnClickListener(new DismissPopupClickListener(this, mPopupWindow));

            TextView txt_message = (TextView) popupView.findViewById(R.id.text_content);
            txt_message.setText(mContext.getResources().getString(R.string.txt_history_delete_title));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            // Being focusable, the popup takes key focus from the activity, so BACK and the D-pad
            // reach its buttons; it is shown at the bottom of the window that holds the grid.
            mPopupWindow.showAtLocation(historyGrid, Gravity.BOTTOM, 0, 0);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tile's sid is used to fetch the full history record, whose cid and JSON drive
            // playback.
            Model_history history = DatabaseManager.getInstance(getBaseContext())
                    .findHistory(String.valueOf(items.get(position).getSid()));
            VodProgram vodProgram = new Gson().fromJson(history.getJson(), new History3VodTypeToken(History3Activity.this).getType());
            // from is set to "0", and isAuto is "1" here, where the adapters' launches pass "0";
            // the record's cid travels as intent_param2.
            vodProgram.setFrom("0");
            Intent intent = new Intent(mContext, BaseVideoViewActivity.class);
            intent.putExtra("intent_param2", history.getCid());
            intent.putExtra("intent_param1", vodProgram);
            intent.putExtra("isAuto", "1");
            startActivity(intent);
        }
    }

    /**
     * Static forms of instance access: the activity is passed in explicitly, and the list is
     * raw-typed.
     */
    public static void showPopup(History3Activity activity, int pos, List data) {
        activity.showDeleteDialog(pos, data);
    }

    public static List getItems(History3Activity activity) {
        return activity.items;
    }

    public static Context getContext(History3Activity activity) {
        return activity.mContext;
    }

    public static HistoryAdapter getAdapter(History3Activity activity) {
        return activity.adapter;
    }
}
