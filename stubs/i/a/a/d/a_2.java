/*
 * Stand-in for afinal's AjaxCallBack (afinal is not served): a = onFailure(error, errorNo, msg),
 * ea = onLoading(count, current), mc = onSuccess(result). net.http.client.HttpRequest calls them
 * on the main thread.
 */
package i.a.a.d;

public class a_2<T> {

    public void a(Throwable t, int errorNo, String strMsg) {
    }

    public void ea(long count, long current) {
    }

    public void mc(T t) {
    }
}
