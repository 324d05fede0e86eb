/*
 * Detects DNS lookup failures by substring match on an exception message; a null message gives
 * false.
 */
package app.device;

public class ErrorMatcher {

    /**
     * Matches the messages of a failed name lookup, e.g. "Unable to resolve host ...".
     */
    public static boolean isDnsError(String msg) {
        return msg != null && (msg.contains("Unable to resolve host") || msg.contains("No address associated with hostname"));
    }
}
