/*
 * Shows favorite programs in a six-column RecyclerView through ItemEntryAdapter. loadCollections
 * reads the favorite store, reverses the rows and converts each VodProgram into an ItemEntryBean
 * in a fresh list, or shows the empty view when there are none. As the adapter's OnFocusListener,
 * onFocusMove is called with a position and a type. It shows the empty view when the adapter has
 * no items left, and otherwise moves focus to a neighbouring item.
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

import com.ev.player.model.VodProgram;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.newhome.widget.ExtendRecyclerView;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import app.ui.adapter.ItemEntryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectActivity extends AppCompatActivity implements ItemEntryAdapter.OnFocusListener {
    public ExtendRecyclerView recyclerView;
    public ItemEntryAdapter adapter;
    /**
     * Drawable id handed to every ItemEntryAdapter this activity builds.
     */
    public int itemBackgroundRes = R.drawable.item_white_boader_line;
    public LinearLayout ll_vEmptyLay;
    public ImageView iv_collect_null;
    public TextView tv_collect_null;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_activity);

        recyclerView = (ExtendRecyclerView) findViewById(R.id.recycler_collect);
        ll_vEmptyLay = (LinearLayout) findViewById(R.id.ll_vEmptyLay);
        iv_collect_null = (ImageView) findViewById(R.id.iv_collect_null);
        tv_collect_null = (TextView) findViewById(R.id.tv_collect_null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(layoutManager);

        // With no item animator, item changes show at once without animation.
        recyclerView.setItemAnimator(null);
        loadCollections();
    }

    public final void loadCollections() {
        try {
            List<ItemEntryBean> total_items = new ArrayList<>();
            // A new list and adapter are built on every call, so loading again replaces the items
            // rather than adding to them.
            adapter = new ItemEntryAdapter(total_items, this, this, itemBackgroundRes);
            recyclerView.setAdapter(adapter);
            adapter.setItemFocusable(true);
            List<VodProgram> programs = DatabaseManager.getFavoriteStore(getBaseContext()).queryAll(VodProgram.class);
            // In-place reversal: rows A, B, C are listed as C, B, A.
            Collections.reverse(programs);
            if (programs != null && programs.size() != 0) {
                ll_vEmptyLay.setVisibility(View.GONE);
                for (int i = 0; i < programs.size(); i++) {
                    ItemEntryBean item = new ItemEntryBean();
                    item.setItemType(2);
                    item.setTitle(programs.get(i).getName());
                    item.setLogo(programs.get(i).getLogo());
                    // sid has to parse as an int to become the item's sid.
                    item.setSid(Integer.valueOf(programs.get(i).getSid()));
                    item.setIsdspwd(programs.get(i).getIsdspwd());
                    item.setName(programs.get(i).getName());
                    item.setLanguage(programs.get(i).getLanguage());
                    item.setFrom(programs.get(i).getFrom());
                    item.setType(2);
                    total_items.add(item);
                }
                adapter.notifyDataSetChanged();
            } else {
                ll_vEmptyLay.setVisibility(View.VISIBLE);
                iv_collect_null.setImageResource(R.drawable.collect_empty);
                tv_collect_null.setText(getResources().getString(R.string.home_collect_empty));
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onFocusMove(int position, int type) {
        // The type picks the empty-state resources: 1 uses the recent-play picture and text, 2 the
        // favorites ones, and any other type does nothing.
        if (type == 1) {
            try {
                if (adapter.getItems().size() == 0) {
                    ll_vEmptyLay.setVisibility(View.VISIBLE);
                    iv_collect_null.setImageResource(R.drawable.recent_play);
                    tv_collect_null.setText(getResources().getString(R.string.home_recent_play_empty));
                    return;
                }
                // From the first position focus goes to the next item, otherwise to the previous
                // one. The views still hold their positions from before the removal.
                if (position == 0) {
                    // findViewByPosition returns null for a position with no laid-out view. The
                    // resulting exception is caught and printed, and focus stays where it was.
                    recyclerView.getLayoutManager().findViewByPosition(position + 1).requestFocus();
                } else {
                    // Example: position 3 sends focus to the view at position 2, while position 0
                    // sends it to position 1.
                    recyclerView.getLayoutManager().findViewByPosition(position - 1).requestFocus();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        } else if (type == 2) {
            try {
                if (adapter.getItems().size() == 0) {
                    ll_vEmptyLay.setVisibility(View.VISIBLE);
                    iv_collect_null.setImageResource(R.drawable.collect_empty);
                    tv_collect_null.setText(getResources().getString(R.string.home_collect_empty));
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
