/*
 * Loads the play history from the local database into a list view each time the screen resumes,
 * and swaps in an empty-state layout when there are no rows. onCreate binds the views and builds
 * the image options. It then gives the activity itself to separate listener classes for the clear
 * and back buttons, the logo and the list items. The static helpers at the end let code outside
 * the class reload the list, rerun the empty check and reach the logo view and the Glide options.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ev.player.model.Model_history;
import com.yby.v10.rh.tv.R;

import com.bumptech.glide.request.RequestOptions;
import app.adapter.HistoryAdapter;
import app.data.local.db.helper.DatabaseManager;
import app.home.update.ClearHistoryClickListener;
import app.home.update.ClickableResetTimer;
import app.home.update.EmptyClickListener;
import app.home.update.FinishActivityClickListener;
import app.home.update.HistoryItemClickListener;
import app.home.update.HistoryItemSelectListener;
import app.home.update.HistoryLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录(列表)
 */
public class HistoryActivity extends Activity {
    public ListView historyView;
    /**
     * Starts as an empty list so showEmptyTip always has a list to size; loadList replaces it with
     * the query result instead of filling it.
     */
    public List<Model_history> historyItems = new ArrayList<>();
    public HistoryAdapter adapter;
    public ImageView logoImage;
    /**
     * The placeholder and the error image are both pic_loading, so a failed load looks the same as
     * one still in progress.
     */
    public RequestOptions imageOptions;
    public LinearLayout ll_vEmptyLay;
    public Button clearButton;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyView = (ListView) findViewById(R.id.history_list);
        logoImage = (ImageView) findViewById(R.id.iv_history_logo);
        ll_vEmptyLay = (LinearLayout) findViewById(R.id.ll_vEmptyLay);
        clearButton = (Button) findViewById(R.id.btn_history_clear);
        backButton = (Button) findViewById(R.id.btn_history_back);
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading);

        clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        backButton.setOnClickListener(new FinishActivityClickListener(this));
        logoImage.setOnClickListener(new EmptyClickListener(this));
        historyView.setOnItemClickListener(new HistoryItemClickListener(this));
        historyView.setOnItemSelectedListener(new HistoryItemSelectListener(this));
        historyView.setOnItemLongClickListener(new HistoryLongClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, picks up database changes made while
        // another screen was in front. The empty check must come second because it reads the list
        // that loadList just replaced.
        loadList();
        showEmptyTip();
    }

    public final void loadList() {
        // A new adapter is built on every load instead of the old one being updated, so the list
        // view shows exactly the rows of the latest query.
        historyItems = DatabaseManager.getInstance(getBaseContext()).queryHistory();
        adapter = new HistoryAdapter(this, historyItems);
        historyView.setAdapter(adapter);
    }

    public final void showEmptyTip() {
        if (historyItems.size() == 0) {
            ll_vEmptyLay.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
        } else {
            ll_vEmptyLay.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
        }
    }

    public static void reloadList(HistoryActivity activity) {
        activity.loadList();
        // Unlike onResume, this reload doesn't recheck the empty state, so a caller that empties
        // the list must also call showEmptyTip. A ClickableResetTimer is started with 1000 and
        // 1000.
        new ClickableResetTimer(activity, 1000, 1000).start();
    }

    /**
     * Static bridges that take the activity as an argument, so classes that hold only a reference
     * to it can call in.
     */
    public static void showEmptyTip(HistoryActivity activity) {
        activity.showEmptyTip();
    }

    public static ImageView getLogoImage(HistoryActivity activity) {
        return activity.logoImage;
    }

    public static RequestOptions getImageOptions(HistoryActivity activity) {
        return activity.imageOptions;
    }
}
