/*
 * A two-argument function whose invoke picks one of fifteen bodies by switchIndex (cases 0 to 13,
 * plus default) and builds a UI piece wired to the stored callback: a clickable title, a fab, a
 * text button, a hint card, an undo row, a close button, a join code button, a login sheet, two
 * refresh icon buttons, a header, an action item, and two texts with a clickable second line. Most
 * cases cast changedValue to int flags and build only when O returns true, calling R otherwise.
 * Cases 3, 6, 7 and 8 ignore changedValue and delegate with d3.t_2.D(1). Colors are read from
 * theme values through composerImpl.j and fall back to ViewUtils.toColor(null) when those values
 * are absent. Every case returns Unit.INSTANCE.
 */
package app.actions;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.a6_2;
import app.ui.f7_2;
import app.ui.m9_2;
import app.ui.nd_2;

import address.search.ClickActionWrapper;

import app.ixvavel.ui.RefreshIconComposables;
import app.charging3.SetUtils;
import app.common.CollectionUtils;
import app.coroutines3.HintCardComposables;
import app.fab.FabComposables;
import app.faq.event.WebViewIcons;
import app.order.ui.EvveViaUtils;
import app.screens.ScreenComposablesKt;
import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.ui.dialogs.DialogScreens;
import app.ui.helpers.ScreenComposables;
import app.ui11.ComposeUiHelpers;
import app.util.ViewUtils;
import app.voucher.ComposableHelperEvent;

import com.bravara.ev.R;

import app.coroutines2.a3_2;
import app.coroutines2.p1_2;

import app.navstate.q0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import partner.PrineNo;

import ui.theme.PartnerColors;

import app.layout2.c2_2;
import app.layout2.e2_2;
import app.layout2.j2_2;

