/*
 * Adapts eleven different composables to a single Function2 the composer can call. It stores a
 * modifier, two Function0 callbacks and a flags int. On invocation it calls the function chosen by
 * variant, always in the same argument order: updated flags, the Composer, content, action,
 * modifier. The Integer the composer passes is unboxed and dropped; the flags captured at
 * construction are used instead. The call always returns Unit.
 */
package app.payment;

import app.screens2.ComposeScreens;

import banners.AppUtils;

import base.Unit;

import com.bumptech.glide.d_2;

import functions.Function0;
import functions.Function2;

import app.ui.compose5.ComposableHelpers;

import location.ChargingUiUtils;

import paymentsheet.ScreenComposables;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import address.search.SearchResultComponents;

import tariff.ScreenComposablesKt;

import predicate.util.Modifier2;

import app.ui9.VehicleScreensKt;

import views.ViewUtils;

public final class ContentCallAdapter implements Function2 {
    public final int variant;
    public final Function0 action;
    public final Function0 content;
    /**
     * Set bits are kept and the lowest bit is forced on before updateChangedFlags; for example,
     * flags 6 becomes 7 and flags 1 stays 1.
     */
    public final int flags;
    public final Modifier2 modifier;

    /**
     * Fixes variant 9, for NoProfileOptions; here content comes first, then action, then the
     * modifier, with flags as the last argument.
     */
    public ContentCallAdapter(Function0 function0, Function0 function02, Modifier2 modifier2, int i) {
        this.variant = 9;
        this.content = function0;
        this.action = function02;
        this.modifier = modifier2;
        this.flags = i;
    }

    /**
     * General form: modifier first, then content, action, flags, and the variant last. Values 0 to
     * 9 pick a case, and any other value, including negatives, reaches LocationDetailsErrorDialog.
     */
    public ContentCallAdapter(Modifier2 modifier2, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier2;
        this.content = function0;
        this.action = function02;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The variant is final, so one instance always renders the same composable on every
        // recomposition.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch passes flags first and the modifier last, unlike the constructor
                // order, and builds the flags the same way in all eleven calls.
                d_2.p(ComposerKt.updateChangedFlags(this.flags | 1), composer, this.content, this.action, this.modifier);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SearchResultComponents.SearchResultActions(ComposerKt.updateChangedFlags(this.flags | 1), composer2, this.content, this.action, this.modifier);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposables.NoPaymentBottomSheet(ComposerKt.updateChangedFlags(this.flags | 1), composer3, this.content, this.action, this.modifier);
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposablesKt.CancelTariffButtons(ComposerKt.updateChangedFlags(this.flags | 1), composer4, this.content, this.action, this.modifier);
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeScreens.ActionButtons(ComposerKt.updateChangedFlags(this.flags | 1), composer5, this.content, this.action, this.modifier);
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposableHelpers.showButtonsWithClose(ComposerKt.updateChangedFlags(this.flags | 1), composer6, this.content, this.action, this.modifier);
                break;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ViewUtils.showStatusContent(ComposerKt.updateChangedFlags(this.flags | 1), composer7, this.content, this.action, this.modifier);
                break;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUtils.ActionBanner(ComposerKt.updateChangedFlags(this.flags | 1), composer8, this.content, this.action, this.modifier);
                break;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                VehicleScreensKt.ChargingStatusCard(ComposerKt.updateChangedFlags(this.flags | 1), composer9, this.content, this.action, this.modifier);
                break;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChargingUiUtils.NoProfileOptions(ComposerKt.updateChangedFlags(this.flags | 1), composer10, this.content, this.action, this.modifier);
                break;
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChargingUiUtils.LocationDetailsErrorDialog(ComposerKt.updateChangedFlags(this.flags | 1), composer11, this.content, this.action, this.modifier);
                break;
        }
        return Unit.INSTANCE;
    }
}
