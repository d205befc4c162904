/*
 * Two color space constants: SRGB, then DISPLAY_P3, in ordinal order.
 */
package imaging.cache;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3;
}
