/*
 * Stand-in for OkGo 2.x's StringCallback (OkGo is not served): the body as text, delivered on the
 * main thread by the OkGo stand-in (OkGo and its request classes).
 */
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + (e == null ? "" : e.getMessage()));
    }
}
