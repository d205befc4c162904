/*
 * Draws one row of a lazy list by taking the entry at the given index of the captured items and
 * showing it as a cleared marker or as an event row in the captured colors. The caller's change
 * flags are completed by asking the composer about the scope and the index. The combined flags
 * decide between composing the row and skipping its group.
 */
package app.debug.tracking;

import app.core.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

import app.dispatch5.StringBuilderUtils;
import app.dispatch2.LazyListModifiers;

import app.analytics.ClearMarker;
import app.analytics.TrackedEvent;

import app.functions.ComposeFunction4;

import java.util.List;

public final class ColoredListLambda implements ComposeFunction4 {
    /**
     * Entries must be ClearMarker or TrackedEvent, because any other type makes invoke throw.
     */
    public final List items;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long surfaceColor;
    public final long onSurfaceColor;
    public final long outlineColor;
    public final long errorColor;

    public ColoredListLambda(List items, long primaryColor, long secondaryColor, long tertiaryColor, long surfaceColor, long onSurfaceColor, long outlineColor, long errorColor) {
        this.items = items;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.surfaceColor = surfaceColor;
        this.onSurfaceColor = onSurfaceColor;
        this.outlineColor = outlineColor;
        this.errorColor = errorColor;
    }

    @Override
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        LazyListModifiers scope = (LazyListModifiers) scopeObj;
        int index = ((Number) indexObj).intValue();
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        int flags;
        // Mask 6 holds the caller's change state for the scope. When both bits are clear, the
        // composer is asked and the flags get 4 if the scope changed or 2 if it did not.
        if ((changed & 6) == 0) {
            flags = (((ComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // Mask 48 does the same for the index, using 32 or 16. For example, changed = 0 with both
        // arguments unchanged gives flags 2 | 16 = 18.
        if ((changed & 48) == 0) {
            flags |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128. Only the value 146 (bits 2, 16 and 128 set, bit 1
        // clear) gives false, so the flags 18 from above give true.
        boolean shouldRun = (flags & 147) != 146;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(flags & 1, shouldRun)) {
            // List.get throws IndexOutOfBoundsException for an index outside the list.
            Object entry = this.items.get(index);
            // Each branch nests its own keyed group inside this outer one, so both end calls are
            // needed to keep the groups balanced.
            composerImpl.startReplaceGroup(1039225384);
            if (entry instanceof ClearMarker) {
                composerImpl.startReplaceGroup(-382116666);
                TrackingScreenKt.ClearedMarker((ClearMarker) entry, this.primaryColor, composerImpl, 0);
                composerImpl.end(false);
            } else if (entry instanceof TrackedEvent) {
                composerImpl.startReplaceGroup(-382109602);
                TrackingScreenKt.EventRow((TrackedEvent) entry, this.secondaryColor, this.tertiaryColor, this.surfaceColor, this.onSurfaceColor, this.outlineColor, this.surfaceColor, this.errorColor, composerImpl, 0);
                composerImpl.end(false);
            } else {
                throw StringBuilderUtils.noMatchingBranch(composerImpl, -382118597, false);
            }
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
