/*
 * Holds the arguments of one action-button call and replays them. Each invoke casts the first
 * argument to a Composer and calls ComposableHelpers.actionButton with the stored values, the
 * stored changed value with its low bit set, and changedMask as stored.
 */
package app.storage;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import predicate.util.Modifier2;

import app.functions.Function0;
import app.functions.Function2;

import app.ui.compose5.ComposableHelpers;

public final class ActionWrapper implements Function2 {
    public final Modifier2 modifier;
    public final Integer count;
    public final long color;
    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    public final int changed;
    public final int changedMask;
    
    public ActionWrapper(Modifier2 modifier, Integer count, long color, boolean enabled, String label, Function0 onClick, int changed, int changedMask) {
        this.modifier = modifier;
        this.count = count;
        this.color = color;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * The Integer argument is only cast and dereferenced, so a null or non-Integer fails here; its
     * value never reaches actionButton.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();

        // The low bit is set before ComposerKt.updateChangedFlags rewrites the value: a stored 4
        // becomes 5, and a stored 5 stays 5.
        int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
        ComposableHelpers.actionButton(modifier, count, this.color, enabled, label, onClick, composer, updatedFlags, this.changedMask);
        return Unit.instance;
    }
}
