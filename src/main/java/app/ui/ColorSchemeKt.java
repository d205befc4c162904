/*
 * Resolves colors from a ColorScheme read out of the composition. tokenColor maps a container or
 * surface color to its paired content color by comparing it against the scheme's slots.
 * tokenColorValue wraps that lookup in a replaceable group and substitutes LocalContentColor when
 * no slot matches. roleColor maps each ColorRole to the scheme field of the same name, and
 * roleColorOf fetches the scheme and delegates to it. Both composable helpers read the scheme from
 * LocalLightColorScheme, which the static initializer creates together with LocalDarkColorScheme.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.NullableValueFactory;
import app.graphics.Color2;
import app.tokens.ColorRole;
import kotlin.NoWhenBranchMatchedException;

public abstract class ColorSchemeKt {

    /**
     * Composition local that tokenColorValue and roleColorOf consume to get the ColorScheme;
     * assigned once in the static block.
     */
    public static final NullableValueFactory LocalLightColorScheme;
    /**
     * Built the same way as LocalLightColorScheme but with its own default provider.
     */
    public static final NullableValueFactory LocalDarkColorScheme;

    // Content color that belongs to the given container color of the scheme, or unspecified
    public static final long tokenColor(ColorScheme scheme, long color) {
        // The four on-colors are held in locals because several branches below return the same
        // one.
        long primary = scheme.primary;
        long onTertiaryFixed = scheme.onTertiaryFixed;
        long onSecondaryFixed = scheme.onSecondaryFixed;
        long onPrimaryFixed = scheme.onPrimaryFixed;
        long onSurface = scheme.onSurface;
        // Checks run top to bottom and the first equal slot wins, so the earlier slot decides when
        // two slots hold the same color. For example, when primary equals surface the result is
        // onPrimary, not onSurface. Every surface variant maps to onSurface and each fixed and
        // fixed-dim pair maps to its matching on-fixed color. Slots not tested here, such as
        // outline, scrim or inversePrimary, fall through to Color2.unspecified.
        return Color2.isSameColor(color, primary) ? scheme.onPrimary : Color2.isSameColor(color, scheme.secondary) ? scheme.onSecondary :
                Color2.isSameColor(color, scheme.tertiary) ? scheme.onTertiary : Color2.isSameColor(color, scheme.background) ? scheme.onBackground :
                        Color2.isSameColor(color, scheme.error) ? scheme.onError : Color2.isSameColor(color, scheme.primaryContainer) ? scheme.onPrimaryContainer :
                                Color2.isSameColor(color, scheme.secondaryContainer) ? scheme.onSecondaryContainer : Color2.isSameColor(color, scheme.tertiaryContainer) ? scheme.onTertiaryContainer :
                                        Color2.isSameColor(color, scheme.errorContainer) ? scheme.onErrorContainer : Color2.isSameColor(color, scheme.inverseSurface) ? scheme.inverseOnSurface :
                                                Color2.isSameColor(color, scheme.surface) ? onSurface : Color2.isSameColor(color, scheme.surfaceVariant) ? scheme.onSurfaceVariant :
                                                        Color2.isSameColor(color, scheme.surfaceBright) ? onSurface : Color2.isSameColor(color, scheme.surfaceContainer) ? onSurface : Color2.isSameColor(color, scheme.surfaceContainerHigh) ? onSurface :
                                                                Color2.isSameColor(color, scheme.surfaceContainerHighest) ? onSurface : Color2.isSameColor(color, scheme.surfaceContainerLow) ? onSurface : Color2.isSameColor(color, scheme.surfaceContainerLowest) ? onSurface :
                                                                        Color2.isSameColor(color, scheme.surfaceDim) ? onSurface : Color2.isSameColor(color, scheme.primaryFixed) ? onPrimaryFixed : Color2.isSameColor(color, scheme.primaryFixedDim) ? onPrimaryFixed :
                                                                                Color2.isSameColor(color, scheme.secondaryFixed) ? onSecondaryFixed : Color2.isSameColor(color, scheme.secondaryFixedDim) ? onSecondaryFixed : Color2.isSameColor(color, scheme.tertiaryFixed) ? onTertiaryFixed : Color2.isSameColor(color, scheme.tertiaryFixedDim) ? onTertiaryFixed : Color2.unspecified;
    }

    /**
     * Must run inside composition, since the cast to ComposerImpl fails for any other Composer.
     */
    public static final long tokenColorValue(long color, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This start must be matched by the endReplaceableGroup below on every path, which is why
        // the method has a single return after the group closes.
        composerImpl.startReplaceableGroup(89374938);
        // The scheme comes from LocalLightColorScheme, so the result follows whatever scheme is
        // provided there.
        long tokenColor = tokenColor((ColorScheme) composerImpl.consume(LocalLightColorScheme), color);
        // No matching token color: fall back to the current content color
        if (tokenColor == 16) {
            // LocalContentColor is read only on the fallback path, so a matched token returns
            // without consuming it.
            tokenColor = ((Color2) composerImpl.consume(ContentColorKt.LocalContentColor)).value;
        }
        composerImpl.endReplaceableGroup(false);
        return tokenColor;
    }

    /**
     * Pure lookup from role to the same-named scheme field. A null role throws
     * NullPointerException from the enum switch, and a role not listed reaches the default and
     * throws NoWhenBranchMatchedException.
     */
    public static final long roleColor(ColorScheme scheme, ColorRole role) {
        switch (role) {
            case Background:
                return scheme.background;
            case Error:
                return scheme.error;
            case ErrorContainer:
                return scheme.errorContainer;
            case InverseOnSurface:
                return scheme.inverseOnSurface;
            case InversePrimary:
                return scheme.inversePrimary;
            case InverseSurface:
                return scheme.inverseSurface;
            case OnBackground:
                return scheme.onBackground;
            case OnError:
                return scheme.onError;
            case OnErrorContainer:
                return scheme.onErrorContainer;
            case OnPrimary:
                return scheme.onPrimary;
            case OnPrimaryContainer:
                return scheme.onPrimaryContainer;
            case OnSecondary:
                return scheme.onSecondary;
            case OnSecondaryContainer:
                return scheme.onSecondaryContainer;
            case OnSurface:
                return scheme.onSurface;
            case OnSurfaceVariant:
                return scheme.onSurfaceVariant;
            case SurfaceTint:
                return scheme.surfaceTint;
            case OnTertiary:
                return scheme.onTertiary;
            case OnTertiaryContainer:
                return scheme.onTertiaryContainer;
            case Outline:
                return scheme.outline;
            case OutlineVariant:
                return scheme.outlineVariant;
            case Primary:
                return scheme.primary;
            case PrimaryContainer:
                return scheme.primaryContainer;
            case Scrim:
                return scheme.scrim;
            case Secondary:
                return scheme.secondary;
            case SecondaryContainer:
                return scheme.secondaryContainer;
            case Surface:
                return scheme.surface;
            case SurfaceVariant:
                return scheme.surfaceVariant;
            case SurfaceBright:
                return scheme.surfaceBright;
            case SurfaceContainer:
                return scheme.surfaceContainer;
            case SurfaceContainerHigh:
                return scheme.surfaceContainerHigh;
            case SurfaceContainerHighest:
                return scheme.surfaceContainerHighest;
            case SurfaceContainerLow:
                return scheme.surfaceContainerLow;
            case SurfaceContainerLowest:
                return scheme.surfaceContainerLowest;
            case SurfaceDim:
                return scheme.surfaceDim;
            case Tertiary:
                return scheme.tertiary;
            case TertiaryContainer:
                return scheme.tertiaryContainer;
            case PrimaryFixed:
                return scheme.primaryFixed;
            case PrimaryFixedDim:
                return scheme.primaryFixedDim;
            case OnPrimaryFixed:
                return scheme.onPrimaryFixed;
            case OnPrimaryFixedVariant:
                return scheme.onPrimaryFixedVariant;
            case SecondaryFixed:
                return scheme.secondaryFixed;
            case SecondaryFixedDim:
                return scheme.secondaryFixedDim;
            case OnSecondaryFixed:
                return scheme.onSecondaryFixed;
            case OnSecondaryFixedVariant:
                return scheme.onSecondaryFixedVariant;
            case TertiaryFixed:
                return scheme.tertiaryFixed;
            case TertiaryFixedDim:
                return scheme.tertiaryFixedDim;
            case OnTertiaryFixed:
                return scheme.onTertiaryFixed;
            case OnTertiaryFixedVariant:
                return scheme.onTertiaryFixedVariant;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Composable counterpart of roleColor that reads the scheme from LocalLightColorScheme; unlike
     * tokenColorValue it opens no replaceable group.
     */
    public static final long roleColorOf(ColorRole role, Composer composer) {
        NullableValueFactory nullableValueFactory = LocalLightColorScheme;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return roleColor((ColorScheme) composerImpl.consume(nullableValueFactory), role);
    }

    static {
        // Both locals are created once at class load, each wrapping its own DefaultValueProvider
        // selected by the integer argument.
        NullableValueFactory staticCompositionLocalOf = new NullableValueFactory(new DefaultValueProvider(3));
        LocalLightColorScheme = staticCompositionLocalOf;
        LocalDarkColorScheme = new NullableValueFactory(new DefaultValueProvider(4));
    }
}
