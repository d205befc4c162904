/*
 * Captures the full argument list for SurfaceContentRenderer.render and replays it on invoke with
 * the supplied composer. The second invoke argument is only checked as an Integer and is otherwise
 * ignored.
 */
package app.ui;

public final class SurfaceContentLambda implements r50.d_2 {
    public final r50.a_2 first;
    public final s3.r_2 second;
    public final ConditionalSuspender conditionalSuspender;
    public final float primaryValue;
    public final boolean enabled;
    public final z3.o0_2 shape;
    public final long firstColor;
    public final long secondColor;
    public final float secondaryValue;
    public final long thirdColor;
    public final r50.d_2 firstSlot;
    public final r50.d_2 secondSlot;
    public final IndicationSource indicationSource;
    public final l3.d_2 content;
    public final int changed;
    public final int defaults;

    /**
     * Stores every argument unchanged. changed and defaults are kept separate because invoke
     * adjusts only changed.
     */
    public SurfaceContentLambda(r50.a_2 first, s3.r_2 second, ConditionalSuspender conditionalSuspender, float primaryValue, boolean enabled, z3.o0_2 shape, long firstColor, long secondColor, float secondaryValue, long thirdColor,
            r50.d_2 firstSlot, r50.d_2 secondSlot, IndicationSource indicationSource, l3.d_2 content, int changed, int defaults) {
        this.first = first;
        this.second = second;
        this.conditionalSuspender = conditionalSuspender;
        this.primaryValue = primaryValue;
        this.enabled = enabled;
        this.shape = shape;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.secondaryValue = secondaryValue;
        this.thirdColor = thirdColor;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.indicationSource = indicationSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        d3.n_2 composer = (d3.n_2) composerObject;
        ((Integer) changedObject).getClass();
        // changed is ORed with 1 before D, while defaults passes through untouched. For example,
        // changed 6 becomes D(7).
        int updatedChanged = d3.t_2.D(this.changed | 1);
        // Argument order must match render's: composer and the updated changed follow content, and
        // defaults comes last.
        SurfaceContentRenderer.render(this.first, this.second, this.conditionalSuspender, this.primaryValue, this.enabled, this.shape, this.firstColor, this.secondColor, this.secondaryValue, this.thirdColor, this.firstSlot, this.secondSlot, this.indicationSource, this.content, composer, updatedChanged, this.defaults);
        return c50.f0_2.a;
    }
}
