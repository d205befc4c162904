/*
 * Sends a three-argument invoke to one of many item and button content functions, picked by the
 * $id given at construction. Each case casts the first argument to the receiver type its target
 * takes. It passes the n_2 composer and the Integer flags through unchanged and returns the
 * target's result. Cases 0 and 1 invoke objects returned by getters on
 * ChargingStationComposables.INSTANCE instead of calling a static method.
 */
package app.chargingstation;

import animation.AnimatedScope;

import app.zennera.ChargingPointComposables;

import app.coroutines4.NoticeContent;

import app.databank.streetselection.StreetSelectionComposables;

import app.debug.DebugComposables;

import app.debug.tracking.CardListComposables;

import app.dispatch2.LazyListModifiers;

import app.permissions4.EmptyStateItems;

import app.poi.ItemLambdas;

import app.route.HalfButtonContent;

import app.ui.PageNavigator;

import app.coroutines2.n_2;

import nointernet.NoInternetComposables;

import startcharging.OutstandingAmountSheet;

import ui.scaffold.ScaffoldContent;

import app.layout2.f2_2;
import app.layout2.w1_2;

public final class ComposableFactory implements r50.e_2 {
    /**
     * Fixed per instance; ids 0 through 19 have their own cases and every other value goes to the
     * default.
     */
    public final int $id;

    public ComposableFactory(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke(Object var1, Object var2, Object var3) {
        // Receiver types differ by id (LazyListModifiers, f2_2, w1_2, r50.a_2, PageNavigator,
        // AnimatedScope), so a first argument of the wrong type for the id fails with
        // ClassCastException.
        switch ($id) {
            case 0:
                return ChargingStationComposables.INSTANCE.getFirstItem().invoke((LazyListModifiers) var1, (n_2) var2,
                        (Integer) var3);
            case 1:
                return ChargingStationComposables.INSTANCE.getSecondItem().invoke((LazyListModifiers) var1, (n_2) var2,
                        (Integer) var3);
            case 2:
                // Ids 2, 3, 9, 17, 18 and 19 take an f2_2 receiver rather than LazyListModifiers.
                return DebugComposables.okButton((f2_2) var1, (n_2) var2, (Integer) var3);
            case 3:
                return DebugComposables.cancelButton((f2_2) var1, (n_2) var2, (Integer) var3);
            case 4:
                return EmptyStateItems.noChargingCardsItem((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 5:
                return EmptyStateItems.spacerItem((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 6:
                return ScaffoldContent.content((w1_2) var1, (n_2) var2, (Integer) var3);
            case 7:
                return OutstandingAmountSheet.sheet((r50.a_2) var1, (n_2) var2, (Integer) var3);
            case 8:
                return NoticeContent.feedbackContent((PageNavigator) var1, (n_2) var2, (Integer) var3);
            case 9:
                return CardListComposables.clearAllButton((f2_2) var1, (n_2) var2, (Integer) var3);
            case 10:
                return CardListComposables.spacerItem((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 11:
                return ChargingPointComposables.dividerItemWithMarginContent((LazyListModifiers) var1, (n_2) var2,
                        (Integer) var3);
            case 12:
                return ChargingPointComposables.spacerItemContent((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 13:
                return ChargingPointComposables.dividerItemContent((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 14:
                return ItemLambdas.itemContent((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 15:
                return u1.b_2.a((u1.c_2) var1, (n_2) var2, (Integer) var3);
            case 16:
                return StreetSelectionComposables.item((LazyListModifiers) var1, (n_2) var2, (Integer) var3);
            case 17:
                return HalfButtonContent.chargePointButton((f2_2) var1, (n_2) var2, (Integer) var3);
            case 18:
                return HalfButtonContent.qrCodeButton((f2_2) var1, (n_2) var2, (Integer) var3);
            case 19:
                return HalfButtonContent.searchButton((f2_2) var1, (n_2) var2, (Integer) var3);
            // Reached for any id outside 0 to 19, for example 20 or -1; the receiver must be an
            // AnimatedScope.
            default:
                return NoInternetComposables.buttonAnimatedContent((AnimatedScope) var1, (n_2) var2, (Integer) var3);
        }
    }
}
