/*
 * Replays one of several composables that take a text and a click callback, chosen by variant.
 * Variants 0 and 1 both call AppHelpers.labeledButton, 2 calls ItemComposables.primaryItem, 3
 * calls ItemComposables.secondaryItem, and any other value calls RowComposables.textRow. Every
 * branch passes the stored text and onClick, plus the stored changed value with its low bit set
 * through ComposerKt.updateChangedFlags.
 */
package app.ui4;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.functions.Function0;
import app.functions.Function2;

import app.util.AppHelpers;

import app.items.ItemComposables;

import app.rows.RowComposables;

public final class ComposableInvoker implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final int changed;

    /**
     * variant comes last and is stored without a check, so any value above 3, or any negative
     * value, reaches textRow.
     */
    public ComposableInvoker(String text, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Each branch only dereferences the Integer argument, through getClass or intValue, so a null
     * fails early; its value is never used, and every path returns Unit.instance.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        Integer changedValue = (Integer) changedObj;
        switch (variant) {
            case 0: {
                changedValue.getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                AppHelpers.labeledButton(text, this.onClick, composer, updatedFlags);
                break;
            }
            case 1: {
                changedValue.getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                AppHelpers.labeledButton(text, this.onClick, composer, updatedFlags);
                break;
            }
            case 2: {
                changedValue.intValue();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                ItemComposables.primaryItem(text, this.onClick, composer, updatedFlags);
                break;
            }
            case 3: {
                changedValue.intValue();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                ItemComposables.secondaryItem(text, this.onClick, composer, updatedFlags);
                break;
            }
            default: {
                changedValue.intValue();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                RowComposables.textRow(text, this.onClick, composer, updatedFlags);
                break;
            }
        }

        return Unit.instance;
    }
}
