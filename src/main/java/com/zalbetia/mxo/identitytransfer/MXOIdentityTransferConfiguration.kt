/*
 * Holds the identity-transfer settings: a disable flag and optional include and exclude sets of
 * URI matchers. Instances are immutable and made only through Builder, which builder(), copy() and
 * mxoIdentityTransferConfiguration() each seed, apply setters to, then finish with build().
 */
package com.zalbetia.mxo.identitytransfer

import java.util.Objects

class MXOIdentityTransferConfiguration private constructor(
    val disableIdentityTransfer: Boolean = false,
    val includeList: Set<MXOIdentityTransferUriMatcher>? = null,
    val excludeList: Set<MXOIdentityTransferUriMatcher>? = null
) {
    fun builder() = Builder(this)

    class Builder(configuration: MXOIdentityTransferConfiguration? = null) {
        // The flag is nullable here so setters accept null; build() turns null back into false.
        var disableIdentityTransfer: Boolean? = configuration?.disableIdentityTransfer ?: false
        var includeList = configuration?.includeList
        var excludeList = configuration?.excludeList

        fun build() = MXOIdentityTransferConfiguration(
            disableIdentityTransfer ?: false,
            includeList,
            excludeList
        )

        fun disableIdentityTransfer(disableIdentityTransfer: Boolean?) =
            apply { this.disableIdentityTransfer = disableIdentityTransfer }

        // toSet() stores a new set, so later changes to a mutable set the caller passed don't
        // reach the built configuration.
        fun includeList(includeList: Set<MXOIdentityTransferUriMatcher>?) =
            apply { this.includeList = includeList?.toSet() }

        fun excludeList(excludeList: Set<MXOIdentityTransferUriMatcher>?) =
            apply { this.excludeList = excludeList?.toSet() }
    }

    companion object {
        @JvmStatic
        fun copy(
            configuration: MXOIdentityTransferConfiguration?,
            block: Builder.() -> Unit
        ): MXOIdentityTransferConfiguration {
            // A null configuration seeds the builder with defaults (false, null, null); the block
            // then overrides fields before build().
            return Builder(configuration).apply(block).build()
        }
    }

    override fun toString(): String {
        return """
            MXOIdentityTransferConfiguration(
                disableIdentityTransfer='$disableIdentityTransfer',
                includeList='$includeList',
                excludeList='$excludeList'
            )
        """.trimIndent()
    }

    /**
     * All three fields are compared, so two configurations with equal matcher sets are equal even
     * when built separately.
     */
    override fun equals(other: Any?): Boolean {
        return other is MXOIdentityTransferConfiguration &&
                disableIdentityTransfer == other.disableIdentityTransfer &&
                includeList == other.includeList &&
                excludeList == other.excludeList
    }

    override fun hashCode() =
        Objects.hash(disableIdentityTransfer, includeList, excludeList)

}

fun mxoIdentityTransferConfiguration(
    initializer: MXOIdentityTransferConfiguration.Builder.() -> Unit = {}
) = MXOIdentityTransferConfiguration.Builder()
    // If [initializer] is empty, then the Builder defaults will be applied
    .apply(initializer)
    .build()
