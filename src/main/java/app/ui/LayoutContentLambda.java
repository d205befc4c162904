/*
 * Replays a call to a3.u1_2.c later: the constructor stores all fourteen arguments, and invoke
 * passes them back in parameter order with the composer from its first argument and two flag words
 * run through d3.t_2.D. The second invoke argument must be an Integer but is otherwise ignored.
 */
package app.ui;

public final class LayoutContentLambda implements r50.d_2 {

    public final float scale;
    public final l3.d_2 content;
    public final d5.q0_2 shape;
    public final a3.y9_2 colors;
    public final t1.u_2 elevation;
    public final z3.o0_2 border;
    public final z1.w1_2 layoutFn;
    public final s3.r_2 modifier;
    public final cw.f_2 interactionSource;
    public final a3.x9 options;
    public final boolean $initial;
    public final int $changed;
    public final boolean $focused;
    public final int $default;

    /**
     * Fields are declared in a different order from these parameters; invoke follows the parameter
     * order, not the field order.
     */
    public LayoutContentLambda(boolean focused, s3.r_2 modifier, cw.f_2 interactionSource, boolean initial, l3.d_2 content, d5.q0_2 shape, z3.o0_2 border, a3.x9 options, a3.y9_2 colors, t1.u_2 elevation, float scale, z1.w1_2 layoutFn, int changed, int defaultFlags) {
        this.$focused = focused;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.$initial = initial;
        this.content = content;
        this.shape = shape;
        this.border = border;
        this.options = options;
        this.colors = colors;
        this.elevation = elevation;
        this.scale = scale;
        this.layoutFn = layoutFn;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        d3.n_2 composer = (d3.n_2) p1;
        ((Integer) p2).getClass();
        // $changed has its lowest bit forced on before conversion, while $default is converted
        // unchanged; for example, $changed 4 becomes 5 but $default 4 stays 4.
        int iUpdateChangedFlags = d3.t_2.D(this.$changed | 1);
        int iUpdateChangedFlags2 = d3.t_2.D(this.$default);
        a3.u1_2.c(this.$focused, this.modifier, this.interactionSource, this.$initial, this.content, this.shape, this.border, this.options, this.colors, this.elevation, this.scale, this.layoutFn, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return c50.f0_2.a;
    }
}
