/*
 * Holds the arguments of one a3.u1_2.a call so it can be replayed with a composer. invoke casts
 * its first argument to the composer and requires the second to be an Integer, passing the source,
 * transform, times, fraction and modifier through unchanged.
 */
package app.ui;

import app.layout2.ContentAlignment;

public final class TransitionLambda implements r50.d_2 {
    public final l3.d_2 source;
    public final d5.q0_2 transform;
    public final long from;
    public final long to;
    public final long durationMillis;
    public final float fraction;
    public final ContentAlignment modifier;

    public TransitionLambda(l3.d_2 source, d5.q0_2 transform, long from, long to,
                            long durationMillis, float fraction, ContentAlignment modifier, int changed) {
        this.source = source;
        this.transform = transform;
        this.from = from;
        this.to = to;
        this.durationMillis = durationMillis;
        this.fraction = fraction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        d3.n_2 composer = (d3.n_2) a;
        ((Integer) b).getClass();
        // The constructor's changed argument is never stored, so the changed bits always come from
        // the constant 1.
        int changed = d3.t_2.D(1);
        a3.u1_2.a(source, transform, from, to, durationMillis, fraction, modifier, composer, changed);
        return c50.f0_2.a;
    }
}
