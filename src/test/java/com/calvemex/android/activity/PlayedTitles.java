/*
 * Helpers for tests of the play history and of "continue watching". play() saves a record through
 * the player's own play record manager, as a real play would. opened() takes the next activity
 * started from a screen, checks that it is the player's detail page with the given isAuto flag,
 * and returns the program it was handed.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.entity.DataSource;

/**
 * Plays titles as the player records them: its DataSource goes through the play record manager
 * (PlayHistoryRecorder, registered at start-up) into the history store.
 */
public class PlayedTitles {
    public static void play(String sid, String name, String episode, int position) throws InterruptedException {
        // The history lists newest first by the recorder's time stamp: give each play its own millisecond.
        Thread.sleep(2);
        // The DataSource is filled through Gson from JSON: the program is embedded in it as a JSON
        // string under "json", with cid "13" and the episode under "playingPos".
        JsonObject source = new JsonObject();
        source.addProperty("sid", sid);
        source.addProperty("json", new Gson().toJson(new VodProgram(sid, name, "http://127.0.0.1:18080/img/" + sid + ".jpg", "13", "")));
        source.addProperty("playingPos", episode);
        source.addProperty("playType", "http");
        com.kk.taurus.playerbase.record.PlayRecordManager.save(new Gson().fromJson(source, DataSource.class), position);
    }

    /**
     * getNextStartedActivity consumes the intent, so each intent can be checked only once.
     */
    public static VodProgram opened(Activity activity, String isAuto) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(isAuto, started.getStringExtra("isAuto"));
        return (VodProgram) started.getSerializableExtra("intent_param1");
    }
}
