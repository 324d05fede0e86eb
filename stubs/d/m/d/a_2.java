/*
 * Stand-in for the toast library (not served): the style a toast is shown with.
 */
package d.m.d;

public interface a_2 {
    int getGravity();

    int getXOffset();

    int getYOffset();
}
