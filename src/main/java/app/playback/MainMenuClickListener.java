/*
 * Handles a click in the group list. It records and highlights the group, then swaps in a new
 * channel adapter built from that group's channels. Last, it focuses the channel list and selects
 * the first channel.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

import app.playback.adapter.LeftMenuAdapter;

/**
 * Opens a group: its channels are shown, focus moves to them and the first one is chosen.
 */
public class MainMenuClickListener implements AdapterView.OnItemClickListener {

    public final PlayBackActivity activity;

    public MainMenuClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored in selectedChannelIndex, which MainMenuFocusListener reads to restore this group
        // when the list regains focus.
        activity.selectedChannelIndex = position;
        activity.mainMenuAdapter.setSelectedIndex(position);
        activity.currentChannels = activity.channelGroups.get(position).getTvlist();
        // A new adapter is built on every click, and its highlight index starts at 0, to match
        // selectChannel(0) below.
        activity.leftMenuAdapter = new LeftMenuAdapter(activity, activity.currentChannels);
        activity.leftMenuList.setAdapter(activity.leftMenuAdapter);
        activity.leftMenuList.requestFocus();
        activity.selectChannel(0);
    }
}
