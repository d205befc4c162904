/*
 * Holds fixed groups of attribute ids as public static int arrays, with no methods or instances of
 * its own. Within every array the ids run in ascending numeric order, so anything that reads them
 * by position depends on both that order and each array's length.
 */
package app.callbacks;

/** Styleable attribute id arrays. */
public abstract class AttributeIds {
    public static final int[] pairAttrs = { 2130969829, 2130969830 };
    public static final int[] tripleAttrs = { 2130968713, 2130968714, 2130968715 };
    /**
     * Twenty-five ids in ascending order; the first three are much smaller numbers than the rest.
     */
    public static final int[] mainAttrs = {
        16843039,
        16843040,
        16843840,
        2130968676,
        2130968702,
        2130968703,
        2130968704,
        2130968705,
        2130968706,
        2130968707,
        2130968709,
        2130968710,
        2130968711,
        2130968712,
        2130969238,
        2130969520,
        2130969521,
        2130969522,
        2130969703,
        2130969705,
        2130969706,
        2130969710,
        2130969886,
        2130969897,
        2130969911
    };
    public static final int[] cardAttrs = { 2130968936 };
    public static final int[] buttonAttrs = { 2130969085, 2130969098, 2130969325, 2130969326, 2130969327, 2130970148, 2130970210 };
    public static final int[] chipAttrs = { 2130968745, 2130968756, 2130969255, 2130969330, 2130969331, 2130969370, 2130969910, 2130969912 };
    public static final int[] tabAttrs = { 2130969269, 2130969320 };
    public static final int[] sliderAttrs = { 2130969598, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130970184 };
    public static final int[] dividerAttrs = { 2130968652 };
}
