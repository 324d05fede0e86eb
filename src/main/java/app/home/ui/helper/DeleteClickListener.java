/*
 * Handles both buttons of the favorite-delete dialog. The submit button looks up the favorite by
 * the activity's selected id and removes it from the store. Either button then dismisses the popup
 * and reloads the favorites list.
 */
package app.home.ui.helper;

import android.view.View;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.FavoriteActivity;

import app.data.local.db.helper.DatabaseManager;

// 删除确认框的两个按钮：确定时删除选中的收藏，然后关闭并刷新
public class DeleteClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;

    public DeleteClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is an identity comparison, so only the activity's own submit button deletes
        // anything.
        if (v == FavoriteActivity.getSubmitButton(activity)) {
            DatabaseManager store = DatabaseManager.getFavoriteStore(FavoriteActivity.getContext(activity));
            VodProgram program = store.findFavorite(FavoriteActivity.getSelectedId(activity));
            store.removeFavorite(program.getId());
        }
        // Runs for every button, so cancel also closes the popup and triggers a reload.
        FavoriteActivity.getDeletePopup(activity).dismiss();
        FavoriteActivity.reloadFavoritesFor(activity);
    }
}
