/*
 * Adapts a call to a3.ad_2.a.b into a three-argument composable callback. invoke receives inner
 * content, a composer and flags, works out whether the content changed, and either runs the call
 * with the stored settings or skips through R. The two variants differ only in how the text is
 * read: variant 0 casts it to String, and any other variant reads a.b from an i5.x_2.
 */
package app.ui;

public final class ComposeLambda3 implements r50.e_2 {
    public final int variant;
    /**
     * Must be a String for variant 0 and an i5.x_2 otherwise. The wrong type throws
     * ClassCastException in invoke.
     */
    public final Object text;
    public final boolean enabled;
    public final boolean singleLine;
    public final i5.g0_2 transformation;
    public final hs.c_2 interactionSource;
    public final boolean error;
    public final r50.d_2 firstSlot;
    public final r50.d_2 secondSlot;
    public final z3.o0_2 shape;
    public final a3.xc_2 colors;

    public ComposeLambda3(Object text, boolean enabled, boolean singleLine, i5.g0_2 transformation, hs.c_2 interactionSource, boolean error, r50.d_2 firstSlot, r50.d_2 secondSlot, z3.o0_2 shape, a3.xc_2 colors, int variant) {
        this.variant = variant;
        this.text = text;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.transformation = transformation;
        this.interactionSource = interactionSource;
        this.error = error;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.shape = shape;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object contentArg, Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0: {
                r50.d_2 innerContent = (r50.d_2) contentArg;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = ((Number) flagsArg).intValue();
                // When flags bits 2 and 4 are both clear, the composer is asked whether
                // innerContent changed, and 4 or 2 is ORed in. For example, flags 0 with changed
                // content become 4, and 4 & 0x13 is 0, not 18, so the body runs. Flags 0x10 with
                // unchanged content become 0x12, which equals 18, so O may skip.
                if ((flags & 6) == 0) {
                    flags |= ((d3.s_2) composer).h(innerContent) ? 4 : 2;
                }
                boolean changed = (flags & 0x13) != 18;
                int force = flags & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(force, changed)) {
                    // flags << 3 & 0x70 moves the bits computed for innerContent up three places,
                    // so 4 becomes 0x20, lining them up with innerContent as the second argument.
                    // The two trailing nulls are fixed.
                    a3.ad_2.a.b((String) this.text, innerContent, this.enabled, this.singleLine, this.transformation, this.interactionSource, this.error, this.firstSlot, this.secondSlot, this.shape, this.colors, null, null, composerImpl, flags << 3 & 0x70);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            default: {
                r50.d_2 innerContent = (r50.d_2) contentArg;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = ((Number) flagsArg).intValue();
                if ((flags & 6) == 0) {
                    flags |= ((d3.s_2) composer).h(innerContent) ? 4 : 2;
                }
                boolean changed = (flags & 0x13) != 18;
                int force = flags & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(force, changed)) {
                    // Same as variant 0, except the text passed on is read from the i5.x_2 value's
                    // a.b.
                    a3.ad_2.a.b(((i5.x_2) this.text).a.b, innerContent, this.enabled, this.singleLine, this.transformation, this.interactionSource, this.error, this.firstSlot, this.secondSlot, this.shape, this.colors, null, null, composerImpl, flags << 3 & 0x70);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
        }
    }
}
