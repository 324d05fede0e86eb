/*
 * Stand-in for the P2P SDK's shared settings (native SDK, not served): the local stream server's
 * port (the code's own stream URLs use 8777), whether that server started, the pref name of the
 * public IP, and the SDK key strings, left empty (the stand-in holds no key).
 */
package cn.dolit.utils.common;

public class DLString {
    public static int serverPort = 8777;
    public static boolean isDLStartSuccess;
    public static String networkIP = "networkIP";
    public static String strDolitP2pKey = "";
    public static String strDolitParseKey1 = "";
}
