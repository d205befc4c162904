/*
 * Renders one of several Compose pieces for charging and station screens, chosen by a fixed case
 * index and fed by the same two strings, label and detail. invoke receives the composer as its
 * first argument and an Integer as its second, then switches on caseIndex. Cases 0, 3, 7 and the
 * default only forward both strings to another composable function. Cases 1, 2, 4, 5 and 8 build
 * their layout inline, and case 6 hands the strings to p5.a_2.v. Case 4 draws a card whose content
 * is a new ChargingScreenLambda with case 5 and the same strings, so those two cases share label
 * and detail.
 */
package app.charging2;

import app.ui.h9_2;
import app.ui.m9_2;
import app.ui.mc;
import app.ui.nd_2;

import androidx.compose.ui.tooling.PreviewActivity;

import app.charging3.SetUtils;
import app.chargingstation.ui.ChargingStationUiKt;
import app.details.DetailTexts;
import app.lists.CollectionUtils;
import app.session2.BaseColors;
import app.session2.TextColors;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.ui.dialogs.DialogScreens;
import app.ui12.AppUiUtils;
import app.ui4.AnnotatedText;
import app.util.ViewUtils;
import app.util2.AppUtils;

import com.bravara.ev.R;

import app.coroutines2.a3_2;
import app.coroutines2.p1_2;

import kotlin.jvm.functions.Function1;

import partner.PrineNo;

import app.support2.x1_2;

import ui.theme.PartnerColors;

import app.layout2.c2_2;
import app.layout2.e2_2;
import app.layout2.j2_2;
import app.layout2.y0_2;

/**
 * Each instance pairs two strings with a case selector, and all three fields are final. Every
 * invoke on the same object therefore takes the same branch with the same text.
 */
public final class ChargingScreenLambda implements r50.d_2 {
    /**
     * Values 0 to 8 each select a named case. Any other value, including a negative one, falls to
     * the default branch and renders DetailTexts.DetailText.
     */
    public final int caseIndex;
    /**
     * Used as the price in case 1, the row title in case 2 and the headline in case 5. Case 2
     * calls length() on it, so a null label throws there, while case 5 checks for null and skips
     * the headline.
     */
    public final String label;
    /**
     * Optional in case 1, where null drops the blocking-fee block. Cases 2, 5 and 8 pass it to
     * nd_2.b as it is.
     */
    public final String detail;

    /**
     * Argument order is label, detail, case index. Case 4 uses this form to build its case 5
     * content.
     */
    public ChargingScreenLambda(String str, String str2, int i) {
        this.caseIndex = i;
        this.label = str;
        this.detail = str2;
    }

