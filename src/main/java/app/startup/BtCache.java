/*
 * Holds a cache directory name, a path fragment that starts with a slash.
 */
package app.startup;

public class BtCache {
    public static final String DIR = "/btCache";
}
