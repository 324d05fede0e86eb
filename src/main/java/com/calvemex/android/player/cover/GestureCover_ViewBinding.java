/*
 * Binds GestureCover's eight view fields from its inflated view: the volume, brightness and
 * fast-forward boxes, the volume icon, and four text views. No click listeners are attached.
 * unbind sets every field back to null and clears the target, so the views can be released. A
 * second unbind call throws IllegalStateException.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yby.v10.rh.tv.R;

public class GestureCover_ViewBinding implements Unbinder {
  public GestureCover target;

  public GestureCover_ViewBinding(GestureCover target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or, for the typed lookups, if the view has the wrong
    // class, so a layout mismatch fails here.
    target.mVolumeBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
    target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
    target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
    target.mFastForwardBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
    target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
    target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GestureCover target = this.target;
    // The target is set to null before the fields are cleared, so a repeated call fails at once
    // and touches none of the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVolumeBox = null;
    target.mBrightnessBox = null;
    target.mVolumeIcon = null;
    target.mVolumeText = null;
    target.mBrightnessText = null;
    target.mFastForwardBox = null;
    target.mFastForwardStepTime = null;
    target.mFastForwardProgressTime = null;
  }
}
