/*
 * Renders a button whose click handler is a debounced SingleTapAction. On each invoke it reuses
 * the handler stored in the composer or builds a new one, then passes it to m9_2.k with the
 * modifier, enabled flag, colors, interaction source and content. lastTapTime is handed to every
 * handler it builds, so the debounce window outlives any single handler instance.
 */
package app.invoice.ui3;

import app.ui.m9_2;
import app.ui.w5_2;

import app.coroutines2.z0_2;

public final class SingleTapButtonContent implements r50.d_2 {
    public final long debounceMillis;
    public final r50.a_2 onClick;
    public final s3.r_2 modifier;
    public final boolean enabled;
    public final w5_2 colors;
    public final hs.c_2 interactionSource;
    public final l3.d_2 content;
    public final z0_2 lastTapTime;

    public SingleTapButtonContent(long debounceMillis, r50.a_2 onClick, s3.r_2 modifier, boolean enabled, w5_2 colors, hs.c_2 interactionSource, l3.d_2 content, z0_2 lastTapTime) {
        this.debounceMillis = debounceMillis;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.lastTapTime = lastTapTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        int changed = (Integer) obj2;
        d3.s_2 composerImpl = (d3.s_2) composer;
        // Whether the button is drawn depends on the low two bits of changed. When this check
        // fails, the else branch calls R and nothing is drawn.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            long debounce = this.debounceMillis;
            boolean changedInstance = composerImpl.e(debounce);
            r50.a_2 onClickAction = this.onClick;
            boolean invalid = changedInstance | composerImpl.f(onClickAction);
            // Remembers the debounced click handler across recompositions.
            Object value = composerImpl.L();
            // A new handler is built when debounceMillis or onClick compare as changed, or when
            // the stored value is d3.m_2.a. lastTapTime is not part of this check, so a new holder
            // alone does not rebuild the handler.
            if (invalid || value == d3.m_2.a) {
                SingleTapAction singleTapAction = new SingleTapAction(debounce, onClickAction, this.lastTapTime, 1);
                composerImpl.j0(singleTapAction);
                value = singleTapAction;
            }
            m9_2.k((r50.a_2) value, this.modifier, this.enabled, this.colors, this.interactionSource, null, this.content, composerImpl, 0, 32);
        } else {
            composerImpl.R();
        }
        return c50.f0_2.a;
    }
}
