/*
 * Stand-in for the push client (a remote service, not served) under its shrunk package: the homes
 * only leave their topic on exit, which is logged.
 */
package c.a.a;

import android.util.Log;

public class PushClient {
    public static void unsubscribe(String topic) {
        Log.d("Push", "unsubscribe " + topic);
    }
}
