/*
 * Returns the MAC of the first non-loopback interface with a six-byte hardware address, or
 * DEFAULT_MAC when none is found or listing the interfaces fails.
 */
package app.device;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacAddress {
    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = nif.getHardwareAddress();
                if (nif.isLoopback() || address == null || address.length != 6) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    // For a Byte, %02x prints a negative value in its unsigned form, so each part
                    // is two hex digits; e.g. -1 gives "ff".
                    mac.append(String.format("%02x", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }
}
