/*
 * Turns a click in the popup's programme list into playback. Every entry of the list's
 * ContentAdapter becomes a VodVideo, and that list replaces the activity's play list, grid adapter
 * and cached JSON. The clicked entry then becomes the current video, the popup closes and play
 * starts. Videos are built in list order, so position picks the same programme in items and in
 * videos.
 */
package app.playback.player;

import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodVideo;
import com.google.gson.Gson;
import com.jalderen.model.ItemModel;
import com.jalderen.player.PBMyPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.playback.adapter.ContentAdapter;
import app.playback.player.adapter.VodVideoAdapter;

/**
 * A programme chosen in the popup: its date's programmes become the play list (built as
 * PlayBackActivity.startPlayer builds it), the popup closes and the programme plays.
 */
public class ContentItemClickListener implements AdapterView.OnItemClickListener {

    public final PBMyPlayerActivity activity;

    public ContentItemClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ItemModel.Data> items = ((ContentAdapter) parent.getAdapter()).list;
        List<VodVideo> videos = new ArrayList<VodVideo>();
        for (ItemModel.Data item : items) {
            String[] parts = item.getUrl().split("/");
            VodVideo video = new VodVideo();
            video.setChannelId(parts[3]);
            video.setLink("11");
            video.setName(item.getName());
            video.setStreamip(parts[2]);
            video.setType("mp4");
            video.setUrl(item.getUrl());
            videos.add(video);
        }
        activity.vodVideos = videos;
        activity.listContentJson = new Gson().toJson(items);
        activity.programName = items.get(position).getName();
        activity.vodAdapter = new VodVideoAdapter(activity.getApplicationContext(), videos);
        PBMyPlayerActivity.getVideoGrid(activity).setAdapter(activity.vodAdapter);
        // Adapter, index and current video are all in place before the popup closes and
        // invokePlayCurrent runs.
        PBMyPlayerActivity.setCurrentIndex(activity, position);
        PBMyPlayerActivity.setCurrentVideo(activity, videos.get(position));
        activity.popupDialog.dismissPopup();
        PBMyPlayerActivity.invokePlayCurrent(activity);
    }
}
