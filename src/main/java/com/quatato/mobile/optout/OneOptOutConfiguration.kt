/*
 * Holds an immutable setting for whether data gathering is opted out and which opt-in options
 * apply. Because the constructor is private, instances come only from the nested Builder. The
 * Builder starts from optOut false and every OneOptInOptions value, and build copies its two
 * fields into a new configuration.
 */
package com.quatato.mobile.optout

import java.util.EnumSet
import java.util.Objects

/**
 * This class configures the ONE SDK to opt-in or opt-out of data gathering.
 */
public class OneOptOutConfiguration private constructor(
    public val optOut: Boolean = false,
    public val optInOptions: Set<OneOptInOptions> = EnumSet.allOf(OneOptInOptions::class.java)
) {
    /**
     * Equal only when both the flag and the option set match; Set equality ignores order and
     * implementation, so an EnumSet equals any other Set with the same elements.
     */
    public override fun equals(other: Any?): Boolean {
        return if (other is OneOptOutConfiguration) {
            optOut == other.optOut && optInOptions == other.optInOptions
        } else {
            false
        }
    }

    public override fun hashCode(): Int {
        return Objects.hash(optOut, optInOptions)
    }

    public override fun toString(): String {
        return """
            OneOptOutConfiguration(
                optOut='$optOut',
                optInOptions='$optInOptions'
            )
        """.trimIndent()
    }

    public class Builder {
        public var optOut: Boolean = false
        public var optInOptions: Set<OneOptInOptions> = EnumSet.allOf(OneOptInOptions::class.java)

        public fun optOut(optOut: Boolean?): Builder {
            // A null argument keeps the current value, so optOut(null) on a fresh Builder leaves
            // false in place.
            optOut?.let { this.optOut = optOut }

            return this
        }

        public fun optInOptions(optInOptions: Set<OneOptInOptions>?): Builder {
            // The given set is kept as the same reference, and a null argument keeps the previous
            // set, which starts as all options.
            optInOptions?.let { this.optInOptions = optInOptions }

            return this
        }

        public fun build(): OneOptOutConfiguration {
            return OneOptOutConfiguration(
                optOut = optOut,
                optInOptions = optInOptions
            )
        }
    }
}
