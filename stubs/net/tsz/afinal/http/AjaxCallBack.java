/*
 * Stand-in for afinal's AjaxCallBack (afinal is not served): onFailure(error, errorNo, msg),
 * onLoading(count, current), onSuccess(result). FinalHttp calls them on the main thread.
 */
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }
}
