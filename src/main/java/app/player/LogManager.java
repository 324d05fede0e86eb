/*
 * Lazily created singleton that holds an AppLogger.
 */
package app.player;

public class LogManager {

    public app.common.base.util.AppLogger logger = app.common.base.util.AppLogger.getLogger();

    public LogManager() {
    }

    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and Java class
     * initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        public static final LogManager INSTANCE = new LogManager();
    }

}
