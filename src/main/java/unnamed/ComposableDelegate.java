/*
 * Dispatches on kind to one of fourteen composables, each taking a modifier, a content callback,
 * the composer and a flags int. Kinds 0 to 12 each select their own composable, and any other kind
 * falls to RecommendationErrorDialog. Every path builds its flags from changed | 1 through t_2.D
 * and then returns f0_2.a, so instances differ only in the kind and captured values.
 */
package unnamed;

import app.util.AppHelpers2;

import app.order.ui.AppUtilsKt;
import app.order.ui.PaymentBannerKt;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import m1.ComposeScreens;

import app.ui.helpers.ScreenComposables;

import app.ui.screens.MobileScreensKt;

import app.ui.screens2.ScreenComposablesKt;

import app.ui12.AppUiUtils;

import app.ui.helpers2.AppHelpers;

import app.charging.compose.EvveViaUtils;

import predicate.util.r_2;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import yb.ViewUtils;

/**
 * Composable delegate: invokes a single Composable with changed flags.
 */
public final class ComposableDelegate implements r50.d_2 {
    /**
     * Flags captured at construction; each invoke sets their lowest bit before use.
     */
    public final int changed;
    public final r_2 modifier;
    public final r50.a_2 content;
    public final int kind;

    public ComposableDelegate(r_2 modifier, r50.a_2 content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }
    @Override public Object invoke(Object p1, Object p2) {

        int kind = this.kind;
        // p1 must be a composer (n_2); the same object is handed unchanged to whichever composable
        // the kind selects.
        p1 = (n_2) p1;
        p2 = ((Integer) p2).intValue();
        switch (kind) {
            case 5: {
                // For example, changed 6 becomes 7 and changed 7 stays 7. This value, not the
                // incoming p2, is what goes to t_2.D.
                int c = changed | 1;
                ViewUtils.TextButtonContent(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }

            // The cases are not in numeric order; the kind value, not the position in the switch,
            // picks the target.
            case 12: {
                int c = changed | 1;
                ScreenComposablesKt.EmptyVoucherView(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 10: {
                int c = changed | 1;
                AppUiUtils.NoPaymentBanner(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 7: {
                int c = changed | 1;
                MobileScreensKt.NoPaymentB2bBottomSheet(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 4: {
                int c = changed | 1;
                ViewUtils.IconButtonContent(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 0: {
                int c = changed | 1;
                AppHelpers2.ExpiredPaymentBanner(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            // Reached for every kind outside 0 to 12, negative values included, so an unexpected
            // kind still renders the error dialog.
            default: {
                int c = changed | 1;
                EvveViaUtils.RecommendationErrorDialog(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 2: {
                int c = changed | 1;
                ChargeMapFilterComposablesKt.ElectricCarEmptyState(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 3: {
                int c = changed | 1;
                ComposeScreens.ChooseVehicleButton(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 8: {
                int c = changed | 1;
                AppUtilsKt.WrongCodeDialog(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 11: {
                int c = changed | 1;
                AppHelpers.OutstandingDebtBanner(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 1: {
                int c = changed | 1;
                ChargeMapFilterComposablesKt.FooterButton(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 6: {
                int c = changed | 1;
                ScreenComposables.LocationButton(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
            case 9: {
                int c = changed | 1;
                PaymentBannerKt.PaymentBanner(modifier, content, (n_2) p1, t_2.D(c));
                break;
            }
        }
        // The composables' own results are dropped; the delegate always reports f0_2.a.
        return f0_2.a;
    }
}
