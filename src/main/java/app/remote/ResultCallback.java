package app.remote;

/**
 * The same callback as Requests.ResultCallback under its top-level name.
 */
public interface ResultCallback extends Requests.ResultCallback {
}
