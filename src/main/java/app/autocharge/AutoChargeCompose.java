/*
 * Provides one Function2 that renders one of eight composables, picked by kind. Each constructor
 * fixes kind and stores its arguments in the shared untyped fields content, first, second and
 * flag, and invoke casts them back to the types that branch expects. Kinds 0 to 6 forward to a
 * composable in another class with a mask from t_2.D. Any other kind draws an inline row itself: a
 * padded box holding a column with an optional icon, then the charging power in kilowatts or the
 * price in cents, chosen by ChargingMode. A kind paired with the wrong stored types throws
 * ClassCastException in invoke.
 */
package app.autocharge;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.a6_2;
import app.ui.nd_2;

import android.content.Context;

import androidx.lifecycle.d0_2;

import app.auth.state.BookingsState;
import model.Car;
import app.charging7.ChargingMode;
import app.colors.ViewUtils;
import app.coroutines3.ScreenComposables;
import app.dispatch5.StringBuilderUtils;
import app.order.ui.LocationPreview;
import app.permissions.PermissionSettingsScreens;
import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.tariff.Tariff;
import app.tariff.ui.CollectionUtils;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.transactions.ComposeScreens;
import app.ui.compose4.UiHelpers;
import app.ui.dialogs.DialogScreens;
import app.ui.screens2.ScreenComposablesKt;
import app.ui8.HelpBotWebViewClient;
import app.util.AppHelpers;

import c50.Function;
import c50.Unit;

import com.bravara.ev.R;

import app.coroutines2.a3_2;
import app.coroutines2.c0_2;
import app.coroutines2.n_2;
import app.coroutines2.p1_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

import kotlin.jvm.functions.Function1;

import r50.Function0;
import r50.Function2;

import predicate.util.o_2;
import predicate.util.r_2;

import app.coroutines5.u1_2;

import app.layout2.c2_2;
import app.layout2.e2_2;
import app.layout2.j2_2;

public final class AutoChargeCompose implements Function2 {

    /**
     * Set only by the constructors. Kinds 1, 3, 4, 6 and 7 are fixed there, and the six-argument
     * constructor takes the value from its caller. invoke treats every value outside 0..6 like 7.
     */
    public final int kind;
    /**
     * first, second and content change meaning with kind. For kind 6 they hold the Tariff, the
     * consent callback and the modifier; for kind 7 they hold the charging power, the price and
     * the ChargingMode.
     */
    public final Object first;
    /**
     * Passed on to every forwarded composable. In the inline row it decides whether the icon is
     * drawn.
     */
    public final boolean flag;
    public final Object second;
    public final Object content;

