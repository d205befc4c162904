/*
 * Creates the OptOut service by wrapping the Preferences found under PREFERENCES in an
 * OptOutSharedPreferences.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.optout.OptOut
import com.zalbetia.mxo.internal.optout.OptOutSharedPreferences
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.services.ServiceLocator.Key
import com.zalbetia.mxo.internal.services.ServiceLocator.ServiceFactory

internal class ServiceFactoryOptOut(private val serviceLocator: ServiceLocator) : ServiceFactory {

    @Suppress("KotlinConstantConditions")
    override fun create(key: Key): Any? = when (key) {
        is ServiceLocatorKeyOptOut ->
            when (key) {
                ServiceLocatorKeyOptOut.OPT_OUT -> getOptOut()
            }

        else -> null
    }

    private fun getOptOut(): OptOut? {
        val preferences = serviceLocator.locate(key = ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences
        // Null when no Preferences is located or the located value isn't one, so no OptOut exists
        // in that case.
        return preferences?.let { OptOutSharedPreferences(preferences) }
    }
}
