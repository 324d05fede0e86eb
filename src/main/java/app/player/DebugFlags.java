package app.player;

public class DebugFlags {
    /**
     * Starts false, but the static block sets it to true, so it stays true unless reassigned.
     */
    public static boolean debug;

    static {
        debug = true;
    }

    public static boolean stbClient = true;
}
