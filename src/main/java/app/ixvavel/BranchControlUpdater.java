/*
 * Compose callback that redraws one of two lists using the stored modifier, items and click
 * handler. The list is chosen by kind: 0 draws the credit card list and any other value draws the
 * charging point status list. The composer and changed arguments arrive as untyped objects and are
 * cast before use. The changed value is only cast and is not passed on.
 */
package app.ixvavel;

import app.chargingstation.ui.ChargingStationUiKt;

import c50.f0_2;

import compose.CreditCardEntryRoute;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

public final class BranchControlUpdater implements r50.d_2 {
    public final int kind;
    public final r_2 modifier;
    public final List items;
    public final Function1 onItemClick;

    public BranchControlUpdater(r_2 modifier, List list, Function1 function1, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = list;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // The flags are always derived from a fixed 1, not from the incoming changed
                    // argument or the constructor's changed parameter.
                    int changed = t_2.D(1);
                    CreditCardEntryRoute.CreditCardList(this.modifier, this.items, this.onItemClick, composer, changed);
                    break;
                }
            default:
                {
                    int changed = t_2.D(1);
                    ChargingStationUiKt.ChargingPointStatusList(this.modifier, this.items, this.onItemClick, composer, changed);
                    break;
                }
        }
        return f0_2.a;
    }
}
