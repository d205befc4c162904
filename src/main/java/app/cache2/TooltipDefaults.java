/*
 * Holds a tooltip size of 24 and half of it, 12.
 */
package app.cache2;

public abstract class TooltipDefaults {
    public static final float size;
    public static final float halfSize;

    static {
        float f = 24;
        size = f;
        halfSize = f / 2;
    }
}
