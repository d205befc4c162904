/*
 * Replays CollectionUtils.setOffsetContent with a stored offset, enabled switch and colour lambda
 * each time invoke runs with a Composer. The stored changed value gets its low bit set and goes
 * through ComposerKt.updateChangedFlags, extra is passed last as stored, and the Integer argument
 * is only dereferenced.
 */
package app.ui4;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.lambda.ComposableLambda;

import app.functions.Function2;

import app.collections.CollectionUtils;

public final class OffsetInvoker implements Function2 {
    public final long offset;
    public final boolean enabled;
    public final ComposableLambda colors;
    public final int changed;
    public final int extra;

    public OffsetInvoker(long offset, boolean enabled, ComposableLambda colors, int changed, int extra) {
        this.offset = offset;
        this.enabled = enabled;
        this.colors = colors;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();

        int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
        CollectionUtils.setOffsetContent(offset, enabled, this.colors, composer, updatedFlags, extra);

        return Unit.instance;
    }
}
