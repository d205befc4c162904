/*
 * Keeps one shared TypographyKey, built once when the class loads, and maps a typography enum
 * constant to a text style. typographyStyle casts the composer to d3.s_2 and calls j with that
 * key. It casts the result to TypographyValues and returns the field that matches the requested
 * constant. Because every call reads through the same key, every caller gets styles from whatever
 * TypographyValues the composer returns for it.
 */
package app.ui;

import kotlin.NoWhenBranchMatchedException;

public abstract class AppTypography {
    /**
     * Created in the static block and never reassigned, so each typographyStyle call passes the
     * identical key object to the composer's j.
     */
    public static final d3.a3_2 TypographyKey;

    static {
        // Runs once at class load, before any caller can read TypographyKey; the argument 18 is
        // passed to DefaultValueProvider as is.
        DefaultValueProvider defaultValueProvider = new DefaultValueProvider(18);
        TypographyKey = new d3.a3_2(defaultValueProvider);
    }

    /**
     * The j result is cast to TypographyValues, so any other type there throws ClassCastException
     * before the switch runs. Each of the 30 constants (15 base, 15 Emphasized) returns the field
     * of the same name with a lowercase first letter; for example, TitleMediumEmphasized returns
     * titleMediumEmphasized. A null typographyType makes the switch throw NullPointerException.
     */
    public static final d5.q0_2 typographyStyle(c3.t0_2 typographyType, d3.n_2 composer) {
        d3.a3_2 typographyKey = TypographyKey;
        TypographyValues typographyValues = (TypographyValues) ((d3.s_2) composer).j(typographyKey);
        switch (typographyType) {
            case DisplayLarge:
                return typographyValues.displayLarge;
            case DisplayMedium:
                return typographyValues.displayMedium;
            case DisplaySmall:
                return typographyValues.displaySmall;
            case HeadlineLarge:
                return typographyValues.headlineLarge;
            case HeadlineMedium:
                return typographyValues.headlineMedium;
            case HeadlineSmall:
                return typographyValues.headlineSmall;
            case TitleLarge:
                return typographyValues.titleLarge;
            case TitleMedium:
                return typographyValues.titleMedium;
            case TitleSmall:
                return typographyValues.titleSmall;
            case BodyLarge:
                return typographyValues.bodyLarge;
            case BodyMedium:
                return typographyValues.bodyMedium;
            case BodySmall:
                return typographyValues.bodySmall;
            case LabelLarge:
                return typographyValues.labelLarge;
            case LabelMedium:
                return typographyValues.labelMedium;
            case LabelSmall:
                return typographyValues.labelSmall;
            case DisplayLargeEmphasized:
                return typographyValues.displayLargeEmphasized;
            case DisplayMediumEmphasized:
                return typographyValues.displayMediumEmphasized;
            case DisplaySmallEmphasized:
                return typographyValues.displaySmallEmphasized;
            case HeadlineLargeEmphasized:
                return typographyValues.headlineLargeEmphasized;
            case HeadlineMediumEmphasized:
                return typographyValues.headlineMediumEmphasized;
            case HeadlineSmallEmphasized:
                return typographyValues.headlineSmallEmphasized;
            case TitleLargeEmphasized:
                return typographyValues.titleLargeEmphasized;
            case TitleMediumEmphasized:
                return typographyValues.titleMediumEmphasized;
            case TitleSmallEmphasized:
                return typographyValues.titleSmallEmphasized;
            case BodyLargeEmphasized:
                return typographyValues.bodyLargeEmphasized;
            case BodyMediumEmphasized:
                return typographyValues.bodyMediumEmphasized;
            case BodySmallEmphasized:
                return typographyValues.bodySmallEmphasized;
            case LabelLargeEmphasized:
                return typographyValues.labelLargeEmphasized;
            case LabelMediumEmphasized:
                return typographyValues.labelMediumEmphasized;
            case LabelSmallEmphasized:
                return typographyValues.labelSmallEmphasized;
            // Reached only by a constant not listed above, so a constant added to the enum without
            // a case here throws at runtime rather than at compile time.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
