/*
 * Wraps one titled group of episodes as a PlayItem: getTitle gives the group label and getAction
 * returns the episode list itself.
 */
package com.calvemex.android.model;

import com.kk.taurus.playerbase.entity.ContentInfo;

import app.model.PlayItem;

import java.util.List;

public class EpisodesBean extends PlayItem {

    public String title;
    public List<ContentInfo.CliList> list;

    public EpisodesBean(String title, List<ContentInfo.CliList> list) {
        this.title = title;
        this.list = list;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Object getAction() {
        return list;
    }
}
