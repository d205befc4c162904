/*
 * Replays a3.s_2.a with the stored sheet arguments when invoked with a composer, then returns the
 * unit value. The second argument must be an Integer and is otherwise ignored.
 */
package app.ui;

public final class SheetContentLambda implements r50.d_2 {

    public final boolean $enabled;
    public final float $maxHeight;
    public final l3.d_2 $content;
    public final long $sheetMaxWidth;
    public final s3.r_2 $modifier;
    public final r50.a_2 $shape;
    public final t1.u1_2 $colors;
    public final long $elevation;
    public final float $minHeight;
    public final z3.o0_2 $textStyle;
    public final u5.e0_2 $contentPadding;
    /**
     * Forwarded unconverted as the last argument of a3.s_2.a.
     */
    public final int $$default;

    // changed is not stored; invoke passes fixed flags instead.
    public SheetContentLambda(boolean enabled, r50.a_2 shape, s3.r_2 modifier, long elevation, t1.u1_2 colors, u5.e0_2 contentPadding, z3.o0_2 textStyle, long sheetMaxWidth, float maxHeight, float minHeight, l3.d_2 content, int changed, int defaultFlags) {
        this.$enabled = enabled;
        this.$shape = shape;
        this.$modifier = modifier;
        this.$elevation = elevation;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$textStyle = textStyle;
        this.$sheetMaxWidth = sheetMaxWidth;
        this.$maxHeight = maxHeight;
        this.$minHeight = minHeight;
        this.$content = content;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        d3.n_2 composer = (d3.n_2) p1;
        ((Integer) p2).getClass();
        // The constant 49 goes through d3.t_2.D on every call, so the result never depends on
        // caller flags. The call's arguments follow the constructor's parameter order, not the
        // field declaration order.
        int iUpdateChangedFlags = d3.t_2.D(49);
        a3.s_2.a(this.$enabled, this.$shape, this.$modifier, this.$elevation, this.$colors, this.$contentPadding, this.$textStyle, this.$sheetMaxWidth, this.$maxHeight, this.$minHeight, this.$content, composer, iUpdateChangedFlags, this.$$default);
        return c50.f0_2.a;
    }
}
