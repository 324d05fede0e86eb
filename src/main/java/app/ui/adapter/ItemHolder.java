/*
 * Bare view holder that only wraps itemView; adapters find the child views on each bind.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of the home's vlayout tiles; the adapters look their views up on itemView.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
