/*
 * Two shared float constants: a default height of 56 and a default width of 80.
 */
package app.drag;

public abstract class DefaultSizes {
    public static final float defaultHeight = 56;
    public static final float defaultWidth = 80;
}
