/*
 * Stand-in for the playerbase player framework (not served): its log switch.
 */
package com.kk.taurus.playerbase.log;

public class PLog {
    public static boolean LOG_OPEN;
}
