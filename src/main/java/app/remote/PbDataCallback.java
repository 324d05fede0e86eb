/*
 * Pb data variant of PbRetryCallback: its one retry reloads the same package's data with aws true.
 */
package app.remote;

public class PbDataCallback extends PbRetryCallback {

    public PbDataCallback(Requests.ResultCallback listener, boolean aws, String pkgId) {
        super(listener, aws, pkgId, "pb data");
    }

    @Override
    public void retry() {
        Requests.loadPbData(pkgId, true, listener);
    }
}
