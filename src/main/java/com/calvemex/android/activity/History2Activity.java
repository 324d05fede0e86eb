/*
 * Shows play history in a six-column RecyclerView through ItemEntryAdapter. loadHistory reads
 * history rows from DatabaseManager, parses each row's JSON into a VodProgram with Gson, converts
 * up to 60 of them into ItemEntryBean items and notifies the adapter once. onFocusMove, called by
 * the adapter, shows the empty view when no items remain, and otherwise moves focus to a
 * neighbouring item.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import com.google.gson.Gson;
import app.home.ui.helper.HistoryTypeToken;
import app.ui.adapter.ItemEntryAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class History2Activity extends AppCompatActivity implements ItemEntryAdapter.OnFocusListener {
    public RecyclerView recyclerView;
    public ItemEntryAdapter adapter;
    public int itemBackgroundRes = R.drawable.item_white_boader_line;
    public LinearLayout ll_vEmptyLay;
    public ImageView iv_his_null;
    public TextView tv_his_null;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.histroy2_activity);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_his);
        ll_vEmptyLay = (LinearLayout) findViewById(R.id.ll_vEmptyLay);
        iv_his_null = (ImageView) findViewById(R.id.iv_his_null);
        tv_his_null = (TextView) findViewById(R.id.tv_his_null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(null);
        loadHistory();
    }

    public final void loadHistory() {
        try {
            List<ItemEntryBean> total_items = new ArrayList<>();
            // A fresh list and adapter are built on every call, so reloading replaces the items.
            adapter = new ItemEntryAdapter(total_items, this, this, itemBackgroundRes);
            recyclerView.setAdapter(adapter);
            adapter.setItemFocusable(true);
            // Rows are listed in the order queryHistory returns them, without reversal.
            List<Model_history> items = DatabaseManager.getInstance(getBaseContext()).queryHistory();
            if (items.size() > 0) {
                ll_vEmptyLay.setVisibility(View.GONE);
                // at most 60 entries are shown
                for (int i = 0; i < items.size(); i++) {
                    // With 75 rows, indexes 0 to 59 are converted and the loop breaks at index 60.
                    if (i < 60) {
                        ItemEntryBean item = new ItemEntryBean();
                        String json = items.get(i).getJson();
                        Gson gson = new Gson();
                        // A new Gson and type are built for each row.
                        Type type = new HistoryTypeToken(this).getType();
                        // Parsed with the type from HistoryTypeToken.
                        VodProgram program = gson.fromJson(json, type);
                        item.setItemType(1);
                        // A row whose JSON is null, or the text null, gives a null program. This
                        // call then throws into the catch and ends the loop.
                        item.setTitle(program.getName());
                        item.setLogo(program.getLogo());
                        // sid has to parse as an int to become the item's sid.
                        item.setSid(Integer.valueOf(program.getSid()));
                        item.setName(program.getName());
                        item.setLanguage(program.getLanguage());
                        item.setType(2);
                        total_items.add(item);
                    } else {
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // The empty view keeps the picture and text from its layout; only onFocusMove sets
                // them.
                ll_vEmptyLay.setVisibility(View.VISIBLE);
            }
        } catch (Exception err) {
            // A parse failure or a bad sid stops loading here. Items added before it stay in the
            // list, but the adapter is not notified.
            err.printStackTrace();
        }
    }

    @Override
    public void onFocusMove(int position, int type) {
        // When empty, type 1 shows the recent-play picture and text and type 2 the favorites ones;
        // any other type is ignored.
        if (type == 1) {
            try {
                if (adapter.getItems().size() == 0) {
                    ll_vEmptyLay.setVisibility(View.VISIBLE);
                    iv_his_null.setImageResource(R.drawable.recent_play);
                    tv_his_null.setText(getResources().getString(R.string.home_recent_play_empty));
                    return;
                }
                if (position == 0) {
                    // If no view is laid out at the neighbouring position, findViewByPosition
                    // returns null and the exception is caught, so focus stays put. Example:
                    // position 4 moves focus to position 3, and position 0 moves it to position 1.
                    recyclerView.getLayoutManager().findViewByPosition(position + 1).requestFocus();
                } else {
                    recyclerView.getLayoutManager().findViewByPosition(position - 1).requestFocus();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        } else if (type == 2) {
            try {
                if (adapter.getItems().size() == 0) {
                    ll_vEmptyLay.setVisibility(View.VISIBLE);
                    iv_his_null.setImageResource(R.drawable.collect_empty);
                    tv_his_null.setText(getResources().getString(R.string.home_collect_empty));
                    return;
                }
                // Same choice of neighbour as the type 1 branch.
                if (position == 0) {
                    recyclerView.getLayoutManager().findViewByPosition(position + 1).requestFocus();
                } else {
                    recyclerView.getLayoutManager().findViewByPosition(position - 1).requestFocus();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }
}
