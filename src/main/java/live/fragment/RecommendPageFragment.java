/*
 * Builds a vlayout page from JSON blocks, one VideoDelegateAdapter per block, all reading one
 * static itemList that is filled block by block. Each attached tile gets this fragment as its
 * click, focus and key listener, and a click looks up the title by its page position.
 * FragmentListener hears 0 when a tile gains focus, and 1 when the page is shown or UP leaves the
 * top. OnContentListener gets goFirst when a page is shown and onFocusUp when focus leaves upward.
 * backToTop and PageScrollListener keep currentPosition and isTopReached.
 */
package live.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yby.v10.rh.tv.R;

import app.ui.adapter.ItemEntryAdapter;
import app.ui.adapter.VideoDelegateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tab's recommendation page on the home: blocks of title tiles, each block a row of its own
 * column count ({"data":[{"column":n,"list":[titles]}]}). A tile click opens the title's detail
 * page. The owner hears when focus enters the page, and that focus is on the tab row when a page
 * is shown (the tab was just opened) or UP leaves the page's first row.
 */
public class RecommendPageFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener,
        View.OnKeyListener, RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Static and shared by every instance; showPage clears it, so it holds the titles of the page
     * shown last, in block order.
     */
    public static ArrayList<ItemEntryBean> itemList = new ArrayList<>();
    public int currentPosition = -1;
    /**
     * True when the list is scrolled to its top; kept by PageScrollListener and reset by
     * backToTop.
     */
    public boolean isTopReached = true;
    public View focusedView;
    public FragmentListener listener;
    public OnContentListener onContentListener;
    public RecyclerView list;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;

    public interface FragmentListener {
        void onFocusSwitch(int type);
    }

    public interface OnContentListener {
        void goFirst();

        void onFocusUp();
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    public void setOnContentListener(OnContentListener listener) {
        this.onContentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content2, container, false);
        list = view.findViewById(R.id.list);
        layoutManager = new VirtualLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        list.setAdapter(delegateAdapter);
        list.setItemAnimator(null);
        list.addOnChildAttachStateChangeListener(this);
        list.addOnScrollListener(new PageScrollListener(this));
        return view;
    }

    /**
     * Replaces the page with the blocks of the given page JSON.
     */
    public void showPage(String json) {
        JsonObject page = JsonParser.parseString(json).getAsJsonObject();
        Gson gson = new Gson();
        itemList.clear();
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (JsonElement element : page.getAsJsonArray("data")) {
            JsonObject block = element.getAsJsonObject();
            int column = block.get("column").getAsInt();
            ItemEntryBean[] entries = gson.fromJson(block.get("list"), ItemEntryBean[].class);
            // Each block's titles are appended, so a tile's page position is also its index in
            // itemList. Example: blocks of 4 and 6 titles fill positions 0 to 3 and 4 to 9.
            itemList.addAll(Arrays.asList(entries));
            // Every block adapter is given the whole itemList, with entries.length as its own item
            // count and a tile height set by its column count.
            adapters.add(new VideoDelegateAdapter(getActivity(), new GridLayoutHelper(column), itemList, entries.length, tileHeight(column)));
        }
        delegateAdapter.setAdapters(adapters);
        // The new page starts at its top with no current tile.
        backToTop();
        if (listener != null) {
            listener.onFocusSwitch(1);
        }
        if (onContentListener != null) {
            onContentListener.goFirst();
        }
    }

    public final int tileHeight(int column) {
        // Three columns or fewer use the big tile height, and more use the small one; for example,
        // 3 gives home_tile_big and 4 gives home_tile_small.
        return getResources().getDimensionPixelSize(column <= 3 ? R.dimen.home_tile_big : R.dimen.home_tile_small);
    }

    /**
     * Takes the focused tile as the current one; with no tile focused the position is -1.
     */
    public void refreshFocus() {
        View child = list.getFocusedChild();
        if (child == null) {
            currentPosition = -1;
        } else {
            focusedView = child;
            currentPosition = list.getChildAdapterPosition(child);
        }
    }

    /**
     * Position 0 has a view only while it is laid out; once it is scrolled far away,
     * findViewByPosition returns null and nothing gets focus.
     */
    public void requestTopFocus() {
        View first = layoutManager.findViewByPosition(0);
        if (first != null) {
            first.requestFocus();
        }
    }

    public void backToTop() {
        list.scrollToPosition(0);
        currentPosition = -1;
        isTopReached = true;
    }

    /**
     * The bump of a tile that cannot move further: out by from x 10 px and back to to.
     */
    public void animateFocusOffset(View view, float from, float to) {
        ObjectAnimator.ofFloat(view, "translationX", 0f, 10f * from, to).setDuration(200).start();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Made focusable here so D-pad focus can land on every tile.
        view.setFocusable(true);
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(this);
        view.setOnKeyListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View v) {
        // The lookup works because page positions match itemList indexes, as showPage builds them.
        ItemEntryAdapter.play(getActivity(), itemList.get(list.getChildAdapterPosition(v)));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedView = v;
            currentPosition = list.getChildAdapterPosition(v);
            if (listener != null) {
                // Every focus gain inside the page reports 0.
                listener.onFocusSwitch(0);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN
                && FocusFinder.getInstance().findNextFocus(list, v, View.FOCUS_UP) == null) {
            if (listener != null) {
                listener.onFocusSwitch(1);
            }
            if (onContentListener != null) {
                onContentListener.onFocusUp();
            }
            // Consumed so the list does not also try to move focus.
            return true;
        }
        return false;
    }
}