/* One composable body per switchIndex, all sharing the same callback. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the body in invoke. Any value outside 0..13, negative ones included, runs the
     * default branch.
     */
    public final int switchIndex;
    /**
     * The one callback every case hands on, either directly or wrapped in a click object cached in
     * the composer.
     */
    public final Function0 callback;

    /**
     * flags is not stored; only switchIndex decides which body runs.
     */
    public ScreenContentLambda(int flags, int switchIndex, Function0 callback) {
        this.switchIndex = switchIndex;
        this.callback = callback;
    }

    /**
     * Here the first int itself becomes switchIndex, so ScreenContentLambda(5, cb) selects the
     * same body as ScreenContentLambda(x, 5, cb) for any x.
     */
    public ScreenContentLambda(int flags, Function0 callback) {
        this.switchIndex = flags;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int index = this.switchIndex;
        // The value returned by L is compared by identity with this sentinel to decide whether a
        // new click wrapper must be built and stored with j0.
        d3.g_2 empty = d3.m_2.a;
        s3.o_2 companion = s3.o_2.a;
        // colorValue starts null on every invocation. A case overwrites it only when each theme
        // object on the way is non-null, so a missing theme passes null to ViewUtils.toColor.
        Integer colorValue = null;
        Function0 callback = this.callback;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    // As in the other cases, shouldRun is false only when the low two bits of
                    // changed are 2, for example 2 or 6, and changed & 1 is passed to O alongside
                    // it.
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        float endPadding = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl, 0);
                        // Only the third of the four floats, endPadding taken from margin_medium,
                        // is non-zero.
                        s3.r_2 paddedModifier = z1.f_2.F(s3.o_2.a, 0.0F, 0.0F, endPadding, 0.0F, 11);
                        // A new f7_2(10, callback) is built and stored only when f reports true
                        // for callback or L returns the empty sentinel. Otherwise the stored
                        // object is reused, so later invocations with the same callback keep the
                        // same onClick instance. Cases 4, 5, 13 and default cache their wrappers
                        // the same way.
                        boolean callbackChanged = composerImpl.f(callback);
                        Object onClick = composerImpl.L();
                        if (callbackChanged || onClick == empty) {
                            onClick = new f7_2(10, callback);
                            composerImpl.j0(onClick);
                        }
                        s3.r_2 clickableModifier = t1.n_2.n(paddedModifier, false, null, (Function0) onClick, 15);
                        String title = DialogScreens.getStringResource(composerImpl,
                                R.string.charge_map_filter_section_station_poi_selection_title);
                        // The base style is h200 from the AppTypography read through ShapesLocal.
                        // Only its color is replaced below, through q0_2.a with 16777214 as the
                        // last argument.
                        q0_2 textStyle = ((AppTypography) composerImpl.j(AppThemeKt.ShapesLocal)).h200;
                        // The title color is the partner's highlight text color. With no
                        // PrineNo, or a null partnerColors, toColor receives null.
                        PrineNo prineNo = (PrineNo) composerImpl.j(AppThemeKt.IconsLocal);
                        if (prineNo != null) {
                            PartnerColors partnerColors = prineNo.partnerColors;
                            if (partnerColors != null) {
                                colorValue = partnerColors.textColors.highlight;
                            }
                        }
                        nd_2.b(title, clickableModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                q0_2.a(textStyle, ViewUtils.toColor(colorValue), 0L, null, null, 0L, null, null, 0, 0L,
                                        null, null, 0, 16777214), composerImpl, 0, 0, 131068);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 1:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // this.callback goes straight to iconFab, without the cached wrapper used
                        // in cases 0, 4, 5, 13 and default.
                        Integer iconRes = R.drawable.ic24_arrow_up_down;
                        FabComposables.iconFab(s3.o_2.a, iconRes, 0L, false, null, this.callback, composerImpl, 6, 60);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 2:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // Two colors are resolved independently: the input colors' muted value
                        // becomes the z3.s_2 passed to textButton, and the partner highlight
                        // becomes the text style color. Each one falls back to toColor(null) on
                        // its own.
                        String text = DialogScreens.getStringResource(composerImpl, R.string.search_map_show_all_text);
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
                        SurfaceColors inputColors;
                        Integer mutedColor;
                        if (themeColors != null && (inputColors = themeColors.getInputColors()) != null) {
                            mutedColor = inputColors.getMuted();
                        } else {
                            mutedColor = null;
                        }
                        long contentColor = ViewUtils.toColor(mutedColor);
                        q0_2 baseStyle = ((AppTypography) composerImpl.j(AppThemeKt.ShapesLocal)).h200;
                        PrineNo prineNo = (PrineNo) composerImpl.j(AppThemeKt.IconsLocal);
                        if (prineNo != null) {
                            PartnerColors partnerColors = prineNo.partnerColors;
                            if (partnerColors != null) {
                                colorValue = partnerColors.textColors.highlight;
                            }
                        }
                        q0_2 textStyle = q0_2.a(baseStyle, ViewUtils.toColor(colorValue), 0L, null, null, 0L, null, null,
                                0, 0L, null, null, 0, 16777214);
                        z3.s_2 color = new z3.s_2(contentColor);
                        CollectionUtils.textButton(text, null, this.callback, textStyle, null, color, false, null,
                                composerImpl, 0, 210);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 3:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    // changedValue is not read; the flags are always d3.t_2.D(1), whatever the
                    // caller passed. Cases 6, 7 and 8 do the same.
                    HintCardComposables.CustomizableHintCard(callback, composer, d3.t_2.D(1));
                    return unit;
                }
            case 4:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        s3.o_2 rowCompanion = s3.o_2.a;
                        // The row modifier is j2_2.d on the companion with 1.0F, made clickable
                        // with a cached ClickActionWrapper(5, callback). Unlike case 13,
                        // materializedModifier is derived from this clickable modifier and not
                        // from the bare companion.
                        s3.r_2 fillModifier = j2_2.d(rowCompanion, 1.0F);
                        boolean callbackChanged = composerImpl.f(callback);
                        Object onClick = composerImpl.L();
                        if (callbackChanged || onClick == empty) {
                            onClick = new ClickActionWrapper(5, callback);
                            composerImpl.j0(onClick);
                        }
                        s3.r_2 clickableModifier = t1.n_2.n(fillModifier, false, null, (Function0) onClick, 15);
                        s3.i_2 centerVertically = s3.c_2.p;
                        z1.e_2 startArrangement = z1.k_2.a;
                        // rowPolicy is built from the margin_small dimension with s3.c_2.X,
                        // together with centerVertically and 48 as the final int.
                        e2_2 rowPolicy = c2_2.a(z1.k_2.h(PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_small, composerImpl, 0),
                                s3.c_2.X), centerVertically, composerImpl, 48);
                        int keyHash = Long.hashCode(composerImpl.T);
                        p1_2 localMap = composerImpl.l();
                        s3.r_2 materializedModifier = s3.a_2.c(composerImpl, clickableModifier);
                        s4.f_2 nodeFactory = s4.g_2.b;
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, rowPolicy, s4.g_2.f);
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e);
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g);
                        d3.t_2.v(composerImpl, s4.g_2.h);
                        d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d);
                        // The undo icon is sized from margin_medium_large and tinted with the
                        // button colors' warning value, or with toColor(null) when the theme or
                        // its button colors are absent.
                        s3.r_2 iconModifier = j2_2.m(rowCompanion,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium_large, composerImpl, 0));
                        d3.c0_2 themeColorsLocal = AppThemeKt.DimensionsLocal;
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(themeColorsLocal);
                        ButtonColors buttonColors;
                        Integer warningColor;
                        if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                            warningColor = buttonColors.getWarning();
                        } else {
                            warningColor = null;
                        }
                        long iconTint = ViewUtils.toColor(warningColor);
                        a6_2.a(ow.b_2.r(R.drawable.ic24_undo, composerImpl, 0), "icon", iconModifier, iconTint,
                                composerImpl, e4.c_2.$stable | 0x30, 0);
                        String hint = DialogScreens.getStringResource(composerImpl,
                                R.string.generic_list_item_remove_undo_hint);
                        // ThemeColors is read again through the same local, so when it is present
                        // the hint text gets the same warning color as the icon tint.
                        ThemeColors hintThemeColors = (ThemeColors) composerImpl.j(themeColorsLocal);
                        if (hintThemeColors != null) {
                            ButtonColors hintButtonColors = hintThemeColors.getButtonColors();
                            if (hintButtonColors != null) {
                                colorValue = hintButtonColors.getWarning();
                            }
                        }
                        nd_2.b(hint, rowCompanion, ViewUtils.toColor(colorValue), 0L, null, null, 0L, null, 0L, 2, false,
                                0, 0, ((AppTypography) composerImpl.j(AppThemeKt.ShapesLocal)).h200, composerImpl, 48,
                                384, 126968);
                        // p(true) runs after both children of the row and only on the path where O
                        // returned true.
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 5:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // The close button carries the fixed tag web_view.button.close. Its
                        // wrapper is ClickActionWrapper(10, callback), a different first argument
                        // from the 5 used in case 4.
                        s3.r_2 closeModifier = ViewUtils.withTestTag(companion, "web_view.button.close", composerImpl);
                        boolean callbackChanged = composerImpl.f(callback);
                        Object onClick = composerImpl.L();
                        if (callbackChanged || onClick == empty) {
                            onClick = new ClickActionWrapper(10, callback);
                            composerImpl.j0(onClick);
                        }
                        m9_2.k((Function0) onClick, closeModifier, false, null, null, null, WebViewIcons.closeIcon,
                                composerImpl, 1572864, 60);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 6:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    // Like case 3, this delegates with d3.t_2.D(1) and never reads changedValue.
                    ScreenComposables.JoinCodeButton(callback, composer, d3.t_2.D(1));
                    return unit;
                }
            case 7:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    // Cases 7 and 8 run identical code; both show the login sheet with the same
                    // callback.
                    ScreenComposablesKt.showLoginSheet(callback, composer, d3.t_2.D(1));
                    return unit;
                }
            case 8:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    ScreenComposablesKt.showLoginSheet(callback, composer, d3.t_2.D(1));
                    return unit;
                }
            case 9:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // Cases 9 and 10 differ only in the icon: refreshIcon here,
                        // refreshIconAlternate in case 10. Both take their padding from
                        // default_margins_for_dialogs via z1.f_2.D and their size from
                        // retry_icon_size_compose via j2_2.m.
                        EvveViaUtils.iconButton(j2_2.m(z1.f_2.D(companion, 0.0F,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margins_for_dialogs, composerImpl, 0), 1),
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.retry_icon_size_compose, composerImpl, 0)), 0L, this.callback,
                                false, null, null, RefreshIconComposables.refreshIcon, composerImpl, 1572864, 58);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 10:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        EvveViaUtils.iconButton(j2_2.m(z1.f_2.D(companion, 0.0F,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margins_for_dialogs, composerImpl, 0), 1),
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.retry_icon_size_compose, composerImpl, 0)), 0L, this.callback,
                                false, null, null, RefreshIconComposables.refreshIconAlternate, composerImpl, 1572864, 58);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 11:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // The header takes the localized map display style title, false, and
                        // this.callback; the remaining nullable arguments are passed as null.
                        SetUtils.header(DialogScreens.getStringResource(composerImpl,
                                R.string.charge_map_legend_title_map_display_style), false, this.callback, null, null,
                                null, composerImpl, 0, 58);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 12:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // actionItem receives null for its first argument and the callback
                        // unwrapped.
                        ComposeUiHelpers.actionItem(null, callback, composerImpl, 0);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 13:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldRun)) {
                        // The column holds two texts. The first is the add voucher hint in
                        // bodySmall, tinted with the button colors' surface value. The second is a
                        // line tagged add_voucher.hint.annotated_text, made clickable through a
                        // cached ComposableHelperEvent(2, callback) and tinted with the partner
                        // highlight.
                        z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.T);
                        p1_2 localMap = composerImpl.l();
                        s3.r_2 materializedModifier = s3.a_2.c(composerImpl, companion);
                        s4.f_2 nodeFactory = s4.g_2.b;
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f);
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e);
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g);
                        d3.t_2.v(composerImpl, s4.g_2.h);
                        d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d);
                        String hint = DialogScreens.getStringResource(composerImpl, R.string.add_voucher_hint_text);
                        a3_2 typographyLocal = AppThemeKt.ShapesLocal;
                        q0_2 hintStyle = ((AppTypography) composerImpl.j(typographyLocal)).bodySmall;
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
                        ButtonColors buttonColors;
                        Integer surfaceColor;
                        if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                            surfaceColor = buttonColors.getSurface();
                        } else {
                            surfaceColor = null;
                        }
                        nd_2.b(hint, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                q0_2.a(hintStyle, ViewUtils.toColor(surfaceColor), 0L, null, null, 0L, null, null, 0,
                                        0L, null, null, 0, 16777214), composerImpl, 0, 0, 131070);
                        // default_margin_very_small is the second of the four floats, and the
                        // others are zero.
                        s3.r_2 linkModifier = z1.f_2.F(ViewUtils.withTestTag(companion, "add_voucher.hint.annotated_text",
                                composerImpl), 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_small, composerImpl, 0),
                                0.0F, 0.0F, 13);
                        boolean callbackChanged = composerImpl.f(callback);
                        Object onClick = composerImpl.L();
                        if (callbackChanged || onClick == empty) {
                            onClick = new ComposableHelperEvent(2, callback);
                            composerImpl.j0(onClick);
                        }
                        s3.r_2 clickableModifier = t1.n_2.n(linkModifier, false, null, (Function0) onClick, 15);
                        String linkText = DialogScreens.getStringResource(composerImpl,
                                R.string.add_voucher_hint_annotated_text);
                        q0_2 linkStyle = ((AppTypography) composerImpl.j(typographyLocal)).bodySmall;
                        PrineNo prineNo = (PrineNo) composerImpl.j(AppThemeKt.IconsLocal);
                        if (prineNo != null) {
                            PartnerColors partnerColors = prineNo.partnerColors;
                            if (partnerColors != null) {
                                colorValue = partnerColors.textColors.highlight;
                            }
                        }
                        nd_2.b(linkText, clickableModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                q0_2.a(linkStyle, ViewUtils.toColor(colorValue), 0L, null, null, 0L, null, null, 0, 0L,
                                        null, null, 0, 16777214), composerImpl, 0, 0, 131068);
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            // This branch is built exactly like case 13, but with the vouchers credit strings, the
            // tag voucher.overview.hint.annotated_text and ComposableHelperEvent(11, callback).
            // Every switchIndex outside 0..13 ends up here.
            default:
                {
                    d3.n_2 composer = (d3.n_2) composerValue;
                    int changed = (Integer) changedValue;
                    boolean shouldRun = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(skipFlag, shouldRun)) {
                        z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.T);
                        p1_2 localMap = composerImpl.l();
                        s3.r_2 materializedModifier = s3.a_2.c(composerImpl, companion);
                        s4.f_2 nodeFactory = s4.g_2.b;
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f);
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e);
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g);
                        d3.t_2.v(composerImpl, s4.g_2.h);
                        d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d);
                        String hint = DialogScreens.getStringResource(composerImpl,
                                R.string.vouchers_credit_hint_box_primary_text);
                        a3_2 typographyLocal = AppThemeKt.ShapesLocal;
                        q0_2 hintStyle = ((AppTypography) composerImpl.j(typographyLocal)).bodySmall;
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
                        ButtonColors buttonColors;
                        Integer surfaceColor;
                        if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                            surfaceColor = buttonColors.getSurface();
                        } else {
                            surfaceColor = null;
                        }
                        nd_2.b(hint, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                q0_2.a(hintStyle, ViewUtils.toColor(surfaceColor), 0L, null, null, 0L, null, null, 0,
                                        0L, null, null, 0, 16777214), composerImpl, 0, 0, 131070);
                        s3.r_2 linkModifier = z1.f_2.F(ViewUtils.withTestTag(companion,
                                "voucher.overview.hint.annotated_text", composerImpl), 0.0F,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_small, composerImpl, 0), 0.0F, 0.0F, 13);
                        boolean callbackChanged = composerImpl.f(callback);
                        Object onClick = composerImpl.L();
                        if (callbackChanged || onClick == empty) {
                            onClick = new ComposableHelperEvent(11, callback);
                            composerImpl.j0(onClick);
                        }
                        s3.r_2 clickableModifier = t1.n_2.n(linkModifier, false, null, (Function0) onClick, 15);
                        String linkText = DialogScreens.getStringResource(composerImpl,
                                R.string.vouchers_credit_hint_box_secondary_text);
                        q0_2 linkStyle = ((AppTypography) composerImpl.j(typographyLocal)).bodySmall;
                        PrineNo prineNo = (PrineNo) composerImpl.j(AppThemeKt.IconsLocal);
                        if (prineNo != null) {
                            PartnerColors partnerColors = prineNo.partnerColors;
                            if (partnerColors != null) {
                                colorValue = partnerColors.textColors.highlight;
                            }
                        }
                        nd_2.b(linkText, clickableModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                q0_2.a(linkStyle, ViewUtils.toColor(colorValue), 0L, null, null, 0L, null, null, 0, 0L,
                                        null, null, 0, 16777214), composerImpl, 0, 0, 131068);
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
        }
    }
}
