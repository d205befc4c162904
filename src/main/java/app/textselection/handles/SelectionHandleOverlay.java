/*
 * Function2 that calls oz.b_2.c with the captured provider, flags, color spec, position, alpha and
 * modifier, using the composer it receives, and then returns Unit.
 */
package app.textselection.handles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandleOverlay implements Function2 {
    public final SelectionOffsetProvider positionProvider;
    public final boolean enabled;
    public final o5.j colorSpec;
    public final boolean visible;
    public final long position;
    public final float alpha;
    public final s3.r_2 modifier;
    public final int changedBits;


    public SelectionHandleOverlay(SelectionOffsetProvider positionProvider, boolean enabled, o5.j colorSpec, boolean visible, long position, float alpha, s3.r_2 modifier, int changedBits) {
        this.positionProvider = positionProvider;
        this.enabled = enabled;
        this.colorSpec = colorSpec;
        this.visible = visible;
        this.position = position;
        this.alpha = alpha;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        // changedBits | 1 sets the low bit before d3.t_2.D, so a stored 4 reaches D as 5. The
        // stored fields are passed in the order oz.b_2.c declares its parameters.
        oz.b_2.c(this.positionProvider, this.enabled, this.colorSpec, this.visible, this.position, this.alpha, this.modifier, composer, d3.t_2.D(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
