/*
 * Holds integer IDs for mipmap image resources as compile-time constants, with no logic or state.
 */
package com.android.hxl.adlibray;

public final class R$mipmap {

    public static final int ad_default_img = 2131755008;

    public static final int ic_cancel_popup = 2131755009;

    public static final int ic_nodata_reminder = 2131755011;

    public static final int image_disable = 2131755029;

    public static final int image_loading = 2131755030;

    public static final int pic_loading = 2131755045;
}
