/*
 * Shows a vlayout grid built from three static lists: recent channels copied from
 * MyApplication.historyList, the channel groups, and the chosen group's channels. showLiveList
 * parses the list and calls showChannels, which rebuilds the whole adapter chain each time a group
 * is picked. Each attached tile gets this fragment as its click, focus and key listener, and a
 * click is mapped through DelegateAdapter to its sub-adapter and index. play finds the channel's
 * group, builds the player's id list on a new thread, then starts MyPlayerActivity on the UI
 * thread.
 */
package live.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.gson.Gson;
import com.live.palyer.MyPlayerActivity;
import com.veldavia.http.model.AppListData;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v10.rh.tv.R;

import app.newhome.handlers.AppListLoader;
import app.ui.adapter.LiveClassAdapter;
import app.ui.adapter.LiveDelegateAdapter;
import app.ui.adapter.LiveItemAdapter;
import app.ui.adapter.SubtitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's live grid: the recently watched channels, the channel groups, and the channels of
 * the chosen group. A group tile shows its channels; a channel tile opens the live player on it.
 * The owner hears when UP leaves the grid's first row.
 */
public class LiveChannelFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener,
        View.OnKeyListener, RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Static, so every instance shares these lists; showLiveList and showChannels clear and refill
     * them in place, and the same list objects are passed to the adapters.
     */
    public static ArrayList<HomeDataBean.ListBean> liveList = new ArrayList<>();
    public static ArrayList<HomeDataBean.ListBean> backupLiveList = new ArrayList<>();
    public static ArrayList<HomeDataBean> classifyBeans = new ArrayList<>();
    public static ArrayList<HomeDataBean.ListBean> channelBeans = new ArrayList<>();
    /**
     * Adapter position of the focused tile, or -1 when none; kept up to date by onFocusChange and
     * refreshFocus.
     */
    public int currentPosition = -1;
    public View focusedView;
    public FragmentListener listener;
    public OnChannelListener onChannelListener;
    /**
     * Set by showLiveList; play reads its groups, so a list must have been shown before play is
     * called.
     */
    public AppListData appListData;
    public RecyclerView liveListView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;

    public interface FragmentListener {
        void requestTypeListFocus();
    }

    public interface OnChannelListener {
        void goFirst();
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    public void setOnLiveChannelListener(OnChannelListener listener) {
        this.onChannelListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_channel, container, false);
        liveListView = view.findViewById(R.id.live_list);
        layoutManager = new VirtualLayoutManager(getActivity());
        liveListView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        liveListView.setAdapter(delegateAdapter);
        // With no item animator, rebuilding the adapters on a group click does not animate the
        // tiles.
        liveListView.setItemAnimator(null);
        // The attach callback gives each tile its listeners as it is laid out, including tiles
        // recycled back into view.
        liveListView.addOnChildAttachStateChangeListener(this);
        liveListView.addOnScrollListener(new FragmentScrollListener(this));
        return view;
    }

    /**
     * Shows a live list (the AppListData JSON): the first group's channels are shown at first.
     */
    public void showLiveList(String json) {
        appListData = new Gson().fromJson(json, new FragmentAppListTypeToken(this).getType());
        liveList.clear();
        // Recent channels are copied from MyApplication.historyList at the time of this call;
        // later changes there show only on the next showLiveList.
        liveList.addAll(MyApplication.historyList);
        classifyBeans.clear();
        classifyBeans.addAll(appListData.getData());
        showChannels(0);
    }

    /**
     * A classIndex past the end, or a group with no list, leaves the channel section empty instead
     * of failing.
     */
    public final void showChannels(int classIndex) {
        channelBeans.clear();
        if (classIndex < classifyBeans.size() && classifyBeans.get(classIndex).getList() != null) {
            channelBeans.addAll(classifyBeans.get(classIndex).getList());
        }
        int height = getResources().getDimensionPixelSize(R.dimen.home_tile_small);
        // The order here is the on-screen order: recent, groups, the subtitle, then the chosen
        // group's channels, all in four columns except the subtitle. The recent section is left
        // out when there are no recent channels, which shifts sub-adapter indexes by one, so
        // onClick checks the adapter's type, not its index.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        if (!liveList.isEmpty()) {
            adapters.add(new LiveDelegateAdapter(getActivity(), new GridLayoutHelper(4), liveList, liveList.size(), height));
        }
        adapters.add(new LiveClassAdapter(getActivity(), new GridLayoutHelper(4), classifyBeans, classifyBeans.size(),
                getResources().getDimensionPixelSize(R.dimen.home_class_tile)));
        adapters.add(new SubtitleAdapter(getActivity()));
        adapters.add(new LiveItemAdapter(getActivity(), new GridLayoutHelper(4), channelBeans, channelBeans.size(), height));
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Builds the player's lists from the live list, then opens the player on the channel, in the
     * group that holds it.
     */
    public final void play(HomeDataBean.ListBean channel) {
        // classify ends as the 1-based index of the last group holding the channel's id, or 0 when
        // no group does. Example: a channel found in groups 0 and 2 gives 3.
        int classify = 0;
        List<HomeDataBean> sections = appListData.getData();
        for (int i = 0; i < sections.size(); i++) {
            for (HomeDataBean.ListBean item : sections.get(i).getList()) {
                if (item.getId().equals(channel.getId())) {
                    classify = i + 1;
                }
            }
        }
        FragmentActivity activity = getActivity();
        // Filled by AppListLoader and then passed to the player as "ids".
        ArrayList<String> ids = new ArrayList<>();
        // Copied into effectively final locals so the lambda below can use them.
        int classifyIndex = classify;
        int channelIndex = Integer.valueOf(channel.getId());
        // The two other lists the loader fills are new and are dropped afterwards; only ids is
        // kept.
        new Thread(new AppListLoader(activity, sections, new ArrayList<>(), new ArrayList<>(), ids,
                () -> activity.runOnUiThread(() -> launchPlayer(activity, ids, classifyIndex, channelIndex)))).start();
    }

    /**
     * Sends the extras "ids", "classify" (1-based group, 0 when not found) and "channelIndex" (the
     * channel's id parsed as a number).
     */
    public static void launchPlayer(FragmentActivity activity, ArrayList<String> ids, int classifyIndex, int channelIndex) {
        Intent intent = new Intent(activity, MyPlayerActivity.class);
        intent.putStringArrayListExtra("ids", ids);
        intent.putExtra("classify", classifyIndex);
        intent.putExtra("channelIndex", channelIndex);
        activity.startActivity(intent);
    }

    /**
     * Takes the focused tile as the current one; with no tile focused the position is -1.
     */
    public void refreshFocus() {
        View child = liveListView.getFocusedChild();
        if (child == null) {
            currentPosition = -1;
        } else {
            focusedView = child;
            currentPosition = liveListView.getChildAdapterPosition(child);
        }
    }

    /**
     * The bump of a tile that cannot move further: out by from x 10 px and back to to.
     */
    public void animateFocusOffset(View view, float from, float to) {
        ObjectAnimator.ofFloat(view, "translationX", 0f, 10f * from, to).setDuration(200).start();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Made focusable here so D-pad focus can land on every tile, whatever its layout declares.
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
        // found[0] picks the sub-adapter, and found[1] is used as the index into that adapter's
        // list.
        int[] found = delegateAdapter.find(liveListView.getChildAdapterPosition(v));
        DelegateAdapter.Adapter adapter = delegateAdapter.adapters.get(found[0]);
        // A tap on the subtitle matches none of the three checks and does nothing.
        if (adapter instanceof LiveClassAdapter) {
            showChannels(found[1]);
        } else if (adapter instanceof LiveItemAdapter) {
            // Reads channelBeans, the list the item adapter draws, so the index matches the tapped
            // tile.
            play(channelBeans.get(found[1]));
        } else if (adapter instanceof LiveDelegateAdapter) {
            play(liveList.get(found[1]));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is tracked; losing it keeps the last tile as the current one.
        if (hasFocus) {
            focusedView = v;
            currentPosition = liveListView.getChildAdapterPosition(v);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of UP, and only when no focusable view lies above inside the
        // grid, that is, when the tile is on the first row.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN
                && FocusFinder.getInstance().findNextFocus(liveListView, v, View.FOCUS_UP) == null) {
            if (listener != null) {
                listener.requestTypeListFocus();
            }
            if (onChannelListener != null) {
                onChannelListener.goFirst();
            }
            // Consumed so the RecyclerView does not also try to move focus.
            return true;
        }
        return false;
    }
}
