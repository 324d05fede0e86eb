/*
 * Stand-in for vlayout's SingleLayoutHelper (served only on the old support library): one
 * full-width item.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class SingleLayoutHelper extends LayoutHelper {
}
