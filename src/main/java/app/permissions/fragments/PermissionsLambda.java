/*
 * Holds a callback and a view model so that ChargingScreensKt.PermissionsScreen can be called
 * later as a composable two-argument function.
 */
package app.permissions.fragments;

import app.charging6.ChargingScreensKt;

import com.bravara.lib.mobile_ui.user.permissions.PermissionsFragmentViewModel;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionsLambda implements Function2 {

    /**
     * Only kind, callback and permissionsModel are stored.
     */
    public PermissionsLambda(r50.a_2 callback, PermissionsFragmentViewModel permissionsModel,
                             int i, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.permissionsModel = permissionsModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        n_2 $composer = (n_2) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so the value of kind does not change what happens.
        switch (kind) {
            case 0:
                // The incoming integer is ignored. The changed flags are always t_2.D(1).
                ChargingScreensKt.PermissionsScreen(this.callback, this.permissionsModel, $composer, t_2.D(1));
                return Unit.INSTANCE;
            default:
                ChargingScreensKt.PermissionsScreen(this.callback, this.permissionsModel, $composer, t_2.D(1));
                return Unit.INSTANCE;
        }
    }
    public final r50.a_2 callback;
    public final PermissionsFragmentViewModel permissionsModel;
    public final int kind;
}