    /**
     * Only i2 becomes the case index; label comes first and detail last.
     */
    public ChargingScreenLambda(String str, int i, int i2, String str2) {
        this.caseIndex = i2;
        this.label = str;
        this.detail = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        s3.o_2 companion = s3.o_2.a;
        String detail = this.detail;
        String label = this.label;
        // Every branch returns this one value.
        c50.f0_2 unit = c50.f0_2.a;
        switch (caseIndex) {
            case 0:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).intValue();
                    // The Integer from obj2 is unboxed but not passed on; the flags argument comes
                    // from d3.t_2.D(1).
                    CollectionUtils.TitleValue(label, detail, composer, d3.t_2.D(1));
                    return unit;
                }
            case 1:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    int changed = (Integer) obj2;
                    // shouldCompose is false only when the low two bits of changed are exactly
                    // binary 10. For example, changed 6 gives 6 & 3 = 2, so it is false, while
                    // changed 7 gives 3, so it is true.
                    boolean shouldCompose = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    // O receives the lowest bit of changed and shouldCompose. If it returns false,
                    // the branch calls R and builds none of the section.
                    if (composerImpl.O(changed & 1, shouldCompose)) {
                        float marginSmall = ow.c_2.r(composerImpl, R.dimen.margin_small);
                        s3.o_2 modifierCompanion = s3.o_2.a;
                        // margin_small goes into the second float slot and the other three slots
                        // are 0.
                        s3.r_2 priceTitleModifier = z1.f_2.F(modifierCompanion, 0.0F, marginSmall, 0.0F, 0.0F, 13);
                        String priceTitle = DialogScreens.stringRes(composerImpl,
                                R.string.charge_station_detail_tariff_section_price_title);
                        ThemeColors priceTitleColors = AppUtils.colors(composerImpl);
                        TextColors priceTitleTextColors;
                        Integer priceTitleColor;
                        // The same fallback appears throughout this method: if the theme colors or
                        // their text() group is null, the color stays null and ViewUtils.toColor
                        // receives null instead of throwing.
                        if (priceTitleColors != null && (priceTitleTextColors = priceTitleColors.text()) != null) {
                            priceTitleColor = priceTitleTextColors.primary();
                        } else {
                            priceTitleColor = null;
                        }
                        nd_2.b(priceTitle, priceTitleModifier, ViewUtils.toColor(priceTitleColor), 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, AppUtils.typography(composerImpl).sectionTitle, composerImpl, 0,
                                0, 131064);
                        // Each Y call in this method is matched by exactly one later p(false) on
                        // every path through its branch. Keep those pairs balanced when adding or
                        // removing an optional block.
                        composerImpl.Y(985683123);
                        s3.r_2 priceModifier = z1.f_2.F(modifierCompanion, 0.0F,
                                ow.c_2.r(composerImpl, R.dimen.margin_small), 0.0F, 0.0F, 13);
                        ThemeColors priceColors = AppUtils.colors(composerImpl);
                        TextColors priceTextColors;
                        Integer priceColor;
                        if (priceColors != null && (priceTextColors = priceColors.text()) != null) {
                            priceColor = priceTextColors.secondary();
                        } else {
                            priceColor = null;
                        }
                        long priceColorValue = ViewUtils.toColor(priceColor);
                        d5.q0_2 bodyStyle = AppUtils.typography(composerImpl).body;
                        // The label is the price text, drawn with the secondary text color and the
                        // body style, below the section title that uses the primary color.
                        nd_2.b(this.label, priceModifier, priceColorValue, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                bodyStyle, composerImpl, 0, 0, 131064);
                        composerImpl.p(false);
                        String blockingFee = this.detail;
                        // With a null detail, only an empty Y/p(false) pair runs, and its key
                        // differs by one from the key of the non-null path. Neither the fee title
                        // nor the fee text is emitted.
                        if (blockingFee == null) {
                            composerImpl.Y(986008777);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(986008778);
                            // The fee title gets margin_medium above it, which is wider than the
                            // margin_small used before the price.
                            s3.r_2 feeTitleModifier = z1.f_2.F(modifierCompanion, 0.0F,
                                    ow.c_2.r(composerImpl, R.dimen.margin_medium), 0.0F, 0.0F, 13);
                            String feeTitle = DialogScreens.stringRes(composerImpl, R.string.start_charging_blocking_fee_title);
                            ThemeColors feeTitleColors = AppUtils.colors(composerImpl);
                            TextColors feeTitleTextColors;
                            Integer feeTitleColor;
                            if (feeTitleColors != null && (feeTitleTextColors = feeTitleColors.text()) != null) {
                                feeTitleColor = feeTitleTextColors.primary();
                            } else {
                                feeTitleColor = null;
                            }
                            nd_2.b(feeTitle, feeTitleModifier, ViewUtils.toColor(feeTitleColor), 0L, null, null, 0L, null,
                                    0L, 0, false, 0, 0, AppUtils.typography(composerImpl).sectionTitle, composerImpl, 0, 0,
                                    131064);
                            s3.r_2 feeModifier = z1.f_2.F(modifierCompanion, 0.0F,
                                    ow.c_2.r(composerImpl, R.dimen.margin_small), 0.0F, 0.0F, 13);
                            ThemeColors feeColors = AppUtils.colors(composerImpl);
                            TextColors feeTextColors;
                            Integer feeColor;
                            if (feeColors != null && (feeTextColors = feeColors.text()) != null) {
                                feeColor = feeTextColors.secondary();
                            } else {
                                feeColor = null;
                            }
                            nd_2.b(blockingFee, feeModifier, ViewUtils.toColor(feeColor), 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, AppUtils.typography(composerImpl).body, composerImpl, 0, 0, 131064);
                            composerImpl.p(false);
                        }
                        // The card always follows the price block, and the fee block when one is
                        // shown. Its modifier takes margin_medium and margin_small in the second
                        // and fourth float slots. Its text comes from a string resource wrapped in
                        // AnnotatedText, and its corners come from hint_view_card_corner_radius_.
                        AppUiUtils.RoundedCardSurface(z1.f_2.F(modifierCompanion, 0.0F,
                                ow.c_2.r(composerImpl, R.dimen.margin_medium), 0.0F,
                                ow.c_2.r(composerImpl, R.dimen.margin_small), 5),
                                new AnnotatedText(DialogScreens.stringRes(composerImpl,
                                        R.string.charge_station_detail_tariff_section_enbw_payment_text), null),
                                0L, null, h2.e_2.b(ow.c_2.r(composerImpl, R.dimen.hint_view_card_corner_radius_)), null,
                                composerImpl, 0, 44);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 2:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(changed & 1, shouldCompose)) {
                        // The row modifier is built from companion, the literal 34 and
                        // margin_medium, which is passed to z1.f_2.D as its first float.
                        s3.r_2 rowModifier = j2_2.t(z1.f_2.D(j2_2.e(companion, 34),
                                ow.c_2.r(composerImpl, R.dimen.margin_medium), 0.0F, 2), null, 3);
                        s3.i_2 verticalAlignment = s3.c_2.p;
                        z1.e_2 arrangement = z1.k_2.a;
                        // Items in the row are spaced by margin_small and aligned by s3.c_2.p.
                        e2_2 measurePolicy = c2_2.a(z1.k_2.g(ow.c_2.r(composerImpl, R.dimen.margin_small)),
                                verticalAlignment, composerImpl, 48);
                        // Long.hashCode folds the 64-bit T into an int as (int)(T ^ (T >>> 32)).
                        // For example, T = 0x100000002 gives 1 ^ 2 = 3.
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        p1_2 localMap = composerImpl.l();
                        s3.r_2 materializedModifier = s3.a_2.c(composerImpl, rowModifier);
                        s4.h_2.i0.getClass();
                        s4.f_2 nodeFactory = s4.g_2.b;
                        composerImpl.c0();
                        // Which of k(nodeFactory) and m0 runs depends on the flag S. Both paths
                        // then make the same five d3.t_2 calls.
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        // The measure policy, locals, hash and modifier go in under the s4.g_2
                        // keys f, e, g, h and d, in the same order used by cases 5 and 8.
                        d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f);
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e);
                        d3.t_2.p(composerImpl, compositeKeyHash, s4.g_2.g);
                        d3.t_2.v(composerImpl, s4.g_2.h);
                        d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d);
                        String title = this.label;
                        // An empty title replaces the whole row body with a 46 by 8 placeholder.
                        // In that case no title, divider or detail is drawn, even when detail is
                        // not empty.
                        if (title.length() == 0) {
                            composerImpl.Y(-1273323189);
                            SetUtils.Placeholder(j2_2.n(companion, 46, 8), null, 0L, composerImpl, 6, 6);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(-1273214100);
                            // The title and the detail both use alignment value 3.
                            o5.k_2 titleAlign = new o5.k_2(3);
                            a3_2 typographyLocal = AppThemeKt.LocalTypography;
                            d5.q0_2 titleBaseStyle = ((AppTypography) composerImpl.j(typographyLocal)).body;
                            d3.c0_2 colorsLocal = AppThemeKt.LocalColors;
                            ThemeColors titleColors = (ThemeColors) composerImpl.j(colorsLocal);
                            TextColors titleTextColors;
                            Integer titleColor;
                            if (titleColors != null && (titleTextColors = titleColors.text()) != null) {
                                // The title uses the tertiary text color, while the divider and
                                // the detail use the secondary one.
                                titleColor = titleTextColors.tertiary();
                            } else {
                                titleColor = null;
                            }
                            // The title style is the theme body style copied with only its color
                            // replaced.
                            nd_2.b(title, null, 0L, 0L, null, null, 0L, titleAlign, 0L, 0, false, 0, 0,
                                    d5.q0_2.a(titleBaseStyle, ViewUtils.toColor(titleColor), 0L, null, null, 0L, null,
                                    null, 0, 0L, null, null, 0, 16777214), composerImpl, 0, 0, 130046);
                            // The divider modifier takes margin_medium, and m9_2.t receives the
                            // secondary text color.
                            s3.r_2 dividerModifier = j2_2.e(companion, ow.c_2.r(composerImpl, R.dimen.margin_medium));
                            ThemeColors dividerColors = (ThemeColors) composerImpl.j(colorsLocal);
                            TextColors dividerTextColors;
                            Integer dividerColor;
                            if (dividerColors != null && (dividerTextColors = dividerColors.text()) != null) {
                                dividerColor = dividerTextColors.secondary();
                            } else {
                                dividerColor = null;
                            }
                            m9_2.t(dividerModifier, 0.0F, ViewUtils.toColor(dividerColor), composerImpl, 0);
                            o5.k_2 detailAlign = new o5.k_2(3);
                            d5.q0_2 detailBaseStyle = ((AppTypography) composerImpl.j(typographyLocal)).body;
                            ThemeColors detailColors = (ThemeColors) composerImpl.j(colorsLocal);
                            TextColors detailTextColors;
                            Integer detailColor;
                            if (detailColors != null && (detailTextColors = detailColors.text()) != null) {
                                detailColor = detailTextColors.secondary();
                            } else {
                                detailColor = null;
                            }
                            d5.q0_2 detailStyle = d5.q0_2.a(detailBaseStyle, ViewUtils.toColor(detailColor), 0L, null,
                                    null, 0L, null, null, 0, 0L, null, null, 0, 16777214);
                            nd_2.b(this.detail, null, 0L, 0L, null, null, 0L, detailAlign, 0L, 0, false, 0, 0,
                                    detailStyle, composerImpl, 0, 0, 130046);
                            composerImpl.p(false);
                        }
                        // This p(true) matches the c0 call made before the row's nodes were set
                        // up, on both the placeholder and text paths.
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 3:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).intValue();
                    // Unlike cases 0 and 7, the flags here come from d3.t_2.D(7).
                    ViewUtils.LabeledText(label, detail, composer, d3.t_2.D(7));
                    return unit;
                }
            case 4:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(skipFlag, shouldCompose)) {
                        // The card color is the base surface color. A null theme or null base()
                        // yields null, which ViewUtils.toColor receives.
                        ThemeColors colors = (ThemeColors) composerImpl.j(AppThemeKt.LocalColors);
                        BaseColors baseColors;
                        Integer cardColor;
                        if (colors != null && (baseColors = colors.base()) != null) {
                            cardColor = baseColors.surface();
                        } else {
                            cardColor = null;
                        }
                        long cardColorValue = ViewUtils.toColor(cardColor);
                        // The corner radius comes from charging_history_card_item_corner_radius.
                        // The content is a new ChargingScreenLambda(label, detail, 5) passed
                        // through l3.e_2.c with key 241099646, so the card body is rendered by
                        // case 5 below. A new content object is created on each pass through this
                        // branch.
                        mc.a(null, h2.e_2.b(ow.c_2.r(composerImpl, R.dimen.charging_history_card_item_corner_radius)),
                                cardColorValue, 0L, 0.0F, 0.0F, null,
                                l3.e_2.c(241099646, new ChargingScreenLambda(label, detail, 5), composerImpl),
                                composerImpl, 12582912, 121);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 5:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(skipFlag, shouldCompose)) {
                        // Case 5 nests three containers, in order: an outer column, an inner
                        // column and a box. Each one repeats the c0 / k-or-m0 / five-call setup,
                        // and each is matched by its own p(true).
                        z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0);
                        int columnHash = Long.hashCode(composerImpl.T);
                        p1_2 columnLocals = composerImpl.l();
                        s3.r_2 columnModifier = s3.a_2.c(composerImpl, companion);
                        s4.h_2.i0.getClass();
                        s4.f_2 nodeFactory = s4.g_2.b;
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        // These key locals are shared by all three containers in this branch, so
                        // each container passes its values under the same keys.
                        s4.e_2 setMeasurePolicy = s4.g_2.f;
                        d3.t_2.z(composerImpl, columnPolicy, setMeasurePolicy);
                        s4.e_2 setLocals = s4.g_2.e;
                        d3.t_2.z(composerImpl, columnLocals, setLocals);
                        Integer boxedHash = columnHash;
                        s4.e_2 setHash = s4.g_2.g;
                        d3.t_2.p(composerImpl, boxedHash, setHash);
                        s4.d_2 applyHash = s4.g_2.h;
                        d3.t_2.v(composerImpl, applyHash);
                        s4.e_2 setModifier = s4.g_2.d;
                        d3.t_2.z(composerImpl, columnModifier, setModifier);
                        // The inner column modifier applies z1.f_2.B with margin_medium, then
                        // j2_2.d with 1.0F.
                        s3.r_2 innerModifier = j2_2.d(z1.f_2.B(companion, ow.c_2.r(composerImpl, R.dimen.margin_medium)),
                                1.0F);
                        s3.h_2 centerHorizontally = s3.c_2.X;
                        // The inner column spaces its children by default_margins_for_dialogs and
                        // aligns them with centerHorizontally.
                        z1.x_2 innerPolicy = z1.w_2.a(
                                z1.k_2.g(ow.c_2.r(composerImpl, R.dimen.default_margins_for_dialogs)), centerHorizontally,
                                composerImpl, 48);
                        int innerHash = Long.hashCode(composerImpl.T);
                        p1_2 innerLocals = composerImpl.l();
                        s3.r_2 innerMaterialized = s3.a_2.c(composerImpl, innerModifier);
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, innerPolicy, setMeasurePolicy);
                        d3.t_2.z(composerImpl, innerLocals, setLocals);
                        // h0.y_2.B receives the same hash, setHash and applyHash that the outer
                        // column passed separately to d3.t_2.p and d3.t_2.v.
                        h0.y_2.B(innerHash, composerImpl, setHash, composerImpl, applyHash);
                        d3.t_2.z(composerImpl, innerMaterialized, setModifier);
                        q4.r0_2 boxPolicy = z1.q_2.d(s3.c_2.e, false);
                        int boxHash = Long.hashCode(composerImpl.T);
                        p1_2 boxLocals = composerImpl.l();
                        s3.r_2 boxModifier = s3.a_2.c(composerImpl, companion);
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, boxPolicy, setMeasurePolicy);
                        d3.t_2.z(composerImpl, boxLocals, setLocals);
                        h0.y_2.B(boxHash, composerImpl, setHash, composerImpl, applyHash);
                        d3.t_2.z(composerImpl, boxModifier, setModifier);
                        // The progress modifier is sized by loading_dialog_progress_size and then
                        // gets z1.f_2.B with default_margin_very_tiny.
                        s3.r_2 progressModifier = z1.f_2.B(
                                j2_2.m(companion, ow.c_2.r(composerImpl, R.dimen.loading_dialog_progress_size)),
                                ow.c_2.r(composerImpl, R.dimen.default_margin_very_tiny));
                        d3.c0_2 prineNoLocal = AppThemeKt.LocalPrineNo;
                        PrineNo progressTheme = (PrineNo) composerImpl.j(prineNoLocal);
                        PartnerColors progressColors;
                        Integer progressColor;
                        // The progress color and the icon tint both come from the accent color of
                        // the PrineNo theme. If the theme or its colors is null, the color is
                        // null.
                        if (progressTheme != null && (progressColors = progressTheme.colors) != null) {
                            progressColor = progressColors.accent.color;
                        } else {
                            progressColor = null;
                        }
                        h9_2.a(progressModifier, ViewUtils.toColor(progressColor), 0.0F, 0L, 0, 0.0F, composerImpl, 0, 60);
                        // The flash icon is sized by progress_inner_size and placed in the same
                        // box as the progress element.
                        s3.r_2 iconModifier = j2_2.m(companion, ow.c_2.r(composerImpl, R.dimen.progress_inner_size));
                        e4.c_2 flashIcon = ow.b_2.r(R.drawable.ic48_flash, composerImpl, 0);
                        PrineNo iconTheme = (PrineNo) composerImpl.j(prineNoLocal);
                        PartnerColors iconColors;
                        Integer iconColor;
                        if (iconTheme != null && (iconColors = iconTheme.colors) != null) {
                            iconColor = iconColors.accent.color;
                        } else {
                            iconColor = null;
                        }
                        long iconTint = ViewUtils.toColor(iconColor);
                        t1.n_2.c(flashIcon, "", iconModifier, null, null, 0.0F, new z3.l_2(iconTint, 5), composerImpl,
                                e4.c_2.$stable, 56);
                        // This p(true) matches the box's c0, so the headline and detail that
                        // follow belong to the inner column.
                        composerImpl.p(true);
                        String title = this.label;
                        // A null label skips the headline but leaves the detail text shown.
                        if (title == null) {
                            composerImpl.Y(1301647222);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(1301647223);
                            o5.k_2 titleAlign = new o5.k_2(3);
                            // The headline style copies the theme headline style with the primary
                            // text color. The size from hugeTextSize is converted the same way and
                            // passed in two separate slots.
                            d5.q0_2 headlineStyle = ((AppTypography) composerImpl.j(AppThemeKt.LocalTypography)).headline;
                            ThemeColors titleColors = (ThemeColors) composerImpl.j(AppThemeKt.LocalColors);
                            TextColors titleTextColors;
                            Integer titleColor;
                            if (titleColors != null && (titleTextColors = titleColors.text()) != null) {
                                titleColor = titleTextColors.primary();
                            } else {
                                titleColor = null;
                            }
                            // 4294967296L marks the packed text unit as sp
                            nd_2.b(title, null, 0L, 0L, null, null, 0L, titleAlign, 0L, 0, false, 0, 0,
                                    d5.q0_2.a(headlineStyle, ViewUtils.toColor(titleColor),
                                    pp.c_2.y(4294967296L, ow.c_2.r(composerImpl, R.dimen.hugeTextSize)), null, null, 0L,
                                    null, null, 0, pp.c_2.y(4294967296L, ow.c_2.r(composerImpl, R.dimen.hugeTextSize)),
                                    null, null, 0, 16646140), composerImpl, 0, 0, 130046);
                            composerImpl.p(false);
                        }
                        o5.k_2 detailAlign = new o5.k_2(3);
                        d5.q0_2 bodyStyle = ((AppTypography) composerImpl.j(AppThemeKt.LocalTypography)).body;
                        ThemeColors detailColors = (ThemeColors) composerImpl.j(AppThemeKt.LocalColors);
                        TextColors detailTextColors;
                        Integer detailColor;
                        if (detailColors != null && (detailTextColors = detailColors.text()) != null) {
                            detailColor = detailTextColors.secondary();
                        } else {
                            detailColor = null;
                        }
                        // The detail style copies the body style with the secondary color and a
                        // size taken from highlightTextSize.
                        d5.q0_2 detailStyle = d5.q0_2.a(bodyStyle, ViewUtils.toColor(detailColor),
                                pp.c_2.y(4294967296L, ow.c_2.r(composerImpl, R.dimen.highlightTextSize)), null, null, 0L,
                                null, null, 0, 0L, null, null, 0, 16777212);
                        nd_2.b(this.detail, null, 0L, 0L, null, null, 0L, detailAlign, 0L, 0, false, 0, 0, detailStyle,
                                composerImpl, 0, 0, 130046);
                        // These two p(true) calls match the inner and outer columns' c0 calls, in
                        // that order.
                        composerImpl.p(true);
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 6:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    int changed = (Integer) obj2;
                    int previewValue = PreviewActivity.b;
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(skipFlag, shouldCompose)) {
                        // The value read from PreviewActivity.b is not passed on; only label and
                        // detail go to p5.a_2.v.
                        p5.a_2.v(label, detail, composerImpl);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            case 7:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).intValue();
                    int flags = d3.t_2.D(1);
                    // Flags come from d3.t_2.D(1), as in cases 0 and the default.
                    ChargingStationUiKt.InfoText(label, detail, composer, flags);
                    return unit;
                }
            case 8:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(skipFlag, shouldCompose)) {
                        z1.j0_2 fillMaxSize = j2_2.c;
                        z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0);
                        int columnHash = Long.hashCode(composerImpl.T);
                        p1_2 columnLocals = composerImpl.l();
                        // The column modifier starts from j2_2.c rather than companion, as cases 2
                        // and 5 do.
                        s3.r_2 columnModifier = s3.a_2.c(composerImpl, fillMaxSize);
                        s4.h_2.i0.getClass();
                        s4.f_2 nodeFactory = s4.g_2.b;
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f);
                        d3.t_2.z(composerImpl, columnLocals, s4.g_2.e);
                        d3.t_2.p(composerImpl, columnHash, s4.g_2.g);
                        d3.t_2.v(composerImpl, s4.g_2.h);
                        d3.t_2.z(composerImpl, columnModifier, s4.g_2.d);
                        // Only when L returns the sentinel d3.m_2.a is a new x1_2(25) built and
                        // passed to j0. Otherwise the object that L returned is used as it is.
                        Object labelSemantics = composerImpl.L();
                        d3.g_2 empty = d3.m_2.a;
                        if (labelSemantics == empty) {
                            labelSemantics = new x1_2(25);
                            composerImpl.j0(labelSemantics);
                        }
                        s3.r_2 labelBase = a5.p_2.a(companion, (Function1) labelSemantics);
                        s3.h_2 centerHorizontally = s3.c_2.X;
                        // The label modifier adds y0_2 with centerHorizontally and passes the
                        // literal 35 in the second float slot.
                        s3.r_2 labelModifier = z1.f_2.F(labelBase.e(new y0_2(centerHorizontally)), 0.0F, 35, 0.0F, 0.0F,
                                13);
                        // Both texts in this case use the fixed color z3.s_2.f rather than a theme
                        // color, unlike the other inline cases.
                        long textColor = z3.s_2.f;
                        a3_2 typographyLocal = AppThemeKt.LocalTypography;
                        d5.q0_2 titleStyle = ((AppTypography) composerImpl.j(typographyLocal)).title;
                        nd_2.b(this.label, labelModifier, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                titleStyle, composerImpl, 384, 0, 131064);
                        // This second L/j0 pair uses x1_2(26). The label pair always runs before
                        // it on every composing call, so keep that order if the blocks are moved.
                        Object detailSemantics = composerImpl.L();
                        if (detailSemantics == empty) {
                            detailSemantics = new x1_2(26);
                            composerImpl.j0(detailSemantics);
                        }
                        s3.r_2 detailModifier = a5.p_2.a(companion, (Function1) detailSemantics)
                                .e(new y0_2(centerHorizontally));
                        d5.q0_2 subtitleStyle = ((AppTypography) composerImpl.j(typographyLocal)).subtitle;
                        nd_2.b(this.detail, detailModifier, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                subtitleStyle, composerImpl, 384, 0, 131064);
                        // Matches the single c0 call of this column.
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            default:
                {
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).intValue();
                    // Any caseIndex outside 0 to 8 lands here.
                    DetailTexts.DetailText(label, detail, composer, d3.t_2.D(1));
                    return unit;
                }
        }
    }
}
