/*
 * Builds the arguments for a t7_2.a call in one of two near-identical variants, picked by mode.
 * Each run reads the surface color from the DimensionsLocal theme and builds a padded modifier. It
 * then reuses or rebuilds a cached SheetLaunchAction click handler, keyed on the coroutine scope,
 * sheet state, onClick and selected state. The same four values are captured in a
 * SheetContentLambda that wraps content and onDismiss, so within one run the handler and the
 * wrapped content hold the same values. When isSelected is false, no surface content lambda is
 * passed.
 */
package app.sheet;

import app.ui.ka_2;
import app.ui.t7_2;

import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.util.ViewUtils;

import c50.f0_2;

import app.coroutines2.c0_2;
import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.z0_2;

import kotlinx.coroutines.CoroutineScope;

import predicate.util.r_2;

public final class PanelContentLambda implements r50.d_2 {
    /**
     * 0 selects the first branch of invoke. Any other value selects the alternate branch, with
     * surfaceContentLambdaAlt, action kind 2 and content kind 1.
     */
    public final int mode;
    public final r_2 modifier;
    public final boolean isSelected;
    public final CoroutineScope coroutineScope;
    public final ka_2 sheetState;
    public final r50.a_2 onClick;
    public final z0_2 selectedState;
    public final h2.d_2 colors;
    public final r50.a_2 onDismiss;
    public final l3.d_2 content;

