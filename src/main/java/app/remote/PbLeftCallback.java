/*
 * Pb left variant of PbRetryCallback: its one retry reloads the same package's left data with aws
 * true.
 */
package app.remote;

public class PbLeftCallback extends PbRetryCallback {

    public PbLeftCallback(Requests.ResultCallback listener, boolean aws, String pkgId) {
        super(listener, aws, pkgId, "pb left");
    }

    @Override
    public void retry() {
        Requests.loadPbLeft(pkgId, true, listener);
    }
}