    /**
     * Builds a kind 6 instance for TariffItem, with the tariff in first, the callback in second
     * and the modifier in content.
     */
    public AutoChargeCompose(Tariff first, boolean flag, Function1 second, r_2 content, int mask) {
        this.kind = 6;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                r_2 content = (r_2) this.content;
                Function0 first = (Function0) this.first;
                Function0 second = (Function0) this.second;
                n_2 composer = (n_2) composerValue;
                // Kind 0 uses t_2.D(7), while every other forwarded kind uses t_2.D(1). Here flag
                // sits between the two Function0 callbacks.
                int mask = t_2.D(7);
                ScreenComposables.AutoChargePlugInContent(content, first, this.flag, second, composer, mask);
                break;
            }
            case 1: {
                String content = (String) this.content;
                String first = (String) this.first;
                Function1 second = (Function1) this.second;
                n_2 composer = (n_2) composerValue;
                int mask = t_2.D(1);
                // Kind 1 passes flag first, ahead of the two strings. The argument order differs
                // per target, so each branch builds its own call.
                PermissionSettingsScreens.renderCheckboxWithText(this.flag, content, first, second, composer, mask);
                break;
            }
            case 2: {
                r_2 content = (r_2) this.content;
                BookingsState state = (BookingsState) this.first;
                Function1 second = (Function1) this.second;
                n_2 composer = (n_2) composerValue;
                int mask = t_2.D(1);
                // Kind 2 expects first to hold a BookingsState rather than a callback.
                ComposeScreens.TransactionsContent(content, state, this.flag, second, composer, mask);
                break;
            }
            case 3: {
                String content = (String) this.content;
                u1_2 layout = (u1_2) this.first;
                HelpBotWebViewClient client = (HelpBotWebViewClient) this.second;
                n_2 composer = (n_2) composerValue;
                int mask = t_2.D(1);
                // Kind 3 passes flag second, then the u1_2 layout from first and the web client
                // from second.
                app.helpbot.ScreenComposablesKt.WebContent(content, this.flag, layout, client, composer, mask);
                break;
            }
            case 4: {
                Context context = (Context) this.content;
                LocationPreview preview = (LocationPreview) this.first;
                d0_2 lifecycleOwner = (d0_2) this.second;
                n_2 composer = (n_2) composerValue;
                int mask = t_2.D(1);
                // Kind 4 puts flag fourth, after the Context, the preview and the lifecycle owner.
                UiHelpers.CameraAnalyzerView(context, preview, lifecycleOwner, this.flag, composer, mask);
                break;
            }
            case 5: {
                r_2 content = (r_2) this.content;
                Car car = (Car) this.first;
                Function1 second = (Function1) this.second;
                n_2 composer = (n_2) composerValue;
                int mask = t_2.D(1);
                // Kind 5 expects a Car in first, with flag placed between it and the callback.
                AppHelpers.AldeViaItem(content, car, this.flag, second, composer, mask);
                break;
            }
            case 6: {
                Tariff tariff = (Tariff) this.first;
                Function1 onConsentGiven = (Function1) this.second;
                r_2 modifier = (r_2) this.content;
                n_2 composer = (n_2) composerValue;
                int mask = t_2.D(1);
                // Kind 6 names its locals after their roles, but they still come from the same
                // shared fields.
                CollectionUtils.TariffItem(tariff, this.flag, onConsentGiven, modifier, composer, mask);
                break;
            }
            default: {
                ChargingMode chargingMode = (ChargingMode) this.content;
                Float chargingPower = (Float) this.first;
                Float price = (Float) this.second;
                n_2 composer = (n_2) composerValue;
                int changed = (Integer) changedValue;
                // Trace: with changed = 2, (2 & 3) == 2, so parametersChanged is false and skip is
                // 0. With changed = 3, parametersChanged is true and skip is 1. impl.O receives
                // both; when it returns true the row is built, otherwise impl.R is called.
                boolean parametersChanged = (changed & 3) != 2;
                int skip = changed & 1;
                s_2 impl = (s_2) composer;
                if (impl.O(skip, parametersChanged)) {
                    o_2 modifier = o_2.a;
                    r_2 padded = z1.f_2.B(j2_2.c(modifier, 1.0F), PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_tiny, impl, 0));
                    s3.i_2 boxAlignment = s3.c_2.p;
                    e2_2 boxPolicy = c2_2.a(z1.k_2.a, boxAlignment, impl, 48);
                    // The key is read from impl.T before the box node opens. The column and each
                    // text row read their own key the same way.
                    int boxKey = Long.hashCode(impl.T);
                    p1_2 boxContext = impl.l();
                    r_2 boxModifier = s3.a_2.c(impl, padded);
                    s4.f_2 nodeFactory = s4.g_2.b;
                    // Every node follows the same order: c0, then k with nodeFactory when impl.S
                    // is true or m0 otherwise, then the policy, context, key and modifier setters.
                    // The column and both text rows repeat this and reuse the setter handles
                    // fetched here.
                    impl.c0();
                    if (impl.S) {
                        impl.k(nodeFactory);
                    } else {
                        impl.m0();
                    }
                    s4.e_2 setBoxPolicy = s4.g_2.f;
                    t_2.z(impl, boxPolicy, setBoxPolicy);
                    s4.e_2 injectContext = s4.g_2.e;
                    t_2.z(impl, boxContext, injectContext);
                    Integer boxKeyValue = boxKey;
                    s4.e_2 setKey = s4.g_2.g;
                    t_2.p(impl, boxKeyValue, setKey);
                    s4.d_2 applyBlock = s4.g_2.h;
                    t_2.v(impl, applyBlock);
                    s4.e_2 setModifier = s4.g_2.d;
                    t_2.z(impl, boxModifier, setModifier);

                    // The column's arrangement comes from z1.k_2.g with default_margin_tiny. Its
                    // alignment, colAlignment, is reused by both text rows.
                    z1.i_2 verticalBox = z1.k_2.g(PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_tiny, impl, 0));
                    s3.i_2 colAlignment = s3.c_2.o;
                    e2_2 colPolicy = c2_2.a(verticalBox, colAlignment, impl, 0);
                    int colKey = Long.hashCode(impl.T);
                    p1_2 colContext = impl.l();
                    r_2 colModifier = s3.a_2.c(impl, modifier);
                    impl.c0();
                    if (impl.S) {
                        impl.k(nodeFactory);
                    } else {
                        impl.m0();
                    }
                    t_2.z(impl, colPolicy, setBoxPolicy);
                    t_2.z(impl, colContext, injectContext);
                    StringBuilderUtils.setCompositeKeyHash(colKey, impl, setKey, impl, applyBlock);
                    t_2.z(impl, colModifier, setModifier);

