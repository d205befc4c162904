/*
 * Holds the arguments of one ComposableActionRunner.AnimateStep call and replays that call, with
 * the Composer passed in, every time invoke runs.
 */
package app.drag;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import core.Unit;
import functions.Function2;
import predicate.util.Modifier2;

public final class AnimateStepAction implements Function2 {
    public final Modifier2 animationSpec;
    public final long endOffset;
    public final boolean enabled;
    public final int flags;
    public final long startOffset;
    public final PagerDragState state;

    public AnimateStepAction(boolean enabled, PagerDragState pagerDragState, Modifier2 animationSpec, long startOffset, long endOffset, int flags) {
        this.enabled = enabled;
        this.state = pagerDragState;
        this.animationSpec = animationSpec;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flags = flags;
    }

    /**
     * The second argument is checked only for null, since getClass() throws on null, and its value
     * is otherwise ignored; flags gets its lowest bit set before ComposerKt.normalizeFlags, and
     * Unit.INSTANCE is returned after the step runs.
     */
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int normalizeFlags = ComposerKt.normalizeFlags(this.flags | 1);
        ComposableActionRunner.AnimateStep(this.enabled, this.state, this.animationSpec, this.startOffset, this.endOffset, composer, normalizeFlags);
        return Unit.INSTANCE;
    }
}
