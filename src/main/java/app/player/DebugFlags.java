/*
 * Static switches. The debug flag gates the click logging in EpisodeItemClickListener.
 */
package app.player;

public class DebugFlags {
    public static boolean debug = true;

    public static boolean stbClient = true;
}
