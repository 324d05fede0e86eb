/*
 * Stand-in for the wheel view library's list adapter (ArrayWheelAdapter of the Android wheel view,
 * not served), under the name the code uses: the items shown by WheelView.
 */
package app.player.ui.adapter;

import java.util.List;

public class WheelAdapter<T> {
    public final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
