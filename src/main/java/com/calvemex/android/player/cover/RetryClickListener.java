/*
 * Forwards a click to the ErrorCover's onViewClick, holding the ErrorCover_ViewBinding it was
 * created with alongside that target.
 */
package com.calvemex.android.player.cover;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final ErrorCover_ViewBinding binding;
    public final ErrorCover target;

    public RetryClickListener(ErrorCover_ViewBinding binding, ErrorCover target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClick(v);
    }
}
