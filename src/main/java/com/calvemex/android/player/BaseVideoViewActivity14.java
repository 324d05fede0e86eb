package com.calvemex.android.player;

/**
 * The detail page under the name the search results and the third favourites screen open.
 */
public class BaseVideoViewActivity14 extends BaseVideoViewActivity {
}
