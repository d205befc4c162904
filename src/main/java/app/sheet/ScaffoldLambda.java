/*
 * Assembles a call to m9_2.b. The top bar, bottom bar and floating action are each wrapped through
 * l3.e_2.c under their own key, and two color values are read from the theme's surface palette.
 * scaffoldState is passed to the top bar wrapper, the floating action wrapper and m9_2.b itself.
 */
package app.sheet;

import app.ui.a1_2;
import app.ui.m9_2;
import app.ui.pa_2;

import app.compose.screens2.ScreenContentLambda;
import app.dispatch6.ActivityResultHolder;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.util.ViewUtils;

import c50.f0_2;

import app.coroutines2.c0_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

import kotlinx.coroutines.CoroutineScope;

import predicate.util.r_2;

public final class ScaffoldLambda implements r50.d_2 {
    public final r_2 modifier;
    public final a1_2 scaffoldState;
    public final float elevation;
    public final h2.d_2 shape;
    public final l3.d_2 topBar;
    public final CoroutineScope coroutineScope;
    public final l3.d_2 bottomBar;
    public final boolean enabled;
    public final l3.d_2 floatingAction;
    public final boolean visible;

    public ScaffoldLambda(r_2 modifier, a1_2 scaffoldState, float elevation, h2.d_2 shape, l3.d_2 topBar, CoroutineScope coroutineScope, l3.d_2 bottomBar, boolean enabled, l3.d_2 floatingAction, boolean visible) {
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.elevation = elevation;
        this.shape = shape;
        this.topBar = topBar;
        this.coroutineScope = coroutineScope;
        this.bottomBar = bottomBar;
        this.enabled = enabled;
        this.floatingAction = floatingAction;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        n_2 composer = (n_2) o;
        int changed = (Integer) o1;
        // The body runs unless changed & 3 is exactly 2. For example, changed 6 gives 2 and falls
        // through to R.
        boolean shouldRun = (changed & 3) != 2;
        int group = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(group, shouldRun)) {
            // The background is the fixed constant z3.s_2.i, not a theme color.
            long backgroundColor = z3.s_2.i;
            float zero = (float) 0.0;
            c0_2 key = AppThemeKt.DimensionsLocal;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(key);
            // surfaceColor starts null and stays null when the theme or its palette is absent, so
            // toColor then gets null.
            Integer surfaceColor = null;
            ColorPalette palette;
            Integer firstSurfaceColor;
            if (themeColors != null && (palette = themeColors.getPaletteColors()) != null) {
                firstSurfaceColor = palette.getSurface();
            } else {
                firstSurfaceColor = null;
            }
            long firstColorValue = ViewUtils.toColor(firstSurfaceColor);
            // The theme is read again with the same key, so both color values come from the same
            // surface entry.
            ThemeColors themeColors2 = (ThemeColors) composerImpl.j(key);
            if (themeColors2 != null) {
                ColorPalette palette2 = themeColors2.getPaletteColors();
                if (palette2 != null) {
                    surfaceColor = palette2.getSurface();
                }
            }
            long secondColorValue = ViewUtils.toColor(surfaceColor);
            a1_2 scaffoldStateLocal;
            // scaffoldStateLocal is assigned inside this constructor call. That assignment must
            // stay before the floating action wrapper and the m9_2.b call, because both read it.
            l3.d_2 topBarContent = l3.e_2.c(281345858, new ScreenContentLambda(topBar, 9, this.coroutineScope, scaffoldStateLocal = this.scaffoldState), composerImpl);
            l3.d_2 bottomBarContent = l3.e_2.c(821022281, new pa_2(bottomBar, this.enabled, 4), composerImpl);
            l3.d_2 floatingActionContent = l3.e_2.c(442751276, new ActivityResultHolder(floatingAction, this.visible, scaffoldStateLocal, 1), composerImpl);
            // Besides the composer, only modifier, scaffold state, elevation, shape, the two
            // palette colors and the three wrappers vary. The background and the other values are
            // constants.
            m9_2.b(topBarContent, modifier, scaffoldStateLocal, elevation, 0.0F, shape, backgroundColor, 0L, 0.0F, zero, bottomBarContent, false, null, firstColorValue, secondColorValue, floatingActionContent, composerImpl, 806879238);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