    public PanelContentLambda(r_2 modifier, boolean isSelected, CoroutineScope coroutineScope, ka_2 sheetState, r50.a_2 onClick, z0_2 selectedState, h2.d_2 colors, r50.a_2 onDismiss, l3.d_2 content, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.onClick = onClick;
        this.selectedState = selectedState;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both cases run the same steps and differ only in the surface lambda, the kind numbers
        // given to SheetLaunchAction and SheetContentLambda, and the key given to l3.e_2.c.
        switch (mode) {
            case 0:
                {
                    n_2 composer = (n_2) o;
                    int changed = (Integer) o1;
                    // The body runs unless the low two bits of changed equal exactly 2: changed 2
                    // or 6 skips, while 0, 1 and 3 run. Bit 0 is handed to O as group.
                    boolean shouldRun = (changed & 3) != 2;
                    int group = changed & 1;
                    s_2 composerImpl = (s_2) composer;
                    // When O returns false, the else branch calls R instead of building anything.
                    if (composerImpl.O(group, shouldRun)) {
                        // Only the second of the four float arguments is non-zero, and it carries
                        // BottomSheetHost.cornerRadius.
                        r_2 paddedModifier = z1.f_2.F(z1.f_2.G(modifier), 0.0F, BottomSheetHost.cornerRadius, 0.0F, 0.0F, 13);
                        c0_2 key = AppThemeKt.DimensionsLocal;
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(key);
                        l3.d_2 noContent = null;
                        ColorPalette palette;
                        Integer surfaceColor;
                        // A missing theme or a missing palette leaves surfaceColor null, and
                        // ViewUtils.toColor then receives null.
                        if (themeColors != null && (palette = themeColors.getPaletteColors()) != null) {
                            surfaceColor = palette.getSurface();
                        } else {
                            surfaceColor = null;
                        }
                        long surfaceColorValue = ViewUtils.toColor(surfaceColor);
                        // The theme is looked up a second time with the same key, so
                        // surfaceColorValueAlt comes from the same surface entry as
                        // surfaceColorValue. The two values fill separate color slots of t7_2.a.
                        ThemeColors themeColors2 = (ThemeColors) composerImpl.j(key);
                        ColorPalette palette2;
                        Integer surfaceColor2;
                        if (themeColors2 != null && (palette2 = themeColors2.getPaletteColors()) != null) {
                            surfaceColor2 = palette2.getSurface();
                        } else {
                            surfaceColor2 = null;
                        }
                        long surfaceColorValueAlt = ViewUtils.toColor(surfaceColor2);
                        // When isSelected is false, the surface lambda argument is null.
                        l3.d_2 sheetContentLambda = isSelected ? ComposableLambdas.surfaceContentLambda : noContent;
                        CoroutineScope scopeValue = coroutineScope;
                        // Each of the four captured values is checked against the composer. The
                        // results are combined with | rather than ||, so every check runs even
                        // after one of them reports a change.
                        boolean scopeChanged = composerImpl.h(scopeValue);
                        ka_2 sheetValue = this.sheetState;
                        boolean sheetChanged = scopeChanged | composerImpl.f(sheetValue);
                        r50.a_2 onClickValue = this.onClick;
                        boolean onClickChanged = sheetChanged | composerImpl.f(onClickValue);
                        z0_2 selectedValue = selectedState;
                        boolean selectedChanged = onClickChanged | composerImpl.f(selectedValue);
                        Object cached = composerImpl.L();
                        CoroutineScope scopeLocal;
                        r50.a_2 onClickLocal;
                        z0_2 selectedLocal;
                        ka_2 sheetLocal;
                        // The cached action is reused only when none of the four values changed
                        // and L returned something other than the m_2.a marker. Otherwise a new
                        // SheetLaunchAction is built and stored with j0, so the next run can fetch
                        // it through L.
                        if (!selectedChanged && cached != m_2.a) {
                            scopeLocal = scopeValue;
                            onClickLocal = onClickValue;
                            sheetLocal = sheetValue;
                            selectedLocal = selectedValue;
                        } else {
                            // The locals are assigned inside the constructor call, so the same
                            // values feed the SheetContentLambda below on both paths.
                            cached = new SheetLaunchAction(scopeLocal = scopeValue, sheetLocal = sheetValue, onClickLocal = onClickValue, selectedLocal = selectedValue, 0);
                            composerImpl.j0(cached);
                        }
                        r50.a_2 onClickFunction = (r50.a_2) cached;
                        // SheetContentLambda receives the locals rather than the fields, matching
                        // what the click handler used in this run captured.
                        l3.d_2 wrappedContent = l3.e_2.c(-1458220527, new SheetContentLambda(onDismiss, this.content, scopeLocal, sheetLocal, onClickLocal, selectedLocal, 0), composerImpl);
                        // Besides the composer, only the click handler, padded modifier, sheet
                        // state, colors, both surface colors, the optional surface lambda and the
                        // wrapped content vary. The remaining arguments are constants.
                        t7_2.a(onClickFunction, paddedModifier, sheetLocal, 0.0F, false, this.colors, surfaceColorValue, surfaceColorValueAlt, 0.0F, 0L, sheetContentLambda, null, null, wrappedContent, composerImpl, 0, 6936);
                    } else {
                        composerImpl.R();
                    }
                    return f0_2.a;
                }
            default:
                {
                    n_2 composer = (n_2) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    int group = changed & 1;
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.O(group, shouldRun)) {
                        r_2 paddedModifier = z1.f_2.F(z1.f_2.G(modifier), 0.0F, BottomSheetHost.cornerRadius, 0.0F, 0.0F, 13);
                        c0_2 key = AppThemeKt.DimensionsLocal;
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(key);
                        l3.d_2 noContent = null;
                        ColorPalette palette;
                        Integer surfaceColor;
                        if (themeColors != null && (palette = themeColors.getPaletteColors()) != null) {
                            surfaceColor = palette.getSurface();
                        } else {
                            surfaceColor = null;
                        }
                        long surfaceColorValue = ViewUtils.toColor(surfaceColor);
                        ThemeColors themeColors2 = (ThemeColors) composerImpl.j(key);
                        ColorPalette palette2;
                        Integer surfaceColor2;
                        if (themeColors2 != null && (palette2 = themeColors2.getPaletteColors()) != null) {
                            surfaceColor2 = palette2.getSurface();
                        } else {
                            surfaceColor2 = null;
                        }
                        long surfaceColorValueAlt = ViewUtils.toColor(surfaceColor2);
                        l3.d_2 sheetContentLambda = isSelected ? ComposableLambdas.surfaceContentLambdaAlt : noContent;
                        CoroutineScope scopeValue = coroutineScope;
                        boolean scopeChanged = composerImpl.h(scopeValue);
                        ka_2 sheetValue = this.sheetState;
                        boolean sheetChanged = scopeChanged | composerImpl.f(sheetValue);
                        r50.a_2 onClickValue = this.onClick;
                        boolean onClickChanged = sheetChanged | composerImpl.f(onClickValue);
                        z0_2 selectedValue = selectedState;
                        boolean selectedChanged = onClickChanged | composerImpl.f(selectedValue);
                        Object cached = composerImpl.L();
                        CoroutineScope scopeLocal;
                        r50.a_2 onClickLocal;
                        z0_2 selectedLocal;
                        ka_2 sheetLocal;
                        if (!selectedChanged && cached != m_2.a) {
                            scopeLocal = scopeValue;
                            onClickLocal = onClickValue;
                            sheetLocal = sheetValue;
                            selectedLocal = selectedValue;
                        } else {
                            // Kind 2 is passed here, where the first branch passes 0.
                            cached = new SheetLaunchAction(scopeLocal = scopeValue, sheetLocal = sheetValue, onClickLocal = onClickValue, selectedLocal = selectedValue, 2);
                            composerImpl.j0(cached);
                        }
                        r50.a_2 onClickFunction = (r50.a_2) cached;
                        // This branch wraps content with kind 1 and key -219774610.
                        l3.d_2 wrappedContent = l3.e_2.c(-219774610, new SheetContentLambda(onDismiss, this.content, scopeLocal, sheetLocal, onClickLocal, selectedLocal, 1), composerImpl);
                        t7_2.a(onClickFunction, paddedModifier, sheetLocal, 0.0F, false, this.colors, surfaceColorValue, surfaceColorValueAlt, 0.0F, 0L, sheetContentLambda, null, null, wrappedContent, composerImpl, 0, 6936);
                    } else {
                        // A skipped group calls R and still returns f0_2.a, as in the first
                        // branch.
                        composerImpl.R();
                    }
                    return f0_2.a;
                }
        }
    }
}
