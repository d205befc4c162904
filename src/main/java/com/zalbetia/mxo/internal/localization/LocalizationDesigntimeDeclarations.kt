/*
 * Looks up user-facing texts for a SystemCode. Each function lowercases the code's i18n key and
 * passes it to preFix or preFixAndPostFix with the constants below. It then fetches the result by
 * key from the given Localization. The message variant also formats the resource with the caller's
 * arguments. Each function returns null when localization is null, when the key or resource is
 * null, or when any exception is thrown.
 */
package com.zalbetia.mxo.internal.localization

import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.preFix
import com.zalbetia.mxo.internal.preFixAndPostFix

/**
 * A message key is passed with this prefix only; the title and the button-text keys also get one
 * of the suffixes below.
 */
private const val QUATATO_RESOURCE_PREFIX = "th_"
private const val POST_FIX_NEGATIVE_TEXT = "_negative_text"
private const val POST_FIX_POSITIVE_TEXT = "_positive_text"
private const val POST_FIX_TITLE = "_title"

internal fun getSystemCodeMessage(
    localization: Localization?,
    systemCode: SystemCode,
    vararg formatArgs: Any?
): String? {
    if (localization == null) {
        return null
    }
    // String.format uses the default locale; a format string whose placeholders do not fit
    // formatArgs throws an IllegalFormatException, which the catch turns into null.
    return try {
        systemCode.geti18nKey()
            ?.lowercase()
            ?.preFix(QUATATO_RESOURCE_PREFIX)
            ?.let { key: String -> localization.get(key) }
            ?.let { resourceFormat: String ->
                String.format(
                    resourceFormat,
                    *formatArgs
                )
            }
    } catch (_: Exception) {
        null
    }
}

internal fun getSystemCodeNegativeText(localization: Localization?, systemCode: SystemCode): String? {
    if (localization == null) {
        return null
    }
    return try {
        // The same chain as the title and positive-text lookups, differing only in the suffix
        // constant.
        systemCode.geti18nKey()
            ?.lowercase()
            ?.preFixAndPostFix(
                QUATATO_RESOURCE_PREFIX,
                POST_FIX_NEGATIVE_TEXT
            )
            ?.let { key: String -> localization.get(key) }
    } catch (_: Exception) {
        null
    }
}

internal fun getSystemCodePositiveText(localization: Localization?, systemCode: SystemCode): String? {
    if (localization == null) {
        return null
    }
    return try {
        systemCode.geti18nKey()
            ?.lowercase()
            ?.preFixAndPostFix(
                QUATATO_RESOURCE_PREFIX,
                POST_FIX_POSITIVE_TEXT
            )
            ?.let { key: String -> localization.get(key) }
    } catch (_: Exception) {
        null
    }
}

internal fun getSystemCodeTitle(localization: Localization?, systemCode: SystemCode): String? {
    if (localization == null) {
        return null
    }
    return try {
        systemCode.geti18nKey()
            ?.lowercase()
            ?.preFixAndPostFix(
                QUATATO_RESOURCE_PREFIX,
                POST_FIX_TITLE
            )
            ?.let { key: String -> localization.get(key) }
    } catch (_: Exception) {
        null
    }
}
