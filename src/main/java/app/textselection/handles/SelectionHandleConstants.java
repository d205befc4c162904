/*
 * Holds static measurements and specs for selection handles. handleStyle reads handleMinSize, so
 * handleMinSize must stay declared before it.
 */
package app.textselection.handles;

public abstract class SelectionHandleConstants {
    public static final r1.l_2 unspecifiedSize = new r1.l_2(Float.NaN, Float.NaN);
    public static final r1.w1_2 handleSpec = new r1.w1_2(new s9.j(9), new s9.j(10));
    /**
     * Places the raw bits of 0.01f in both the high and the low 32 bits.
     */
    public static final long handleMinSize = ((long) Float.floatToRawIntBits(0.01f) << 32) | (((long) Float.floatToRawIntBits(0.01f)) & 0xFFFFFFFFL);
    public static final r1.c1_2 handleStyle = new r1.c1_2(new y3.a_2(handleMinSize));

}
