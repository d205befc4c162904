/*
 * Holds the arguments for one of five composable screens. When the composer invokes it with a
 * Composer and an Integer, it forwards them to the screen chosen by variant and returns Unit. Four
 * untyped slots (subject, primary, secondary and trailing) plus flag carry values whose real types
 * differ per variant. Each constructor and its matching switch branch must therefore agree on
 * which slot holds what. The Integer argument is unboxed and ignored; each call instead passes a
 * fixed value through updateChangedFlags.
 */
package app.invoice;

import base.Unit;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel;
import com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel;

import customer.ScreenComposablesKt;

import functions.Function0;
import functions.Function2;

import kotlin.jvm.functions.Function1;

import app.compose.screens.InvoiceNavAction;

import app.route.PowerTier;

import app.nav.host.NavActionRef;

import app.invoice.navigation.RouteMatchAction;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import screens.ScreenComposables;

import predicate.util.Modifier2;

import views.ViewUtils;

public final class ScreenActionCall implements Function2 {
    public final int variant;
    public final boolean flag;
    /**
     * Slot types per variant: variants 0, 1 and 2 hold a Modifier2 here, variant 3 holds an
     * InvoiceOverviewViewModel, and variant 4 holds the first Function0.
     */
    public final Object subject;
    public final Object primary;
    public final Object secondary;
    public final Object trailing;

    /**
     * Fixes variant 0, the invoice content: primary holds the state, secondary the Function1 and
     * trailing the Function2, all cast back in the first branch.
     */
    public ScreenActionCall(Modifier2 modifier2, InvoiceState invoiceState, boolean z, Function1 function1, Function2 function2, int i) {
        this.variant = 0;
        this.subject = modifier2;
        this.primary = invoiceState;
        this.flag = z;
        this.secondary = function1;
        this.trailing = function2;
    }

    public ScreenActionCall(Modifier2 modifier2, String str, String str2, boolean z, Function0 function0, int i) {
        this.variant = 2;
        this.subject = modifier2;
        this.primary = str;
        this.secondary = str2;
        this.flag = z;
        this.trailing = function0;
    }

    /**
     * Fixes variant 4, which reaches default; the slots shift here, with the two Function0 values
     * in subject and primary.
     */
    public ScreenActionCall(boolean z, Function0 function0, Function0 function02, NavActionRef navActionRef, UserDataViewModel userDataViewModel, int i) {
        this.variant = 4;
        this.flag = z;
        this.subject = function0;
        this.primary = function02;
        this.secondary = navActionRef;
        this.trailing = userDataViewModel;
    }

    /**
     * Takes the variant from the caller and is used for 1 and 3. Any value no case matches,
     * including 4 and above, falls to default, which casts these slots as the variant 4 layout.
     */
    public ScreenActionCall(Object obj, boolean z, Function0 function0, Function0 function02, Object obj2, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.flag = z;
        this.primary = function0;
        this.secondary = function02;
        this.trailing = obj2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ViewUtils.showInvoiceContent((Modifier2) this.subject, (InvoiceState) this.primary, this.flag, (Function1) this.secondary, (Function2) this.trailing, composer, ComposerKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposables.FilterRow((Modifier2) this.subject, this.flag, (Function0) this.primary, (Function0) this.secondary, (PowerTier) this.trailing, composer2, ComposerKt.updateChangedFlags(1));
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch passes 385 to updateChangedFlags where the others pass 1.
                ScreenComposables.SwitchRow((Modifier2) this.subject, (String) this.primary, (String) this.secondary, this.flag, (Function0) this.trailing, composer3, ComposerKt.updateChangedFlags(385));
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChargeMapFilterComposablesKt.showInvoiceOverview((InvoiceOverviewViewModel) this.subject, this.flag, (InvoiceNavAction) this.primary, (RouteMatchAction) this.secondary, (Function2) this.trailing, composer4, ComposerKt.updateChangedFlags(1));
                break;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposablesKt.PaymentCustomerDetailsScreen(this.flag, (Function0) this.subject, (Function0) this.primary, (NavActionRef) this.secondary, (UserDataViewModel) this.trailing, composer5, ComposerKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