                    // Both branches open a Y group with their own key and close it with p(false).
                    // The flag then changes only whether the painter is drawn, not how many groups
                    // are opened.
                    if (this.flag) {
                        impl.Y(-292223776);
                        r_2 iconModifier = j2_2.m(modifier, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_small, impl, 0));
                        a6_2.a(ScreenComposablesKt.painterResource(R.drawable.ic16_enbw, impl, 0), "", iconModifier,
                                z3.s_2.j, impl, e4.c_2.$stable | 0xc30, 0);
                        impl.p(false);
                    } else {
                        impl.Y(-291857914);
                        impl.p(false);
                    }

                    impl.Y(-291426394);
                    impl.p(false);

                    impl.Y(-291002810);
                    impl.p(false);

                    impl.Y(-290578234);
                    impl.p(false);

                    // This p(true) closes the column opened by the second c0. The value row below
                    // is built after it, still inside the box, which is closed by the last
                    // p(true).
                    impl.p(true);

                    // Shared by both modes. It stays null when the theme colors or their button
                    // colors are missing, and ViewUtils.toColor then receives null.
                    Integer mutedColor = null;
                    // A null chargingMode throws NullPointerException at this switch. Only
                    // CHARGING_POWER and PRICE are handled; any other mode throws through
                    // StringBuilderUtils.noWhenBranch.
                    switch (chargingMode) {
                        case CHARGING_POWER: {
                            impl.Y(-829083291);
                            // With a null chargingPower, only an inner group keyed -829083292 is
                            // opened and closed, so no text row is built.
                            if (chargingPower == null) {
                                impl.Y(-829083292);
                                impl.p(false);
                            } else {
                                impl.Y(-829083291);
                                float value = chargingPower.floatValue();
                                r_2 textModifier = z1.f_2.D(modifier, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_tiny, impl, 0), 0.0F, 2);
                                e2_2 textPolicy = c2_2.a(z1.k_2.g(PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_tiny, impl, 0)),
                                        colAlignment, impl, 0);
                                int textKey = Long.hashCode(impl.T);
                                p1_2 textContext = impl.l();
                                r_2 finalTextModifier = s3.a_2.c(impl, textModifier);
                                impl.c0();
                                if (impl.S) {
                                    impl.k(nodeFactory);
                                } else {
                                    impl.m0();
                                }
                                t_2.z(impl, textPolicy, setBoxPolicy);
                                t_2.z(impl, textContext, injectContext);
                                StringBuilderUtils.setCompositeKeyHash(textKey, impl, setKey, impl, applyBlock);
                                t_2.z(impl, finalTextModifier, setModifier);
                                // The cast truncates toward zero: 11.7F shows as "11" and -0.5F
                                // shows as "0".
                                String textValue = String.valueOf((int) value);
                                a3_2 typographyLocal = AppThemeKt.ShapesLocal;
                                // The number and the unit each get their own copy of bodySmall,
                                // built with the same o5.a_2(-0.3F) argument.
                                q0_2 smallStyle = q0_2.a(((AppTypography) impl.j(typographyLocal)).bodySmall, 0L, 0L, null, null,
                                        0L, new o5.a_2(-0.3F), null, 0, 0L, null, null, 0, 16776959);
                                c0_2 colorsLocal = AppThemeKt.DimensionsLocal;
                                ThemeColors colors = (ThemeColors) impl.j(colorsLocal);
                                ButtonColors buttonColors;
                                Integer surfaceColor;
                                // The number uses the theme's surface color. It falls back to null
                                // when the colors or the button colors are absent.
                                if (colors != null && (buttonColors = colors.getButtonColors()) != null) {
                                    surfaceColor = buttonColors.getSurface();
                                } else {
                                    surfaceColor = null;
                                }
                                nd_2.b(textValue, null, ViewUtils.toColor(surfaceColor), 0L, null, null, 0L, null, 0L, 0, false, 0,
                                        0, smallStyle, impl, 0, 0, 131066);
                                // The unit string comes from unit_kilowatt and is drawn after the
                                // number inside the same text row.
                                String unit = DialogScreens.getStringResource(impl, R.string.unit_kilowatt);
                                q0_2 unitStyle = q0_2.a(((AppTypography) impl.j(typographyLocal)).bodySmall, 0L, 0L, null, null,
                                        0L, new o5.a_2(-0.3F), null, 0, 0L, null, null, 0, 16776959);
                                ThemeColors unitColors = (ThemeColors) impl.j(colorsLocal);
                                if (unitColors != null) {
                                    ButtonColors unitButtonColors = unitColors.getButtonColors();
                                    if (unitButtonColors != null) {
                                        mutedColor = unitButtonColors.getMuted();
                                    }
                                }
                                nd_2.b(unit, null, ViewUtils.toColor(mutedColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                        unitStyle, impl, 0, 0, 131066);
                                // p(true) closes the text row node, and p(false) closes the Y
                                // group opened for the non-null case. The p(false) after the if
                                // closes the mode's outer group.
                                impl.p(true);
                                impl.p(false);
                            }
                            impl.p(false);
                            break;
                        }
                        case PRICE: {
                            // Mirrors the power branch step by step. Only the group keys, the
                            // source value and the unit_cent string differ.
                            impl.Y(-827734295);
                            if (price == null) {
                                impl.Y(-827734296);
                                impl.p(false);
                            } else {
                                impl.Y(-827734295);
                                float value = price.floatValue();
                                r_2 textModifier = z1.f_2.D(modifier, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_tiny, impl, 0), 0.0F, 2);
                                e2_2 textPolicy = c2_2.a(z1.k_2.g(PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_tiny, impl, 0)),
                                        colAlignment, impl, 0);
                                int textKey = Long.hashCode(impl.T);
                                p1_2 textContext = impl.l();
                                r_2 finalTextModifier = s3.a_2.c(impl, textModifier);
                                impl.c0();
                                if (impl.S) {
                                    impl.k(nodeFactory);
                                } else {
                                    impl.m0();
                                }
                                t_2.z(impl, textPolicy, setBoxPolicy);
                                t_2.z(impl, textContext, injectContext);
                                StringBuilderUtils.setCompositeKeyHash(textKey, impl, setKey, impl, applyBlock);
                                t_2.z(impl, finalTextModifier, setModifier);
                                // As with power, the price is truncated, so 29.9F shows as "29"
                                // before the cent unit.
                                String textValue = String.valueOf((int) value);
                                a3_2 typographyLocal = AppThemeKt.ShapesLocal;
                                q0_2 smallStyle = q0_2.a(((AppTypography) impl.j(typographyLocal)).bodySmall, 0L, 0L, null, null,
                                        0L, new o5.a_2(-0.3F), null, 0, 0L, null, null, 0, 16776959);
                                c0_2 colorsLocal = AppThemeKt.DimensionsLocal;
                                ThemeColors colors = (ThemeColors) impl.j(colorsLocal);
                                ButtonColors buttonColors;
                                Integer surfaceColor;
                                if (colors != null && (buttonColors = colors.getButtonColors()) != null) {
                                    surfaceColor = buttonColors.getSurface();
                                } else {
                                    surfaceColor = null;
                                }
                                nd_2.b(textValue, null, ViewUtils.toColor(surfaceColor), 0L, null, null, 0L, null, 0L, 0, false, 0,
                                        0, smallStyle, impl, 0, 0, 131066);
                                String unit = DialogScreens.getStringResource(impl, R.string.unit_cent);
                                q0_2 unitStyle = q0_2.a(((AppTypography) impl.j(typographyLocal)).bodySmall, 0L, 0L, null, null,
                                        0L, new o5.a_2(-0.3F), null, 0, 0L, null, null, 0, 16776959);
                                ThemeColors unitColors = (ThemeColors) impl.j(colorsLocal);
                                if (unitColors != null) {
                                    ButtonColors unitButtonColors = unitColors.getButtonColors();
                                    if (unitButtonColors != null) {
                                        mutedColor = unitButtonColors.getMuted();
                                    }
                                }
                                nd_2.b(unit, null, ViewUtils.toColor(mutedColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                        unitStyle, impl, 0, 0, 131066);
                                impl.p(true);
                                impl.p(false);
                            }
                            impl.p(false);
                            break;
                        }
                        default: {
                            throw StringBuilderUtils.noWhenBranch(impl, -719483669, false);
                        }
                    }

                    // Closes the outer box node opened by the first c0.
                    impl.p(true);
                } else {
                    // When impl.O returns false, nothing is emitted and impl.R runs instead.
                    impl.R();
                }
                return Unit.a;
            }
        }
        return Unit.a;
    }

    /**
     * Kind 4 stores the Context in content and the lifecycle owner in second, matching the casts
     * in invoke.
     */
    public AutoChargeCompose(Context content, LocationPreview first, d0_2 second, boolean flag, int mask) {
        this.kind = 4;
        this.content = content;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Kind 3 keeps the page string in content, the u1_2 layout in first and the web client in
     * second.
     */
    public AutoChargeCompose(String content, boolean flag, u1_2 first, HelpBotWebViewClient second, int mask) {
        this.kind = 3;
        this.content = content;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 7 takes no mask. Either Float may be null; only the one matching the mode is read, and
     * a null value draws no text.
     */
    public AutoChargeCompose(ChargingMode content, Float first, Float second, boolean flag) {
        this.kind = 7;
        this.content = content;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * kind comes from the caller. invoke casts content to r_2 for kinds 0, 2 and 5, and each of
     * those reads first and second as different types, so the arguments must match the kind
     * chosen.
     */
    public AutoChargeCompose(r_2 content, Object first, boolean flag, Function second, int mask, int kind) {
        this.kind = kind;
        this.content = content;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Kind 1 stores the two strings in content and first and the Function1 in second, which
     * renderCheckboxWithText receives in that order after flag.
     */
    public AutoChargeCompose(boolean flag, String content, String first, Function1 second, int mask) {
        this.kind = 1;
        this.flag = flag;
        this.content = content;
        this.first = first;
        this.second = second;
    }
}
