/*
 * Stand-in for the toast library (not served): the style a toast is shown with.
 */
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();
}
