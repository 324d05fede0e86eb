/*
 * Stand-in for the tvbus P2P engine (com.tvbus.engine.TVCore, native). start(url) turns
 * tvbus://host:port/<channel> into the local stream URLs http://host:port/stream/<channel>.ts and
 * .m3u8, reads the playlist with okhttp3 and reports the engine's callbacks on EventBus as
 * TVBusEvent: onStart, then onPrepared {"http","hls"} and onInfo {"buffer","download_rate"}, or
 * onStop {"errno":-113} when the stream can't be read. stop() drops the events of the running start.
 */
package com.tvbus.engine;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tv.bus.model.TVBusEvent;

public class TVCore {
    public final OkHttpClient client = new OkHttpClient();
    public int session;

    public synchronized void start(String url) {
        int id = ++session;
        new Thread(() -> open(id, url)).start();
    }

    public synchronized void stop() {
        session++;
    }

    public void open(int id, String url) {
        post(id, "onStart", "{}");
        String address = url.substring(url.indexOf("://") + 3);
        int slash = address.indexOf('/');
        String stream = "http://" + address.substring(0, slash) + "/stream/" + address.substring(slash + 1);
        long begin = System.currentTimeMillis();
        try (Response response = client.newCall(new Request.Builder().url(stream + ".m3u8").build()).execute()) {
            if (response.code() == 200) {
                long rate = response.body().bytes().length * 1000L / Math.max(1L, System.currentTimeMillis() - begin);
                post(id, "onPrepared", new JSONObject().put("http", stream + ".ts").put("hls", stream + ".m3u8").toString());
                post(id, "onInfo", new JSONObject().put("buffer", 100).put("download_rate", rate).toString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(id, "onStop", "{\"errno\":-113}");
    }

    public synchronized void post(int id, String event, String result) {
        if (id == session) {
            EventBus.getDefault().post(new TVBusEvent(event, result));
        }
    }
}
