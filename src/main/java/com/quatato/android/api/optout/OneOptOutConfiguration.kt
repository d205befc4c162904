/*
 * Holds an opt-out flag and the set of opt-in options, built through Builder. The defaults are no
 * opt-out and every OptInOptions value. The builder setters ignore null, so the current value is
 * kept.
 */
package com.quatato.android.api.optout

import java.util.EnumSet
import java.util.Objects

class OneOptOutConfiguration private constructor(
        val optOut: Boolean = false,
        val optInOptions: Set<OptInOptions> = EnumSet.allOf(OptInOptions::class.java)
) {

    class Builder internal constructor() {
        var optOut = false
        var optInOptions: Set<OptInOptions> = EnumSet.allOf(OptInOptions::class.java)

        /**
         * Passing null keeps the current value, so optOut(null) leaves it false unless it was
         * already set.
         */
        fun optOut(optOut: Boolean?) = apply { optOut?.let { this.optOut = it } }
        fun optInOptions(optInOptions: Set<OptInOptions>?) = apply { optInOptions?.let { this.optInOptions = it } }

        fun build() = OneOptOutConfiguration(optOut, optInOptions)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is OneOptOutConfiguration) {
            // Compares both fields by value, and hashCode uses the same two fields.
            this.optOut == other.optOut && this.optInOptions == other.optInOptions
        } else {
            false
        }
    }

    override fun hashCode() = Objects.hash(optOut, optInOptions)

    /**
     * trimIndent removes the shared leading indentation, and each value is wrapped in single
     * quotes.
     */
    override fun toString() = """
            OneOptOutConfiguration(
                optOut='$optOut',
                optInOptions='$optInOptions'
            )
        """.trimIndent()
}
