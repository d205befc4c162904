/*
 * Replays one of three composables that take a long value and a payload, chosen by variant.
 * Variant 0 calls CollectionUtils.bindPayload and variant 1 calls ScreenComposablesKt.colorBox,
 * both with a Modifier2 payload; any other value calls ComposeUtilsKt.coloredLabel with a String
 * payload. The payload field is untyped, so a payload that does not match the variant fails with
 * ClassCastException only when invoke runs.
 */
package app.ui4;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import predicate.util.Modifier2;

import app.functions.Function2;

import app.collections.CollectionUtils;

import profile.ComposeUtilsKt;

import app.ui.screens2.ScreenComposablesKt;

public final class TypedInvoker implements Function2 {
    public final int variant;
    public final long value;
    public final Object payload;
    public final int changed;

    /**
     * Fixes variant 0, so its Modifier2 payload always goes to bindPayload.
     */
    public TypedInvoker(int changed, long value, Modifier2 payload) {
        variant = 0;
        this.value = value;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0: {
                Modifier2 payload = (Modifier2) this.payload;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                // bindPayload and colorBox take the flags first and the payload last, while
                // coloredLabel takes the payload first and the flags last.
                CollectionUtils.bindPayload(ComposerKt.updateChangedFlags(changed | 1), this.value, composer, payload);
                break;
            }
            case 1: {
                Modifier2 payload = (Modifier2) this.payload;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                ScreenComposablesKt.colorBox(ComposerKt.updateChangedFlags(changed | 1), this.value, composer, payload);
                break;
            }
            default: {
                String payload = (String) this.payload;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                ComposeUtilsKt.coloredLabel(payload, this.value, composer, updatedFlags);
                break;
            }
        }

        return Unit.instance;
    }

    /**
     * This general constructor takes variant last, and nothing checks the payload type against it.
     */
    public TypedInvoker(Object payload, long value, int changed, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.value = value;
        this.changed = changed;
    }
}
