/*
 * Renders a price-limit filter as a column. The column holds an optional helper-text row, a slider
 * bound to a float range state, and a row of whole-number minimum and maximum labels. Each of the
 * three layout nodes is started with c0, then given its measure policy, locals map, key hash and
 * modifier, in that order. Colours come from the charging and station theme locals. When a theme
 * or colour group is absent, null is passed to ViewUtils.toColor. Slider moves go through a cached
 * SliderValueForwarder that is rebuilt when the range state or the callback changes.
 */
package app.actions;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.nd_2;

import app.locationpreview.SliderValueForwarder;

import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import app.themelocals.ThemeLocals;


import app.view.ViewUtils;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.f1_2;
import app.coroutines2.p1_2;

import app.navstate.q0_2;

import kotlin.jvm.functions.Function1;

import partner.PrineNo;

import app.slider.z0_2;

import ui.theme.PartnerColors;

import app.layout2.c2_2;
import app.layout2.e2_2;
import app.layout2.j2_2;

public final class PriceLimitContent implements r50.d_2 {
    /**
     * May be null, in which case no helper text is drawn but the group calls still run.
     */
    public final String helperText;
    /**
     * Both bounds set the slider's value range and are truncated to int for the labels.
     */
    public final float maxValue;
    public final float minValue;
    /**
     * Its h() value is the slider position, and the same object goes into the forwarder and its
     * cache check.
     */
    public final f1_2 range;
    public final Function1 onValueChange;

