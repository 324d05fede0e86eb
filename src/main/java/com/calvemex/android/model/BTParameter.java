/*
 * Holds a serializable parameter set: a tracker string, a default speed index and a list of
 * DlcnfDTO entries, each bundling speed values, connection limits and udp/dht integers. Fields are
 * public, so callers may assign them directly or read them through the plain getters.
 */
package com.calvemex.android.model;

import java.io.Serializable;
import java.util.List;

public class BTParameter implements Serializable {

    public String tracker;
    public int defaultspeedindex;

    public List<DlcnfDTO> getDlcnf() {
        return dlcnf;
    }

    public String getTracker() {
        return tracker;
    }

    public int getDefaultspeedindex() {
        return defaultspeedindex;
    }

    /**
     * Stays null unless a caller or a deserializer assigns it; nothing in this class creates the
     * list.
     */
    public List<DlcnfDTO> dlcnf;

    public static class DlcnfDTO implements Serializable{
        public int dht;
        public int udp;

        public int getSpeedindex() {
            return speedindex;
        }

        public int speedindex;

        public int getDht() {
            return dht;
        }

        public String speedtype;

        public int getUdp() {
            return udp;
        }

        public int getUpspeed() {
            return upspeed;
        }

        public int getDlspeed() {
            return dlspeed;
        }

        /**
         * Reads the same maxtotalconn field as getMaxtotalconn below, so both names always return
         * the same value.
         */
        public int getmMaxtotalconn() {
            return maxtotalconn;
        }

        public int getMaxtotalconn() {
            return maxtotalconn;
        }
        public int getMaxhalfopenconn() {
            return maxhalfopenconn;
        }

        public String getSpeedtype() {
            return speedtype;
        }

        public int upspeed;
        public int dlspeed;
        public int maxtotalconn;
        public int maxhalfopenconn;
        /**
         * Has no getter, so it is read as a public field.
         */
        public int p2spspeed;

        /**
         * Sets only speedtype; every numeric field keeps its default of 0.
         */
        public DlcnfDTO(String speedtype) {
            this.speedtype = speedtype;
        }
        /**
         * Sets the two connection limits and the udp/dht values; speedtype stays null and every
         * speed field stays 0.
         */
        public DlcnfDTO(int maxtotalconn, int maxhalfopenconn, int udp, int dht) {
            this.maxtotalconn = maxtotalconn;
            this.maxhalfopenconn = maxhalfopenconn;
            this.udp = udp;
            this.dht = dht;
        }
    }
}
