/*
 * Leanback presenter selector with two lookup levels: plain items by exact class, and registered
 * row classes by the class of their first item presenter.
 */
package app.presenter;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks a presenter by the class of the item. A row's presenter is picked by the class of the
 * presenter that draws the row's items, as registered with addItemPresenter.
 */
public class TypePresenterSelector extends PresenterSelector {
    /**
     * Outer key is the row class, inner key the item presenter's class, value the row presenter to
     * use.
     */
    public final Map<Class<?>, Map<Class<?>, Presenter>> rowPresenters = new HashMap<>();
    public final Map<Class<?>, Presenter> presenters = new HashMap<>();
    public final ArrayList<Presenter> allPresenters = new ArrayList<>();

    public void addItemPresenter(Class<?> rowClass, Presenter rowPresenter, Class<?> itemPresenterClass) {
        if (!rowPresenters.containsKey(rowClass)) {
            rowPresenters.put(rowClass, new HashMap<>());
        }
        // Registering the same row class and item presenter class again replaces the earlier row
        // presenter.
        rowPresenters.get(rowClass).put(itemPresenterClass, rowPresenter);
        // The contains check keeps one entry per presenter object, so a row presenter shared by
        // several row classes is listed once.
        if (!allPresenters.contains(rowPresenter)) {
            allPresenters.add(rowPresenter);
        }
    }

    public void addPresenter(Class<?> itemClass, Presenter presenter) {
        presenters.put(itemClass, presenter);
        allPresenters.add(presenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        Map<Class<?>, Presenter> byItemPresenter = rowPresenters.get(item.getClass());
        if (byItemPresenter != null) {
            // Only ListRow items may be registered through addItemPresenter, since any item whose
            // class is found here is cast to ListRow; only the first presenter of the row
            // adapter's selector decides.
            Presenter itemPresenter = ((ListRow) item).getAdapter().getPresenterSelector().getPresenters()[0];
            // Returns null when that item presenter class was not registered for this row class.
            return byItemPresenter.get(itemPresenter.getClass());
        }
        // Lookup uses the exact class, so a subclass of a registered item class gets null.
        return presenters.get(item.getClass());
    }

    @Override
    public Presenter[] getPresenters() {
        return allPresenters.toArray(new Presenter[0]);
    }
}
