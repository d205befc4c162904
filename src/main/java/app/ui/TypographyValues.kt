/*
 * Holds thirty q0_2 text style values: fifteen base roles from display to label, each defaulting
 * to a field of u0_2, and fifteen emphasized variants that default to the base value of the same
 * role. equals, hashCode and toString are written out by hand over all thirty fields in one fixed
 * order, so a field added to the constructor must also be added to all three to keep equality and
 * hashing consistent.
 */
package app.ui

import c3.u0_2
import app.navstate.q0_2

/**
 * Defaults are evaluated left to right, so each emphasized default reads the base parameter as
 * passed rather than the u0_2 field: passing only bodyLarge = x also makes bodyLargeEmphasized x.
 * The base defaults map body to u0_2 a to c, display to d to f, headline to g to i, label to j to
 * l and title to m to o.
 */
class TypographyValues(
    val displayLarge: q0_2 = u0_2.d,
    val displayMedium: q0_2 = u0_2.e,
    val displaySmall: q0_2 = u0_2.f,
    val headlineLarge: q0_2 = u0_2.g,
    val headlineMedium: q0_2 = u0_2.h,
    val headlineSmall: q0_2 = u0_2.i,
    val titleLarge: q0_2 = u0_2.m,
    val titleMedium: q0_2 = u0_2.n,
    val titleSmall: q0_2 = u0_2.o,
    val bodyLarge: q0_2 = u0_2.a,
    val bodyMedium: q0_2 = u0_2.b,
    val bodySmall: q0_2 = u0_2.c,
    val labelLarge: q0_2 = u0_2.j,
    val labelMedium: q0_2 = u0_2.k,
    val labelSmall: q0_2 = u0_2.l,
    val displayLargeEmphasized: q0_2 = displayLarge,
    val displayMediumEmphasized: q0_2 = displayMedium,
    val displaySmallEmphasized: q0_2 = displaySmall,
    val headlineLargeEmphasized: q0_2 = headlineLarge,
    val headlineMediumEmphasized: q0_2 = headlineMedium,
    val headlineSmallEmphasized: q0_2 = headlineSmall,
    val titleLargeEmphasized: q0_2 = titleLarge,
    val titleMediumEmphasized: q0_2 = titleMedium,
    val titleSmallEmphasized: q0_2 = titleSmall,
    val bodyLargeEmphasized: q0_2 = bodyLarge,
    val bodyMediumEmphasized: q0_2 = bodyMedium,
    val bodySmallEmphasized: q0_2 = bodySmall,
    val labelLargeEmphasized: q0_2 = labelLarge,
    val labelMediumEmphasized: q0_2 = labelMedium,
    val labelSmallEmphasized: q0_2 = labelSmall,
) {
    /**
     * Identity returns true at once; any argument that is not a TypographyValues, null included,
     * returns false. Fields are then compared with equals and the first difference returns false,
     * so two instances are equal only when all thirty fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypographyValues) return false
        if (displayLarge != other.displayLarge) return false
        if (displayMedium != other.displayMedium) return false
        if (displaySmall != other.displaySmall) return false
        if (headlineLarge != other.headlineLarge) return false
        if (headlineMedium != other.headlineMedium) return false
        if (headlineSmall != other.headlineSmall) return false
        if (titleLarge != other.titleLarge) return false
        if (titleMedium != other.titleMedium) return false
        if (titleSmall != other.titleSmall) return false
        if (bodyLarge != other.bodyLarge) return false
        if (bodyMedium != other.bodyMedium) return false
        if (bodySmall != other.bodySmall) return false
        if (labelLarge != other.labelLarge) return false
        if (labelMedium != other.labelMedium) return false
        if (labelSmall != other.labelSmall) return false
        // Emphasized fields are compared in their own right even though they default to the base
        // field, because a caller may set them to different values.
        if (displayLargeEmphasized != other.displayLargeEmphasized) return false
        if (displayMediumEmphasized != other.displayMediumEmphasized) return false
        if (displaySmallEmphasized != other.displaySmallEmphasized) return false
        if (headlineLargeEmphasized != other.headlineLargeEmphasized) return false
        if (headlineMediumEmphasized != other.headlineMediumEmphasized) return false
        if (headlineSmallEmphasized != other.headlineSmallEmphasized) return false
        if (titleLargeEmphasized != other.titleLargeEmphasized) return false
        if (titleMediumEmphasized != other.titleMediumEmphasized) return false
        if (titleSmallEmphasized != other.titleSmallEmphasized) return false
        if (bodyLargeEmphasized != other.bodyLargeEmphasized) return false
        if (bodyMediumEmphasized != other.bodyMediumEmphasized) return false
        if (bodySmallEmphasized != other.bodySmallEmphasized) return false
        if (labelLargeEmphasized != other.labelLargeEmphasized) return false
        if (labelMediumEmphasized != other.labelMediumEmphasized) return false
        if (labelSmallEmphasized != other.labelSmallEmphasized) return false
        return true
    }

    /**
     * Folds all thirty field hashes with multiplier 31, in the same order as equals, so equal
     * instances hash alike; Int arithmetic wraps silently on overflow. Example for the first two
     * steps: hashes 5 and 7 give 5, then 31 * 5 + 7 = 162.
     */
    override fun hashCode(): Int {
        var result = displayLarge.hashCode()
        result = 31 * result + displayMedium.hashCode()
        result = 31 * result + displaySmall.hashCode()
        result = 31 * result + headlineLarge.hashCode()
        result = 31 * result + headlineMedium.hashCode()
        result = 31 * result + headlineSmall.hashCode()
        result = 31 * result + titleLarge.hashCode()
        result = 31 * result + titleMedium.hashCode()
        result = 31 * result + titleSmall.hashCode()
        result = 31 * result + bodyLarge.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodySmall.hashCode()
        result = 31 * result + labelLarge.hashCode()
        result = 31 * result + labelMedium.hashCode()
        result = 31 * result + labelSmall.hashCode()
        // The fifteen emphasized hashes follow the fifteen base ones, matching the comparison
        // order in equals.
        result = 31 * result + displayLargeEmphasized.hashCode()
        result = 31 * result + displayMediumEmphasized.hashCode()
        result = 31 * result + displaySmallEmphasized.hashCode()
        result = 31 * result + headlineLargeEmphasized.hashCode()
        result = 31 * result + headlineMediumEmphasized.hashCode()
        result = 31 * result + headlineSmallEmphasized.hashCode()
        result = 31 * result + titleLargeEmphasized.hashCode()
        result = 31 * result + titleMediumEmphasized.hashCode()
        result = 31 * result + titleSmallEmphasized.hashCode()
        result = 31 * result + bodyLargeEmphasized.hashCode()
        result = 31 * result + bodyMediumEmphasized.hashCode()
        result = 31 * result + bodySmallEmphasized.hashCode()
        result = 31 * result + labelLargeEmphasized.hashCode()
        result = 31 * result + labelMediumEmphasized.hashCode()
        result = 31 * result + labelSmallEmphasized.hashCode()
        return result
    }

    /**
     * Prints under the label Typography rather than the class name and lists every field in
     * declaration order, each through its own toString.
     */
    override fun toString(): String =
        "Typography(displayLarge=" + displayLarge + ", displayMedium=" + displayMedium +
            ",displaySmall=" + displaySmall + ", headlineLarge=" + headlineLarge +
            ", headlineMedium=" + headlineMedium + ", headlineSmall=" + headlineSmall +
            ", titleLarge=" + titleLarge + ", titleMedium=" + titleMedium +
            ", titleSmall=" + titleSmall + ", bodyLarge=" + bodyLarge +
            ", bodyMedium=" + bodyMedium + ", bodySmall=" + bodySmall +
            ", labelLarge=" + labelLarge + ", labelMedium=" + labelMedium +
            ", labelSmall=" + labelSmall + ", displayLargeEmphasized=" + displayLargeEmphasized +
            ", displayMediumEmphasized=" + displayMediumEmphasized +
            ", displaySmallEmphasized=" + displaySmallEmphasized +
            ", headlineLargeEmphasized=" + headlineLargeEmphasized +
            ", headlineMediumEmphasized=" + headlineMediumEmphasized +
            ", headlineSmallEmphasized=" + headlineSmallEmphasized +
            ", titleLargeEmphasized=" + titleLargeEmphasized +
            ", titleMediumEmphasized=" + titleMediumEmphasized +
            ", titleSmallEmphasized=" + titleSmallEmphasized +
            ", bodyLargeEmphasized=" + bodyLargeEmphasized +
            ", bodyMediumEmphasized=" + bodyMediumEmphasized +
            ", bodySmallEmphasized=" + bodySmallEmphasized +
            ", labelLargeEmphasized=" + labelLargeEmphasized +
            ", labelMediumEmphasized=" + labelMediumEmphasized +
            ", labelSmallEmphasized=" + labelSmallEmphasized + ")"
}
