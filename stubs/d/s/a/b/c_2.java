/*
 * Stand-in for OkGo 2.x's StringCallback under its shrunk name (OkGo is not served):
 * a(body, call, response) = onSuccess, a(call, response, e) = onError.
 */
package d.s.a.b;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class c_2 extends StringCallback {

    public abstract void a(String body, Call call, Response response);

    public void a(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }

    @Override
    public void onSuccess(String t, Call call, Response response) {
        a(t, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        a(call, response, e);
    }
}
