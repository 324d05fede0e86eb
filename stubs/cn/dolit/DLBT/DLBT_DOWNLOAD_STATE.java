/*
 * Stand-in for the BT kernel's download states (native SDK, not served); the int form is the
 * ordinal, as P2PTrans.StreamInfo.getBtStatus reports it.
 */
package cn.dolit.DLBT;

public enum DLBT_DOWNLOAD_STATE {
    BTDS_QUEUED, BTDS_DOWNLOADING, BTDS_SEEDING, BTDS_PAUSED, BTDS_ERROR;

    public static DLBT_DOWNLOAD_STATE fromInteger(int state) {
        return state >= 0 && state < values().length ? values()[state] : BTDS_QUEUED;
    }

    public static String toString(DLBT_DOWNLOAD_STATE state) {
        return state.name();
    }
}
