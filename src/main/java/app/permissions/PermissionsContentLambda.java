/*
 * Two-argument composable callback that forwards a stored modifier, three actions and stored flags
 * to one of two button rows chosen by mode. Mode 0 draws the permission main buttons and any other
 * mode draws the tariff cancellation buttons. Each call receives a Composer and an Integer and
 * returns Unit.
 */
package app.permissions;

import functions.Function0;
import functions.Function2;

import permissionsui.PermissionsScreens;

import runtime.ComposeUtils;
import app.coroutines2.Composer;

import stdlib.Unit;

import tariffs.TariffViews;

import app.legaldocument.UiModifier;

public final class PermissionsContentLambda implements Function2 {
    public final int mode;
    public final UiModifier modifier;
    public final Function0 onDone;
    public final Function0 onCancel;
    public final Function0 onAction;
    /**
     * Changed flags captured at construction; these, not the per-call Integer, are what reach the
     * child call.
     */
    public final int flags;

    public PermissionsContentLambda(UiModifier modifier, Function0 onDone, Function0 onCancel, Function0 onAction, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Bit 0 is forced on in the stored flags before updateChangedFlags derives the
                // value handed to the child; the same is done in the other branch.
                int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                PermissionsScreens.PermissionMainButtons(modifier, onDone, onCancel, onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                ((Integer) object2).getClass();
                int updatedFlags2 = ComposeUtils.updateChangedFlags(this.flags | 1);
                TariffViews.TariffCancellationButtons(modifier, onDone, onCancel, onAction, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
