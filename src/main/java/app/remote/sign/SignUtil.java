/*
 * Builds two request signatures for one UTC time string by hashing it with device identifiers.
 * Both are digests of the same time, each with a different suffix appended.
 */
package app.remote.sign;

import android.util.Pair;

import app.auth.MD5Utils;
import app.hardware.CpuUtils;
import app.remote.AppConfig;

public class SignUtil {

    /**
     * first ("ss") signs the time with the MAC, second ("ks") signs it with the CPU key.
     */
    public static Pair<String, String> sign(String utc) {
        String ss = MD5Utils.digest(utc + AppConfig.NetworkInfo.mac);
        String ks = MD5Utils.digest(utc + CpuUtils.getCpuKey());
        return new Pair<>(ss, ks);
    }
}
