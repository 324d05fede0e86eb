/*
 * Binds ErrorCover's two text views from the inflated cover view and sends clicks on the retry
 * view to a RetryClickListener. unbind clears those fields and the listener and can run only once;
 * a second call throws IllegalStateException.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yby.v10.rh.tv.R;

public class ErrorCover_ViewBinding implements Unbinder {
  public ErrorCover target;

  public View retryView;

  public ErrorCover_ViewBinding(final ErrorCover target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, before the cover is used.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    View retryView = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(retryView, R.id.tv_retry, "field 'mRetry'", TextView.class);
    // Kept so that unbind can detach the click listener.
    this.retryView = retryView;
    retryView.setOnClickListener(new RetryClickListener(this,target));
  }

  @Override
  public void unbind() {
    final ErrorCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
