/*
 * Stand-in for the BT kernel's start parameters (native SDK, not served).
 */
package cn.dolit.DLBT;

public class DLBT_KERNEL_START_PARAM {
    public int startPort;
    public int endPort;
    public int bVODMode;
}
