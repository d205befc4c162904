/*
 * Resolves icon-style content colors from the current content color and the ColorScheme, both read
 * from composition locals. It also computes a packed container size from icon button tokens. A
 * base ContentColors set is cached on the scheme the first time it is needed.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.CompositionLocal;
import app.ui12.AppUiUtils;
import graphics.Color2;
import tokens.IconButtonSizeTokens;
import tokens.IconButtonTokens;

public final class SpanStyleResolver {

    public static final SpanStyleResolver INSTANCE;

    static {
        INSTANCE = new SpanStyleResolver();
    }

    public static ContentColors resolveTextStyle(final Composer composer) {
        final CompositionLocal local = DefaultStyleHolder.defaultStyle;
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        final long contentColor = ((Color2)composerImpl.consume(local)).value;
        final ColorScheme colorScheme = (ColorScheme)composerImpl.consume(ColorSchemeKt.LocalLightColorScheme);
        ContentColors colors = colorScheme.cachedIconColors;
        // The cached set is built from the content color current on the first call: transparent
        // containers, and a disabled content color at the token opacity.
        if (colors == null) {
            final long transparent = Color2.Transparent;
            colors = new ContentColors(transparent, contentColor, transparent, Color2.withAlpha(contentColor, IconButtonTokens.disabledOpacity));
            colorScheme.cachedIconColors = colors;
        }
        final long cachedContentColor = colors.contentColor;
        // If the current content color matches the one cached, the cached object is returned as it
        // is, with no new allocation.
        if (Color2.areEqual(cachedContentColor, contentColor)) {
            return colors;
        }
        final long disabledContentColor = Color2.withAlpha(contentColor, IconButtonTokens.disabledOpacity);
        long resolvedContentColor = contentColor;
        // A content color equal to 16L is replaced by the cached content color. A disabled color
        // equal to 16L is replaced by the cached disabled content color.
        if (contentColor == 16L) {
            resolvedContentColor = cachedContentColor;
        }
        if (disabledContentColor == 16L) {
            return new ContentColors(colors.containerColor, resolvedContentColor, colors.disabledContainerColor, colors.disabledContentColor);
        }
        return new ContentColors(colors.containerColor, resolvedContentColor, colors.disabledContainerColor, disabledContentColor);
    }

    public static long containerSize() {
        // The first value is the icon size plus padding on both sides. The second is the container
        // size token. Both are packed together by packFloats.
        return AppUiUtils.packFloats(2 * IconButtonSizeTokens.padding + IconButtonSizeTokens.iconSize, IconButtonSizeTokens.containerSize);
    }
}
