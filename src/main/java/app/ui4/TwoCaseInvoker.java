/*
 * Replays one of two composables that take only a boolean: variant 0 calls
 * CollectionUtils.showFlag, and any other value calls ChargeMapFilterComposablesKt.filterToggle.
 * Both pass the stored changed value with its low bit set through ComposerKt.updateChangedFlags.
 */
package app.ui4;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.functions.Function2;

import app.collections.CollectionUtils;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

public final class TwoCaseInvoker implements Function2 {
    public final int variant;
    public final boolean flag;
    public final int changed;

    /**
     * changed comes first and variant second; a variant of 1, 5 or -1 selects filterToggle.
     */
    public TwoCaseInvoker(int changed, int variant, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * The Integer argument is only dereferenced, so a null fails before either call.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        Integer changedValue = (Integer) changedObj;

        switch (variant) {
            case 0: {
                changedValue.intValue();

                int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                CollectionUtils.showFlag(flag, composer, updatedFlags);
                break;
            }
            default: {
                changedValue.getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                ChargeMapFilterComposablesKt.filterToggle(flag, composer, updatedFlags);
                break;
            }
        }

        return Unit.instance;
    }
}
