/*
 * Gives the CPU key without reading the hardware again.
 */
package app.hardware;

import app.remote.AppConfig;

public class CpuUtils {

    /**
     * The CPU id read at start into AppConfig.NetworkInfo.cpuId.
     */
    public static String getCpuKey() {
        return AppConfig.NetworkInfo.cpuId;
    }
}
