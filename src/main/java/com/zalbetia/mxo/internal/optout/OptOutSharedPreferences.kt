/*
 * Stores two opt-out flags, a full one and a city/country one, through Preferences, each guarded
 * by its own Mutex so that reads and writes of the same flag run one at a time. The city/country
 * check also reads the full flag, taking the city/country lock first and then the full one.
 */
package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.preferences.Preferences
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class OptOutSharedPreferences(
    private val preferences: Preferences
) : OptOut {

    private val optOutMutex = Mutex()
    private val cityCountryMutex = Mutex()

    override suspend fun cityCountry(value: Boolean) {
        return cityCountryMutex.withLock {
            preferences.commitBoolean(KEY_OPT_OUT_CITY_COUNTRY, value)
        }
    }

    override suspend fun isCityCountryTrue(): Boolean {
        return cityCountryMutex.withLock {
            // A full opt-out also covers city/country
            if (isTrue()) {
                // This returns from the whole function, not just the lambda, and withLock still
                // releases cityCountryMutex on the way out.
                return true
            }

            preferences.getBoolean(KEY_OPT_OUT_CITY_COUNTRY)
        }
    }

    override suspend fun isTrue(): Boolean {
        return optOutMutex.withLock {
            preferences.getBoolean(KEY_OPT_OUT)
        }
    }

    override suspend fun opt(value: Boolean) {
        return optOutMutex.withLock {
            preferences.commitBoolean(KEY_OPT_OUT, value)
        }
    }

    private companion object {
        const val KEY_OPT_OUT = "KEY_OPT_OUT"
        const val KEY_OPT_OUT_CITY_COUNTRY = "KEY_OPT_OUT_CITY_COUNTRY"
    }
}
