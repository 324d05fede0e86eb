/*
 * Shows favorite programs in a GridView through FavoriteProgramAdapter, which works directly on
 * the VodProgram list from the favorite store. onCreate loads the list and then sets up the grid.
 * onResume reloads the list and swaps in a new adapter, so it needs the gridView that initListView
 * sets. A click plays the chosen program. Long click and the delete popup's buttons go to helper
 * listeners, which reach the selected id, popup, submit button, context and reload through the
 * static accessors.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import app.home.ui.helper.FavoriteLongClickListener;
import app.home.ui.helper.DeleteClickListener;
import app.adapter.FavoriteProgramAdapter;

import java.util.List;

public class FavoriteActivity extends Activity {

    public GridView gridView;
    public List<VodProgram> programs;
    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    public final AdapterView.OnItemLongClickListener longClickListener = new FavoriteLongClickListener(this);
    /**
     * Empty until a helper sets it through setSelectedId.
     */
    public String selectedId = "";
    public Context mContext;
    public FavoriteProgramAdapter adapter;
    public PopupWindow deletePopup;
    public Button submitButton;
    public Button cancelButton;
    /**
     * One instance serves both popup buttons.
     */
    public final View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        mContext = this;
        loadFavorites();
        initListView();
    }

    @Override
    public void onResume() {
        // Also runs after onCreate on the first start, so the store is queried twice then. After
        // that, each return to the activity shows the current favorites.
        reloadFavorites();
        super.onResume();
    }

    public final void initListView() {
        gridView = (GridView) findViewById(R.id.favorite_list);
        adapter = new FavoriteProgramAdapter(mContext, programs);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener());

        gridView.setOnItemLongClickListener(longClickListener);
    }

    public final void loadFavorites() {
        // Only fills programs; initListView must run after it for the grid to show them.
        programs = DatabaseManager.getFavoriteStore(getBaseContext()).queryAll(VodProgram.class);
    }

    @SuppressLint("NewApi")
    public final void showDeleteDialog() {
        try {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog, null);
            submitButton = (Button) popupView.findViewById(R.id.dialog_submit);
            cancelButton = (Button) popupView.findViewById(R.id.dialog_cancel);
            submitButton.setOnClickListener(deleteClickListener);
            cancelButton.setOnClickListener(deleteClickListener);
            TextView txt_message = (TextView) popupView.findViewById(R.id.text_content);
            txt_message.setText(getResources().getString(R.string.txt_favo_delete_title));
            // The popup is sized to the full display, for example 1920 by 1080 on a 1920x1080
            // screen.
            Display display = getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            int width = outSize.x;
            int height = outSize.y;
            // Focusable, so key presses go to the popup's buttons while it is open.
            deletePopup = new PopupWindow(popupView, width, height, true);
            deletePopup.setFocusable(true);
            deletePopup.showAsDropDown(popupView, 0, 0);
            deletePopup.setOutsideTouchable(false);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final void reloadFavorites() {
        programs = DatabaseManager.getFavoriteStore(getBaseContext()).queryAll(VodProgram.class);
        // A new adapter is built rather than notifying the old one, because programs now refers to
        // a new list.
        adapter = new FavoriteProgramAdapter(mContext, programs);
        gridView.setAdapter(adapter);
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes programs, which the current adapter was built from, because
            // reloadFavorites replaces both together.
            VodProgram item = programs.get(position);
            Intent videoIntent = new Intent(getContext(FavoriteActivity.this), BaseVideoViewActivity.class);
            videoIntent.putExtra("intent_param1", item);
            getContext(FavoriteActivity.this).startActivity(videoIntent);
        }
    }

    public static String getSelectedId(FavoriteActivity activity) {
        return activity.selectedId;
    }

    /**
     * Returns the stored id so a caller can use it inline.
     */
    public static String setSelectedId(FavoriteActivity activity, String id) {
        activity.selectedId = id;
        return id;
    }

    public static void showDeleteDialogFor(FavoriteActivity activity) {
        activity.showDeleteDialog();
    }

    public static PopupWindow getDeletePopup(FavoriteActivity activity) {
        return activity.deletePopup;
    }

    /**
     * Stores and returns the popup in the same way as setSelectedId.
     */
    public static PopupWindow setDeletePopup(FavoriteActivity activity, PopupWindow popup) {
        activity.deletePopup = popup;
        return popup;
    }

    public static Button getSubmitButton(FavoriteActivity activity) {
        return activity.submitButton;
    }

    public static Context getContext(FavoriteActivity activity) {
        return activity.mContext;
    }

    public static void reloadFavoritesFor(FavoriteActivity activity) {
        activity.reloadFavorites();
    }

}
