/*
 * Captures all arguments of one a3.m8.a call and replays that call each time it is invoked with a
 * composer, so the same composable can run again with identical inputs. The incoming flags are
 * unboxed but not used. The stored changedFlags with its lowest bit set, passed through d3.t_2.D,
 * go to the callee instead.
 */
package app.ui;

public final class ComposableInvoker implements r50.d_2 {
    public final z1.v2 insets;
    public final s3.r_2 modifier;
    public final z3.o0_2 shape;
    public final long firstColor;
    public final long secondColor;
    public final float elevation;
    public final b3.v0_2 style;
    public final l3.d_2 content;
    /**
     * Kept unchanged across replays. Only the lowest bit is added at call time.
     */
    public final int changedFlags;

    public ComposableInvoker(z1.v2 insets, s3.r_2 modifier, z3.o0_2 shape, long firstColor, long secondColor, float elevation, b3.v0_2 style, l3.d_2 content, int changedFlags) {
        this.insets = insets;
        this.modifier = modifier;
        this.shape = shape;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.elevation = elevation;
        this.style = style;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        d3.n_2 composer = (d3.n_2) composerArg;
        ((Integer) flagsArg).intValue();
        a3.m8.a(this.insets, this.modifier, this.shape, this.firstColor, this.secondColor, this.elevation, this.style, this.content, composer, d3.t_2.D(this.changedFlags | 1));
        return c50.f0_2.a;
    }
}
