package app.ui.adapter;

/**
 * Callback that receives the new position when it changes.
 */
public interface OnPositionChangeListener {

    void onPositionChanged(int position);

}
