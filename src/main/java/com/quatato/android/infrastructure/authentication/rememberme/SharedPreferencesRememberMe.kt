/*
 * Keeps the remember-me flag as a boolean in Preferences, with one entry for each site key and
 * thinstance pair. Reads and writes build the same key through the companion helper, so a value is
 * found only when both inputs match. When the key or the preferences are missing, a code is
 * logged. The read then returns false, and the write does nothing.
 */
package com.quatato.android.infrastructure.authentication.rememberme

import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.domain.systemcodes.PreferencesCode
import com.quatato.android.infrastructure.sharedpreferences.Preferences
import com.quatato.sdk.logging.Logger

class SharedPreferencesRememberMe(
    private val preferences: Preferences?,
    private val logger: Logger = OneInternalProvider.logger,
) : RememberMe {
    override suspend fun isTrue(specification: RememberMe.Specification): Boolean {
        val siteKey = specification.siteKey
        val thinstance = specification.thinstance
        val key = createRememberMeKey(siteKey, thinstance)
        return when {
            // Null preferences are checked before the key, so if both are missing only
            // NULL_SHARED_PREFERENCES is logged.
            preferences == null -> {
                logger.log(PreferencesCode.NULL_SHARED_PREFERENCES)
                false
            }

            key != null -> {
                // An entry that was never written reads as false.
                preferences.getBoolean(key, false)
            }

            else -> {
                logger.log(PreferencesCode.NULL_KEY)
                false
            }
        }
    }

    override suspend fun setRememberMe(specification: RememberMe.Specification) {
        val rememberMe = specification.rememberMe
        val siteKey = specification.siteKey
        val thinstance = specification.thinstance
        val key = createRememberMeKey(siteKey, thinstance)
        when {
            // Here the key is checked first, so if both are missing NULL_KEY is logged instead.
            key == null -> {
                logger.log(PreferencesCode.NULL_KEY)
            }

            preferences != null -> {
                // A null rememberMe is stored as false, so it later reads the same as an unset
                // entry.
                preferences.commitBoolean(key, rememberMe ?: false)
            }

            else -> {
                logger.log(PreferencesCode.NULL_SHARED_PREFERENCES)
            }
        }
    }

    private companion object {
        private fun createRememberMeKey(
            siteKey: SiteKey?,
            thinstance: Thinstance?,
        ): String? {
            // For example, siteKey.key "s1" with thinstance.uri "t1" gives "remember_me-s1-t1".
            return when {
                siteKey == null || thinstance == null -> {
                    null
                }

                else -> {
                    "remember_me-${siteKey.key}-${thinstance.uri}"
                }
            }
        }
    }
}
