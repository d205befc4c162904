/*
 * Supplies button defaults: padding, minimum sizes and elevation taken from tokens, plus color
 * sets derived from the ColorScheme read from the composition. Both color sets are built once per
 * ColorScheme instance and stored on that scheme, so later calls reuse the same ColorQuad. Callers
 * then adjust a copy rather than the cached object.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ProvidableCompositionLocal;
import app.layout2.PaddingFactory;
import app.layout2.PaddingValues;
import graphics.Color2;
import tokens.ButtonSizeTokens;
import tokens.ButtonSpacingTokens;
import tokens.ButtonTokens;
import tokens.ColorRole;
import tokens.TextButtonTokens;

public abstract class ButtonDefaults {

    public static final PaddingValues ContentPadding;
    public static final PaddingValues TextButtonContentPadding;
    public static final float MinWidth;
    public static final float MinHeight;
    public static final float IconSize;

    static {
        final float leadingSpace = ButtonSpacingTokens.leadingSpace;
        final float trailingSpace = ButtonSpacingTokens.trailingSpace;
        final float wideSpace = 16;
        final float verticalSpace = 8;
        // The content padding uses the token leading and trailing spaces horizontally and 8 on the
        // top and bottom.
        ContentPadding = new PaddingValues(leadingSpace, verticalSpace, trailingSpace, verticalSpace);
        PaddingFactory.create(wideSpace, verticalSpace, trailingSpace, verticalSpace);
        final float narrowSpace = 12;
        // Text buttons use a narrower symmetric padding of 12 horizontally and 8 vertically.
        TextButtonContentPadding = new PaddingValues(narrowSpace, verticalSpace, narrowSpace, verticalSpace);
        PaddingFactory.create(narrowSpace, verticalSpace, wideSpace, verticalSpace);
        MinWidth = 58;
        MinHeight = ButtonSizeTokens.containerHeight;
        IconSize = ButtonSizeTokens.iconSize;
    }

    /**
     * The container color is always used as given. The fourth slot of the copy is always
     * Unspecified.
     */
    public static ColorQuad buttonColors(final long containerColor, final long contentColor, final long disabledContainerColor, final Composer composer, final int defaultsMask) {
        // bits 0x2 and 0x4 select the unspecified default for the matching argument
        final long resolvedContentColor = (defaultsMask & 0x2) != 0x0 ? Color2.Unspecified : contentColor;
        // For example, a defaultsMask of 0x6 replaces both the content color and the disabled
        // container color with Unspecified.
        final long resolvedDisabledContainerColor = (defaultsMask & 0x4) != 0x0 ? Color2.Unspecified : disabledContainerColor;
        final long unspecified = Color2.Unspecified;
        final ProvidableCompositionLocal local = ColorSchemeKt.LocalLightColorScheme;
        // The scheme is read from the LocalLightColorScheme composition local, so this must run
        // inside composition with a ComposerImpl.
        return cachedColors((ColorScheme)((ComposerImpl)composer).consume(local)).copy(containerColor, resolvedContentColor, resolvedDisabledContainerColor, unspecified);
    }

    public static ButtonElevation defaultElevation() {
        return new ButtonElevation(ButtonTokens.elevation, ButtonTokens.pressedElevation, ButtonTokens.focusedElevation, ButtonTokens.hoveredElevation, ButtonTokens.disabledElevation);
    }

    public static ColorQuad cachedColors(final ColorScheme colorScheme) {
        ColorQuad colors;
        // The first call for a given scheme resolves the token roles and stores the result in
        // cachedButtonColors. If the field already holds colors, the stored quad is returned
        // unchanged.
        if ((colors = colorScheme.cachedButtonColors) == null) {
            final long containerColor = ColorSchemeKt.roleColor(colorScheme, ButtonTokens.containerColor);
            final long labelColor = ColorSchemeKt.roleColor(colorScheme, ButtonTokens.labelColor);
            final long disabledContainerColor = ColorSchemeKt.roleColor(colorScheme, ButtonTokens.disabledContainerColor);
            final float disabledContainerOpacity = ButtonTokens.disabledContainerOpacity;
            final long disabledLabelColor = ColorSchemeKt.roleColor(colorScheme, ButtonTokens.disabledLabelColor);
            final float disabledLabelOpacity = ButtonTokens.disabledLabelOpacity;
            // The disabled colors are the role colors with the token opacities applied as alpha.
            colors = new ColorQuad(containerColor, labelColor, Color2.withAlpha(disabledContainerColor, disabledContainerOpacity), Color2.withAlpha(disabledLabelColor, disabledLabelOpacity));
            colorScheme.cachedButtonColors = colors;
        }
        return colors;
    }

    public static ColorQuad cachedDefaultColors(final ColorScheme colorScheme) {
        ColorQuad colors;
        // This cache is held in cachedTextButtonColors, separate from the filled-button cache.
        // Both containers are transparent, and the content uses the Primary role.
        if ((colors = colorScheme.cachedTextButtonColors) == null) {
            final long transparent = Color2.Transparent;
            final long primary = ColorSchemeKt.roleColor(colorScheme, ColorRole.Primary);
            final long transparent2 = Color2.Transparent;
            final long disabledLabelColor = ColorSchemeKt.roleColor(colorScheme, TextButtonTokens.disabledLabelColor);
            final float disabledLabelOpacity = TextButtonTokens.disabledLabelOpacity;
            colors = new ColorQuad(transparent, primary, transparent2, Color2.withAlpha(disabledLabelColor, disabledLabelOpacity));
            colorScheme.cachedTextButtonColors = colors;
        }
        return colors;
    }

    public static ColorQuad colorsWithContent(final long contentColor, final Composer composer) {
        final long unspecified = Color2.Unspecified;
        final ProvidableCompositionLocal local = ColorSchemeKt.LocalLightColorScheme;
        // Only the content color is passed explicitly. Every other slot of the copy receives
        // Unspecified.
        return cachedDefaultColors((ColorScheme)((ComposerImpl)composer).consume(local)).copy(unspecified, contentColor, unspecified, unspecified);
    }
}
