/*
 * Stand-in for the playerbase player framework (not served): its player config, the decoder
 * plans by id, the default plan, and the play-record and network-event switches.
 */
package com.kk.taurus.playerbase.config;

import android.util.SparseArray;

import com.kk.taurus.playerbase.entity.DecoderPlan;

public class PlayerConfig {
    /**
     * Starts empty in this stub, so a default id with no added plan gives null. PlayerBase
     * registers the Android MediaPlayer plan under id 0 from the start.
     */
    private static final SparseArray<DecoderPlan> plans = new SparseArray<>();
    private static int defaultPlanId;
    private static boolean playRecord;
    private static boolean defaultNetworkEventProducer;

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        defaultNetworkEventProducer = use;
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        plans.put(plan.getIdNumber(), plan);
    }

    public static void playRecord(boolean open) {
        playRecord = open;
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static DecoderPlan getPlan(int planId) {
        return plans.get(planId);
    }

    public static int getDefaultPlanId() {
        return defaultPlanId;
    }

    public static boolean isPlayRecordOpen() {
        return playRecord;
    }
}
