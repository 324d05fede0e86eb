/*
 * Receives the result of resolving the ops host and, on success, re-sends the ops request in retry
 * mode; tag holds that host for logging.
 */
package app.auth;

import app.log.DebugLog;
import app.remote.AppConfig;
import app.remote.DomainResolver;

public class GoogleOpsAuthCallback implements DomainResolver.DnsListener {

    public final AuthManager authManager;
    public final String tag;

    public GoogleOpsAuthCallback(AuthManager authManager, String tag) {
        this.authManager = authManager;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String res) {
        AppConfig.log("step " + tag + "->" + res);
        AuthManager.forwardOpsAuth(authManager, true);
    }

    @Override
    public void onError(String res) {
        // A resolution error only logs, so no result reaches the Handler.
        DebugLog.print("google ops auth failure");
    }
}
