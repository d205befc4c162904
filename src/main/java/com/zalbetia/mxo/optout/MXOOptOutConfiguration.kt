package com.zalbetia.mxo.optout

import java.util.EnumSet
import java.util.Objects

/**
 * By default the SDK is not opted out and every MXOOptInOptions value is opted in.
 */
class MXOOptOutConfiguration private constructor(
    val optOut: Boolean = false,
    val optInOptions: Set<MXOOptInOptions> = EnumSet.allOf(MXOOptInOptions::class.java),
) {

    /**
     * @return a configuration builder.
     */
    fun builder() = Builder(this)

    override fun equals(other: Any?): Boolean {
        return if (other is MXOOptOutConfiguration) {
            optOut == other.optOut && optInOptions == other.optInOptions
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(optOut, optInOptions)
    }

    /**
     * trimIndent removes the shared indentation, leaving a multi-line string with quoted values.
     */
    override fun toString(): String =
        """
            MXOOptOutConfiguration(
                optOut='$optOut',
                optInOptions='$optInOptions'
            )
        """.trimIndent()

    /**
     * Builder for configuration
     *
     * @property optOut Opt out flag for MXO SDK.
     * @property optInOptions The types of data that is allowed to be captured via MXO SDK.
     */
    class Builder {
        // optOut(null) and optInOptions(null) leave these fields unchanged.
        var optOut: Boolean = false
        var optInOptions: Set<MXOOptInOptions> = EnumSet.allOf(MXOOptInOptions::class.java)

        constructor()
        // A null configuration gives the same defaults as the no-argument constructor. Unlike the
        // logging builder, every field is carried over.
        constructor(configuration: MXOOptOutConfiguration?) {
            optOut = configuration?.optOut ?: false
            optInOptions = configuration?.optInOptions ?: EnumSet.allOf(MXOOptInOptions::class.java)
        }

        /**
         * Set the opting out flag for SDK.
         *
         * @param enable `true` to disable, `false` to enable.
         */
        fun optOut(enable: Boolean?): Builder = apply { enable?.let { optOut = it } }

        /**
         * Build with given data collection types.
         *
         * @param options the set of options to be opted in
         */
        fun optInOptions(options: Set<MXOOptInOptions>?): Builder = apply { options?.let { optInOptions = it } }

        /**
         * @return the configuration.
         */
        fun build(): MXOOptOutConfiguration =
            MXOOptOutConfiguration(
                optOut = optOut,
                optInOptions = optInOptions,
            )
    }

    companion object {
        @JvmStatic
        inline fun copy(
            configuration: MXOOptOutConfiguration?,
            block: Builder.() -> Unit,
        ): MXOOptOutConfiguration =
            Builder(configuration).apply(block).build()
    }
}
