/*
 * Stand-in for the P2P SDK's shared settings (native SDK, not served): the local stream server's
 * port.
 */
package cn.dolit.utils.common;

public class DLString {
    public static int serverPort;
}
