/*
 * Picks the concrete markup type a JSON asset string decodes to by scanning its raw text for a
 * "type" field, then hands the string to the supplied Json instance. An empty string yields the
 * Empty singleton. A type starting with "mini-" yields a mini notification, "full" yields a
 * full-screen markup, and anything else yields null. Any failure while matching or decoding is
 * rethrown as an MXOException.
 */
package com.zalbetia.mxo.internal.runtime.assets

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptimization

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Represents a mobile optimization asset markup.
 *
 * @property type The asset type.
 */
@Serializable
internal sealed class MobileOptimizationAssetMarkup {
    abstract val type: String?

    object Empty : MobileOptimizationAssetMarkup() {
        override val type: String? = null
    }

    companion object {
        /**
         * Matches only the prefix, so "mini-banner" and "Mini-top" both select the mini
         * notification type, and whitespace around the colon is optional.
         */
        private val miniNotificationTypeRegex =
            """"type"(\s+)?:(\s+)?"mini-""".toRegex(RegexOption.IGNORE_CASE)

        private val fullNotificationTypeRegex =
            """"type"(\s+)?:(\s+)?"full"""".toRegex(RegexOption.IGNORE_CASE)

        fun parse(jsonFormat: Json, assetMarkup: String): MobileOptimizationAssetMarkup? {
            return try {
                when {
                    assetMarkup.isEmpty() -> Empty

                    // Checked before the full-screen pattern on the raw text, so a string
                    // containing both type values decodes as a mini notification.
                    assetMarkup.contains(miniNotificationTypeRegex) -> {
                        jsonFormat.decodeFromString<MobileOptimizationMiniNotificationAssetMarkup>(
                            assetMarkup,
                        )
                    }

                    assetMarkup.contains(fullNotificationTypeRegex) -> {
                        jsonFormat.decodeFromString<MobileOptimizationFullScreenAssetMarkup>(
                            assetMarkup,
                        )
                    }

                    else -> null
                }
            } catch (e: Throwable) {
                // Wraps decoding errors, such as a matched type with invalid fields, under one
                // system code, so every failure surfaces as MXOException.
                throw MXOException(
                    e,
                    SystemCodeOptimization.ERROR_CONVERTING_OPTIMIZATION_STRING_TO_KNOWN_TYPE,
                )
            }
        }
    }
}
