/*
 * Replays CollectionUtils.showSimpleContent with a stored long value and flag. The stored changed
 * value goes through ComposerKt.updateChangedFlags with its low bit set.
 */
package app.ui4;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.functions.Function2;

import app.collections.CollectionUtils;

public final class SimpleInvoker implements Function2 {
    public final long value;
    public final boolean flag;
    public final int changed;

    /**
     * changed comes first here, unlike the field order; a changed value of 2 is replayed as 3.
     */
    public SimpleInvoker(int changed, long value, boolean flag) {
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();

        int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
        CollectionUtils.showSimpleContent(value, flag, composer, updatedFlags);

        return Unit.instance;
    }
}
