/*
 * Holds every argument of one layout.b call so the call can be replayed later with only a composer
 * supplied. invoke casts its first argument to the composer and requires the second to be an
 * Integer, ignoring its value.
 */
package app.ui;

import lambdas.ComposeFunction3;
import predicate.util.Modifier2;

public final class ScaledLambda implements r50.d_2 {
    public final ScaledLayout layout;
    public final a3.mb_2 style;
    public final Modifier2 state;
    public final boolean enabled;
    public final ContentShape shape;
    public final r50.d_2 content;
    public final ComposeFunction3 colors;
    public final float startSize;
    public final float endSize;
    /**
     * Not a loop count here: it only feeds the changed bits passed to layout.b.
     */
    public final int count;

    public ScaledLambda(ScaledLayout layout, a3.mb_2 style, Modifier2 state, boolean enabled, ContentShape shape, r50.d_2 content, ComposeFunction3 colors, float startSize, float endSize, int count) {
        this.layout = layout;
        this.style = style;
        this.state = state;
        this.enabled = enabled;
        this.shape = shape;
        this.content = content;
        this.colors = colors;
        this.startSize = startSize;
        this.endSize = endSize;
        this.count = count;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        d3.n_2 composer = (d3.n_2) a;
        ((Integer) b).getClass();
        // count is ORed with 1 before d3.t_2.D, so bit 0 is always set; for example count 4
        // becomes 5 and count 5 stays 5.
        int changed = d3.t_2.D(count | 1);
        layout.b(style, state, enabled, shape, content, colors, startSize, endSize, composer, changed);
        return c50.f0_2.a;
    }
}
