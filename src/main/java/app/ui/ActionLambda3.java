/*
 * Replays one composable call later: the constructor captures every argument, and invoke calls
 * a3.r4_2.a with them, plus the composer from its first argument and the stored $changed flags.
 * The second argument must be an Integer, because the cast on it throws otherwise, but its value
 * is never used.
 */
package app.ui;

public final class ActionLambda3 implements r50.d_2 {

    public final r50.d_2 topBar;
    public final float textSize;
    public final r50.d_2 modifier;
    public final s3.r_2 marginPx;
    public final l3.d_2 borderWidth;
    public final a3.w2 interactionSource;
    public final r50.d_2 content;
    public final d5.q0_2 elevation;
    public final int $changed;

    public ActionLambda3(s3.r_2 marginPx, r50.d_2 topBar, r50.d_2 modifier, r50.d_2 content, a3.w2 interactionSource, d5.q0_2 elevation, float textSize, l3.d_2 borderWidth, int changed) {
        this.marginPx = marginPx;
        this.topBar = topBar;
        this.modifier = modifier;
        this.content = content;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.textSize = textSize;
        this.borderWidth = borderWidth;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        d3.n_2 composer = (d3.n_2) p1;
        ((Integer) p2).getClass();
        // ORing 1 into $changed sets its lowest bit before d3.t_2.D sees it, so 6 is passed as 7
        // and 7 stays 7.
        a3.r4_2.a(this.marginPx, this.topBar, this.modifier, this.content, this.interactionSource, this.elevation, this.textSize, this.borderWidth, composer, d3.t_2.D(this.$changed | 1));
        return c50.f0_2.a;
    }
}
