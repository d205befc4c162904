/*
 * Holds toggle arguments and, on invoke, calls ToggleContentRenderer.render with them, the
 * composer and D(1).
 */
package app.ui;

public final class ToggleContentLambda implements r50.d_2 {
    public final boolean first;
    public final r50.a_2 action;
    public final s3.r_2 modifier;
    public final boolean second;
    public final LongQuad longQuad;

    /**
     * The changed parameter is not stored, and invoke passes D(1) whatever value was given here.
     */
    public ToggleContentLambda(boolean first, r50.a_2 action, s3.r_2 modifier, boolean second, LongQuad longQuad, int changed) {
        this.first = first;
        this.action = action;
        this.modifier = modifier;
        this.second = second;
        this.longQuad = longQuad;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        d3.n_2 composer = (d3.n_2) composerObject;
        ((Integer) changedObject).getClass();
        ToggleContentRenderer.render(this.first, this.action, this.modifier, this.second, this.longQuad, composer, d3.t_2.D(1));
        return c50.f0_2.a;
    }
}
