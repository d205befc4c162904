/*
 * Holds one Function1 and, according to kind, either adapts it or uses it as the click handler of
 * a small composable. Kind 0 maps a PageItemScope through the function to a PageItemInfo, and kind
 * 3 just applies it to the first argument. Kinds 1 and 2 render a clickable, padded text label.
 * Kinds 4, 5 and every other value draw a clickable icon on an input field tagged with a field
 * key. The composable kinds share one pattern: a skip check, a click lambda remembered against the
 * stored function, and theme locals read for colour. A missing theme value gives a null colour.
 */
package app.functions;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.BooleanCallbackLambda;
import app.ui.PainterComposables;
import app.ui.TextComposables;


import app.ui.dialogs.DialogScreens;

import app.layout2.LocalsResolver;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import app.charging6.ChargingScreensKt;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;

import app.coroutines5.ClickableKt;

import app.navstate.TextStyle;

import partner.PrineNo;

import app.session2.ComponentColors;
import app.session2.ThemeColors;

import com.bravara.ev.R;

import kotlin.jvm.functions.Function1;

import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import ui.theme.PartnerColors;

import views.ViewUtils;

public final class PagerItemComposable implements r50.d_2 {
    public final int kind;
    public final Function1 content;

    /**
     * kind is not validated. Any value outside 0 to 5 reaches the default branch, the manufacturer
     * field icon.
     */
    public PagerItemComposable(Function1 function1, int i2) {
        this.kind = i2;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PageItemScope pageItemScope = (PageItemScope) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed and discarded, and only the scope reaches the
                // function. The cast means the stored function must return a PageItemInfo, or this
                // throws ClassCastException.
                return (PageItemInfo) this.content.invoke(pageItemScope);
            case 1:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // z is false only when the low two bits of the flags are exactly 2, as in 2 or 6;
                // values such as 0, 1 or 3 make it true. shouldExecute combines z with bit 0 to
                // decide whether the body runs.
                boolean z = (iIntValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false the whole body is bypassed through
                // skipToGroupEnd, so no resources or composition locals are read.
                if (composerImpl.shouldExecute(iIntValue & 1, z)) {
                    float margin = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl, 0);
                    // Only the third of the four padding values is non-zero, set to the
                    // margin_medium dimension.
                    Modifier2 modifier2Padding = LocalsResolver.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, margin, 0.0f, 11);
                    Function1 function1 = this.content;
                    // The click lambda is rebuilt only when the stored function changed or nothing
                    // was remembered yet, so recompositions reuse one instance. Cases 1 and 2
                    // differ only in the int given to BooleanCallbackLambda, 11 here and 12 there.
                    boolean zChanged = composerImpl.changed(function1);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    if (zChanged || objRememberedValue == ComposerEmpty2.INSTANCE) {
                        objRememberedValue = new BooleanCallbackLambda(function1, 11);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    // Stays null unless both the IconsLocal value and its colors are present, in
                    // which case toColor receives null.
                    Integer textColor = null;
                    Modifier2 modifier2Clickable = ClickableKt.clickable(modifier2Padding, false, null, (r50.a_2) objRememberedValue, 15);
                    String text = DialogScreens.getStringResource(composerImpl, R.string.charge_station_detail_point_of_interest_action);
                    // The typography is read from the ShapesLocal composition local, and its h200
                    // style is the base the colour is merged into.
                    TextStyle h200 = ((AppTypography) composerImpl.consume(AppThemeKt.ShapesLocal)).h200;
                    PrineNo prineNo = (PrineNo) composerImpl.consume(AppThemeKt.IconsLocal);
                    if (prineNo != null) {
                        PartnerColors partnerColors = prineNo.colors;
                        if (partnerColors != null) {
                            textColor = partnerColors.text.color;
                        }
                    }
                    // The label is drawn with the clickable, padded modifier and with h200 merged
                    // with the resolved colour. Every other text parameter is left at zero, null
                    // or false.
                    TextComposables.Text(text, modifier2Clickable, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.merge(h200, ViewUtils.toColor(textColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), composerImpl, 0, 0, 131068);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return c50.f0_2.a;
            case 2:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                boolean z2 = (iIntValue2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // Same steps as kind 1: same label, padding, typography and colour lookup. Only
                // the BooleanCallbackLambda number differs.
                if (composerImpl2.shouldExecute(iIntValue2 & 1, z2)) {
                    float margin2 = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl2, 0);
                    Modifier2 modifier2Padding2 = LocalsResolver.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, margin2, 0.0f, 11);
                    Function1 function12 = this.content;
                    boolean zChanged2 = composerImpl2.changed(function12);
                    Object objRememberedValue2 = composerImpl2.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == ComposerEmpty2.INSTANCE) {
                        // 12 here versus 11 in kind 1 is the sole difference between the two
                        // branches.
                        objRememberedValue2 = new BooleanCallbackLambda(function12, 12);
                        composerImpl2.updateRememberedValue(objRememberedValue2);
                    }
                    Integer textColor2 = null;
                    Modifier2 modifier2Clickable2 = ClickableKt.clickable(modifier2Padding2, false, null, (r50.a_2) objRememberedValue2, 15);
                    String text2 = DialogScreens.getStringResource(composerImpl2, R.string.charge_station_detail_point_of_interest_action);
                    TextStyle h2002 = ((AppTypography) composerImpl2.consume(AppThemeKt.ShapesLocal)).h200;
                    PrineNo prineNo2 = (PrineNo) composerImpl2.consume(AppThemeKt.IconsLocal);
                    if (prineNo2 != null) {
                        PartnerColors partnerColors2 = prineNo2.colors;
                        if (partnerColors2 != null) {
                            textColor2 = partnerColors2.text.color;
                        }
                    }
                    TextComposables.Text(text2, modifier2Clickable2, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.merge(h2002, ViewUtils.toColor(textColor2), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), composerImpl2, 0, 0, 131068);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return c50.f0_2.a;
            case 3:
                // Applies the function to the first argument as-is, with no cast, and ignores the
                // second.
                this.content.invoke(obj);
                return c50.f0_2.a;
            case 4:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                boolean z3 = (iIntValue3 & 3) != 2;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(iIntValue3 & 1, z3)) {
                    // inputField tags the modifier with the key car_selector.input_field.model.
                    // Kind 5 and the default branch use the edition and manufacturer keys and
                    // BooleanCallbackLambda numbers 20 and 19, against 21 here.
                    Modifier2 modifier2Input3 = ViewUtils.inputField(ModifierCompanion.INSTANCE, "car_selector.input_field.model", composerImpl3);
                    Function1 function13 = this.content;
                    boolean zChanged3 = composerImpl3.changed(function13);
                    Object objRememberedValue3 = composerImpl3.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == ComposerEmpty2.INSTANCE) {
                        objRememberedValue3 = new BooleanCallbackLambda(function13, 21);
                        composerImpl3.updateRememberedValue(objRememberedValue3);
                    }
                    // The icon tint is the card background of the DimensionsLocal theme colours.
                    // If either the theme colours or their card colours are null, toColor receives
                    // null.
                    Integer background3 = null;
                    Modifier2 modifier2Clickable3 = ClickableKt.clickable(modifier2Input3, false, null, (r50.a_2) objRememberedValue3, 15);
                    f4.f_2 icon3 = ChargingScreensKt.keyboardArrowDownIconOrCreate();
                    ThemeColors themeColors3 = (ThemeColors) composerImpl3.consume(AppThemeKt.DimensionsLocal);
                    if (themeColors3 != null) {
                        ComponentColors cardColors3 = themeColors3.getCardColors();
                        if (cardColors3 != null) {
                            background3 = cardColors3.getBackground();
                        }
                    }
                    // The icon gets a null content description and the clickable modifier, so
                    // tapping the icon itself triggers the remembered lambda.
                    PainterComposables.drawIcon(icon3, null, modifier2Clickable3, ViewUtils.toColor(background3), composerImpl3, 48, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return c50.f0_2.a;
            case 5:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                boolean z4 = (iIntValue4 & 3) != 2;
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.shouldExecute(iIntValue4 & 1, z4)) {
                    // The same flow as kind 4, with the key car_selector.input_field.edition and
                    // lambda number 20.
                    Modifier2 modifier2Input4 = ViewUtils.inputField(ModifierCompanion.INSTANCE, "car_selector.input_field.edition", composerImpl4);
                    Function1 function14 = this.content;
                    boolean zChanged4 = composerImpl4.changed(function14);
                    Object objRememberedValue4 = composerImpl4.rememberedValue();
                    if (zChanged4 || objRememberedValue4 == ComposerEmpty2.INSTANCE) {
                        objRememberedValue4 = new BooleanCallbackLambda(function14, 20);
                        composerImpl4.updateRememberedValue(objRememberedValue4);
                    }
                    Integer background4 = null;
                    Modifier2 modifier2Clickable4 = ClickableKt.clickable(modifier2Input4, false, null, (r50.a_2) objRememberedValue4, 15);
                    f4.f_2 icon4 = ChargingScreensKt.keyboardArrowDownIconOrCreate();
                    ThemeColors themeColors4 = (ThemeColors) composerImpl4.consume(AppThemeKt.DimensionsLocal);
                    if (themeColors4 != null) {
                        ComponentColors cardColors4 = themeColors4.getCardColors();
                        if (cardColors4 != null) {
                            background4 = cardColors4.getBackground();
                        }
                    }
                    PainterComposables.drawIcon(icon4, null, modifier2Clickable4, ViewUtils.toColor(background4), composerImpl4, 48, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return c50.f0_2.a;
            // Catches kind 6 and any other unlisted value, rendering the manufacturer field icon
            // with lambda number 19.
            default:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                boolean z5 = (iIntValue5 & 3) != 2;
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                if (composerImpl5.shouldExecute(iIntValue5 & 1, z5)) {
                    Modifier2 modifier2Input5 = ViewUtils.inputField(ModifierCompanion.INSTANCE, "car_selector.input_field.manufacturer", composerImpl5);
                    Function1 function15 = this.content;
                    boolean zChanged5 = composerImpl5.changed(function15);
                    Object objRememberedValue5 = composerImpl5.rememberedValue();
                    if (zChanged5 || objRememberedValue5 == ComposerEmpty2.INSTANCE) {
                        objRememberedValue5 = new BooleanCallbackLambda(function15, 19);
                        composerImpl5.updateRememberedValue(objRememberedValue5);
                    }
                    Integer background5 = null;
                    Modifier2 modifier2Clickable5 = ClickableKt.clickable(modifier2Input5, false, null, (r50.a_2) objRememberedValue5, 15);
                    f4.f_2 icon5 = ChargingScreensKt.keyboardArrowDownIconOrCreate();
                    ThemeColors themeColors5 = (ThemeColors) composerImpl5.consume(AppThemeKt.DimensionsLocal);
                    if (themeColors5 != null) {
                        ComponentColors cardColors5 = themeColors5.getCardColors();
                        if (cardColors5 != null) {
                            background5 = cardColors5.getBackground();
                        }
                    }
                    PainterComposables.drawIcon(icon5, null, modifier2Clickable5, ViewUtils.toColor(background5), composerImpl5, 48, 0);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return c50.f0_2.a;
        }
    }
}
