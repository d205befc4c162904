/*
 * Lists where an asset response points, each constant paired with the wire string that parse and
 * AssetResponseTargetSerializer use.
 */
package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.Serializable

/**
 * Represents the target for an [AssetResponse].
 *
 * @property value The target.
 */
@Serializable
enum class AssetResponseTarget(val value: String) {
    IN_APP("in_app"),

    EXTERNAL("external"),

    MXO_CONTEXT("one"),

    UNKNOWN("unknown");

    companion object {
        /**
         * Compares the lowercased input with value, not the enum name: "ONE" gives MXO_CONTEXT,
         * while "mxo_context" gives UNKNOWN.
         */
        fun parse(target: String?): AssetResponseTarget {
            return try {
                val lowercaseTarget = target?.lowercase()

                values().find {
                    it.value == lowercaseTarget
                } ?: UNKNOWN
            } catch (e: Throwable) {
                UNKNOWN
            }
        }
    }
}
