/*
 * Callback reporting which filter label position was chosen.
 */
package app.ui.adapter;

/**
 * A filter label was chosen (clicked) at the adapter position.
 */
public interface FilterSelectListener {
    void onSelect(int position);
}
