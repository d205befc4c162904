/*
 * Lists the sentiments an asset response can carry, with a lenient parser that returns UNKNOWN
 * instead of failing.
 */
package com.zalbetia.mxo.internal.runtime.assets

/**
 * Represents the sentiment of an [AssetResponse].
 */
enum class AssetResponseSentiment {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    UNKNOWN;

    companion object {
        /**
         * Matches enum names case-insensitively, so "Positive" gives POSITIVE, while null or
         * unmatched input gives UNKNOWN.
         */
        fun parse(sentiment: String?): AssetResponseSentiment {
            return try {
                val lowercaseSentiment = sentiment?.lowercase()

                values().find {
                    it.name.lowercase() == lowercaseSentiment
                } ?: UNKNOWN
            } catch (e: Throwable) {
                UNKNOWN
            }
        }
    }
}
