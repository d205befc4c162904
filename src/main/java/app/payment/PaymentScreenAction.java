/*
 * Renders one of five payment-related pieces of UI from a modifier and two strings, chosen by
 * variant when the composer invokes it with a Composer and an Integer. Variants 0, 2, 3 and any
 * other value forward all three values to a separate composable. Variant 1 draws a clickable text
 * inline and honors the composer's skip check. It remembers a click handler built from value and
 * takes the text color from the theme's button colors and the bodyMedium style. Every path returns
 * Unit.
 */
package app.payment;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import base.Unit;

import evvevia.ChargingUiUtils;

import app.storage.DatabaseQuery;

import functions.Function2;

import kotlin.jvm.functions.Function1;

import app.ui.TextComposables;

import modifiers.FavoritesListener;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;

import sepa.AppUtils;

import app.navstate.TextStyle;

import app.session2.ButtonColors;
import app.session2.ThemeColors;

import predicate.util.Modifier2;

import app.ui.shared.UiHelper;

import views.ViewUtils;

public final class PaymentScreenAction implements Function2 {
    public final int variant;
    public final Modifier2 modifier;
    public final String value;
    public final String label;

    /**
     * The variant comes from the second int argument; the strings are value first, then label.
     */
    public PaymentScreenAction(int i, int i2, String str, String str2, Modifier2 modifier2) {
        this.variant = i2;
        this.modifier = modifier2;
        this.value = str;
        this.label = str2;
    }

    /**
     * The three-argument form always builds the inline clickable text of variant 1.
     */
    public PaymentScreenAction(Modifier2 modifier2, String str, String str2) {
        this.variant = 1;
        this.modifier = modifier2;
        this.value = str;
        this.label = str2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChargingUiUtils.BonusBalancePopup(this.modifier, this.value, this.label, composer, ComposerKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // This is false only when the two low bits equal 2, for example intValue 2 or 6;
                // with 3 it is true, and i takes the low bit.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                // When the composer reports nothing to do, the whole body is skipped through
                // skipToGroupEnd below.
                if (composerImpl.shouldExecute(i, z)) {
                    // The click handler is remembered and rebuilt only when the value changes.
                    String str = this.value;
                    boolean changed = composerImpl.changed(str);
                    Object obj3 = composerImpl.rememberedValue();
                    // Comparing against ComposerEmpty2.INSTANCE covers the first composition, when
                    // nothing has been stored yet.
                    if (changed || obj3 == ComposerEmpty2.INSTANCE) {
                        obj3 = new DatabaseQuery(str, 12);
                        composerImpl.updateRememberedValue(obj3);
                    }
                    Function1 function1 = (Function1) obj3;
                    Modifier2 clickableModifier = FavoritesListener.withClickHandler(this.modifier, function1);
                    ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.LocalThemeColors);
                    ButtonColors buttonColors;
                    Integer integer;
                    // A missing theme and missing button colors both yield null, which
                    // colorOrDefault receives in place of a color.
                    if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                        integer = buttonColors.getTextColor();
                    } else {
                        integer = null;
                    }
                    long color = ViewUtils.colorOrDefault(integer);
                    TextStyle style = ((AppTypography) composerImpl.consume(AppThemeKt.LocalTypography)).bodyMedium;
                    // The label, not value, is what is shown; value only feeds the click handler.
                    TextComposables.Text(this.label, clickableModifier, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131064);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                // Returns here directly instead of reaching the shared return below, with the same
                // Unit result.
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 2 and 3 pass 7 to updateChangedFlags, while variant 0 and default pass
                // 1.
                UiHelper.StartChargingPrice(this.modifier, this.value, this.label, composer3, ComposerKt.updateChangedFlags(7));
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiHelper.BlockingFeeInfo(this.modifier, this.value, this.label, composer4, ComposerKt.updateChangedFlags(7));
                break;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUtils.SepaPaymentRow(this.modifier, this.value, this.label, composer5, ComposerKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