    public PriceLimitContent(float minValue, float maxValue, f1_2 range, Function1 onValueChange, String str) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.range = range;
        this.onValueChange = onValueChange;
        this.helperText = str;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        d3.n_2 $composer = (d3.n_2) arg1;
        int $dirty = (Integer) arg2;
        // False only when the low two bits are exactly 2. For example, 6 gives false and 7 gives
        // true. It and the lowest bit go to composer.O, which picks between emitting the layout
        // and calling R.
        boolean hasChanges = ($dirty & 3) != 2;
        int changedBit = $dirty & 1;
        d3.s_2 composer = (d3.s_2) $composer;
        if (composer.O(changedBit, hasChanges)) {
            // Outer column holding the helper row, the slider and the value labels
            z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composer, 0);
            // The key hash, locals map and materialized modifier are captured before c0 so they
            // can be written into the node afterwards.
            int keyHash = Long.hashCode(composer.T);
            p1_2 localMap = composer.l();
            s3.o_2 modifierCompanion = s3.o_2.a;
            s3.r_2 materialized = s3.a_2.c(composer, modifierCompanion);
            s4.f_2 constructor = s4.g_2.b;
            composer.c0();
            // The same S check, with the same constructor, repeats for the helper row and the
            // labels row.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            s4.e_2 setMeasurePolicy = s4.g_2.f;
            d3.t_2.z(composer, columnPolicy, setMeasurePolicy);
            s4.e_2 setLocalMap = s4.g_2.e;
            d3.t_2.z(composer, localMap, setLocalMap);
            // The column sets the key hash with separate p and v calls. The two rows pass these
            // same arguments to h0.y_2.B in one call.
            Integer boxedKeyHash = keyHash;
            s4.e_2 setKeyHash = s4.g_2.g;
            d3.t_2.p(composer, boxedKeyHash, setKeyHash);
            s4.d_2 applyKeyHash = s4.g_2.h;
            d3.t_2.v(composer, applyKeyHash);
            s4.e_2 setModifier = s4.g_2.d;
            d3.t_2.z(composer, materialized, setModifier);
            // A full-width row, fraction 1.0, used only for the helper text.
            s3.r_2 rowModifier = j2_2.d(modifierCompanion, 1.0F);
            androidx.dynamicanimation.animation.l_2 rowArrangement = z1.k_2.e;
            s3.i_2 verticalAlignment = s3.c_2.o;
            e2_2 rowPolicy = c2_2.a(rowArrangement, verticalAlignment, composer, 6);
            int rowKeyHash = Long.hashCode(composer.T);
            p1_2 rowLocalMap = composer.l();
            s3.r_2 rowMaterialized = s3.a_2.c(composer, rowModifier);
            composer.c0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d3.t_2.z(composer, rowPolicy, setMeasurePolicy);
            d3.t_2.z(composer, rowLocalMap, setLocalMap);
            h0.y_2.B(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            d3.t_2.z(composer, rowMaterialized, setModifier);
            String helper = helperText;
            // Declared early and assigned only in the max-label lookup near the end; it stays null
            // when no charging button colours exist.
            Integer maxLabelColorValue = null;
            if (helper == null) {
                // The two branches call Y with keys one apart and both end with p(false), so the
                // call sequence has the same shape with or without helper text.
                composer.Y(-446499331);
                composer.p(false);
            } else {
                composer.Y(-446499330);
                s3.r_2 helperModifier = z1.f_2.D(modifierCompanion, 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_small, composer, 0), 1);
                ThemeColors helperColors = (ThemeColors) composer.j(AppThemeKt.localCharging);
                ButtonColors helperButtonColors;
                Integer helperColorValue;
                // A missing charging theme or missing button colours leaves the colour null. The
                // null still goes through ViewUtils.toColor.
                if (helperColors != null && (helperButtonColors = helperColors.getButtonColors()) != null) {
                    helperColorValue = helperButtonColors.getSurface();
                } else {
                    helperColorValue = null;
                }
                long helperColor = ViewUtils.toColor(helperColorValue);
                q0_2 helperStyle = ((AppTypography) composer.j(AppThemeKt.localTheme)).bodyMedium;
                nd_2.b(helper, helperModifier, helperColor, 0L, null, null, 0L, new o5.k_2(3), 0L, 0, false, 0, 0, helperStyle, composer, 0, 0, 130040);
                composer.p(false);
            }
            // Each of the three c0 starts is followed by one p(true). This one follows the helper
            // row, and the last two follow the labels row and the outer column.
            composer.p(true);
            // The slider is tagged with the price_limit title key string.
            s3.r_2 sliderModifier = ViewUtils.testTag(z1.f_2.D(modifierCompanion, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_small, composer, 0), 0.0F, 2),
                    "charge_map.filter.section.station.price_limit.title", composer);
            f1_2 rangeState = this.range;
            // The current value is read once per composition from the range state.
            float currentValue = rangeState.h();
            float max;
            float min;
            // min and max are assigned inside this constructor call and reused later for the label
            // texts.
            x50.b_2 valueRange = new x50.b_2(min = this.minValue, max = this.maxValue);
            // The station partner's primary colour is looked up three times, each independently
            // falling back to null.
            PrineNo firstTheme = ThemeLocals.getLocalStation(composer);
            PartnerColors firstPartnerColors;
            Integer firstColorValue;
            if (firstTheme != null && (firstPartnerColors = firstTheme.colors) != null) {
                firstColorValue = firstPartnerColors.primary.color;
            } else {
                firstColorValue = null;
            }
            long firstPrimaryColor = ViewUtils.toColor(firstColorValue);
            PrineNo secondTheme = ThemeLocals.getLocalStation(composer);
            PartnerColors secondPartnerColors;
            Integer secondColorValue;
            if (secondTheme != null && (secondPartnerColors = secondTheme.colors) != null) {
                secondColorValue = secondPartnerColors.primary.color;
            } else {
                secondColorValue = null;
            }
            long secondPrimaryColor = ViewUtils.toColor(secondColorValue);
            PrineNo thirdTheme = ThemeLocals.getLocalStation(composer);
            PartnerColors thirdPartnerColors;
            Integer thirdColorValue;
            if (thirdTheme != null && (thirdPartnerColors = thirdTheme.colors) != null) {
                thirdColorValue = thirdPartnerColors.primary.color;
            } else {
                thirdColorValue = null;
            }
            long thirdPrimaryColor = ViewUtils.toColor(thirdColorValue);
            ThemeColors themeColors = ThemeLocals.getLocalCharging(composer);
            SurfaceColors surfaceColors;
            Integer surfaceColorValue;
            if (themeColors != null && (surfaceColors = themeColors.getSurfaceColors()) != null) {
                surfaceColorValue = surfaceColors.getPrimary();
            } else {
                surfaceColorValue = null;
            }
            // The three station colours go in as the first, second and fourth arguments. The
            // charging surface primary goes in third.
            u2.l_2 sliderColors = p40.d_2.p(firstPrimaryColor, secondPrimaryColor, ViewUtils.toColor(surfaceColorValue), thirdPrimaryColor, 0L, composer, 0, 946);
            boolean rangeChanged = composer.f(rangeState);
            Function1 onChange = onValueChange;
            // Using | rather than || makes both f checks run every time.
            boolean invalid = rangeChanged | composer.f(onChange);
            Object remembered = composer.L();
            // A new forwarder is built and stored with j0 when either check is true or when L()
            // returns d3.m_2.a. Otherwise the object from L() is passed to the slider as is.
            if (invalid || remembered == d3.m_2.a) {
                remembered = new SliderValueForwarder(onChange, rangeState, 2);
                composer.j0(remembered);
            }
            z0_2.e(currentValue, (Function1) remembered, sliderModifier, false, valueRange, 0, null, sliderColors, composer, 0, 232);
            // Row with the minimum and maximum value labels below the slider
            s3.r_2 labelsModifier = z1.f_2.D(j2_2.d(modifierCompanion, 1.0F), PrimitiveResources_androidKt.dimensionResource(R.dimen.default_text_spacer, composer, 0), 0.0F, 2);
            // Uses arrangement z1.k_2.g instead of the helper row's z1.k_2.e, with the same
            // vertical alignment.
            e2_2 labelsPolicy = c2_2.a(z1.k_2.g, verticalAlignment, composer, 6);
            int labelsKeyHash = Long.hashCode(composer.T);
            p1_2 labelsLocalMap = composer.l();
            s3.r_2 labelsMaterialized = s3.a_2.c(composer, labelsModifier);
            composer.c0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d3.t_2.z(composer, labelsPolicy, setMeasurePolicy);
            d3.t_2.z(composer, labelsLocalMap, setLocalMap);
            h0.y_2.B(labelsKeyHash, composer, setKeyHash, composer, applyKeyHash);
            d3.t_2.z(composer, labelsMaterialized, setModifier);
            s3.r_2 minModifier = z1.f_2.D(modifierCompanion, 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_small, composer, 0), 1);
            ThemeColors minColors = ThemeLocals.getLocalCharging(composer);
            ButtonColors minButtonColors;
            Integer minLabelColorValue;
            // A missing charging theme or missing button colours gives a null colour, as in the
            // helper row.
            if (minColors != null && (minButtonColors = minColors.getButtonColors()) != null) {
                minLabelColorValue = minButtonColors.getSurface();
            } else {
                minLabelColorValue = null;
            }
            long minLabelColor = ViewUtils.toColor(minLabelColorValue);
            // The cast truncates toward zero, so a min of 0.9 shows 0 and -2.5 shows -2.
            String minText = String.valueOf((int) min);
            q0_2 minStyle = ThemeLocals.getLocalTheme(composer).bodySmall;
            nd_2.b(minText, minModifier, minLabelColor, 0L, null, null, 0L, new o5.k_2(3), 0L, 0, false, 0, 0, minStyle, composer, 0, 0, 130040);
            s3.r_2 maxModifier = z1.f_2.D(modifierCompanion, 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_very_small, composer, 0), 1);
            ThemeColors maxColors = ThemeLocals.getLocalCharging(composer);
            // Same fallback as the min label, but it fills the variable declared before the helper
            // branch.
            if (maxColors != null) {
                ButtonColors maxButtonColors = maxColors.getButtonColors();
                if (maxButtonColors != null) {
                    maxLabelColorValue = maxButtonColors.getSurface();
                }
            }
            long maxLabelColor = ViewUtils.toColor(maxLabelColorValue);
            // Truncation also applies here, so a max of 99.99 is labelled 99.
            String maxText = String.valueOf((int) max);
            q0_2 maxStyle = ThemeLocals.getLocalTheme(composer).bodySmall;
            nd_2.b(maxText, maxModifier, maxLabelColor, 0L, null, null, 0L, new o5.k_2(3), 0L, 0, false, 0, 0, maxStyle, composer, 0, 0, 130040);
            composer.p(true);
            composer.p(true);
        } else {
            // When O returns false, nothing is emitted and only R is called.
            composer.R();
        }
        // Both the emitting and the skipping path return the same f0_2.a.
        return f0_2.a;
    }
}
