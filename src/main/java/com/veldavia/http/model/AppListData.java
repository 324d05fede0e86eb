/*
 * Holds a response code and the list of HomeDataBean groups, both read through getters.
 */
package com.veldavia.http.model;

import java.util.List;

/**
 * A live program list: channel groups, each with its channels.
 */
public class AppListData {
    public int code;
    public List<HomeDataBean> data;

    public int getCode() {
        return code;
    }

    public List<HomeDataBean> getData() {
        return data;
    }
}
