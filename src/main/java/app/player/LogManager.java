package app.player;

public class LogManager {

    public d.h.a.a.d_2 logger = d.h.a.a.d_2.getLogger();

    public LogManager() {
    }

    /**
     * Holder-class singleton, created on the first call; class initialisation makes creation
     * thread-safe.
     */
    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static final LogManager INSTANCE = new LogManager();
    }

}
