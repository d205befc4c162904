/*
 * Holds a single float constant equal to zero.
 */
package app.ui;

public abstract class ZeroDimens {

    public static final float zero = 0;
}
