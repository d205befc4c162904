/*
 * Serves the Android-facing services keyed by ServiceLocatorKeyPhoneConfiguration: the Context
 * given to the constructor, an activity lifecycle binder and a component-callbacks binder. Both
 * binders read the Store and logger from the locator each time they are created, falling back to
 * Store.EMPTY_STORE and the default Logger, so neither is ever null. The lifecycle binder also
 * receives canDispatch, which filters activities.
 */
package com.zalbetia.mxo.internal.services

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import com.zalbetia.mxo.internal.activitylifecycle.AndroidLifecycleStateBinder
import com.zalbetia.mxo.internal.legacy.ActivityTransparencyRules
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationStateBinder
import com.zalbetia.mxo.internal.services.ServiceLocator.Key
import com.zalbetia.mxo.internal.services.ServiceLocator.ServiceFactory
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

internal class ServiceFactoryPhoneConfiguration(private val context: Context, private val serviceLocator: ServiceLocator) : ServiceFactory {

    @Suppress("KotlinConstantConditions")
    override fun create(key: Key): Any? = when (key) {
        is ServiceLocatorKeyPhoneConfiguration ->
            when (key) {
                ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_ACTIVITY_LIFECYCLE_STATE_BINDER -> getLifecycleBinder()
                ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_STATE_BINDER -> getPhoneConfigBinder()
                // Returns the constructor's Context unchanged. The network and preferences
                // factories look up this key when they need a Context.
                ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT -> context
            }

        else -> null
    }

    private fun getLifecycleBinder(): Application.ActivityLifecycleCallbacks {
        val store = serviceLocator.locate(key = ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        val logger = serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        return AndroidLifecycleStateBinder(store, logger, canDispatch)
    }

    private fun getPhoneConfigBinder(): ComponentCallbacks2 {
        val store = serviceLocator.locate(key = ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        val logger = serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        return PhoneConfigurationStateBinder(store, logger)
    }

    /**
     * False for any activity that ActivityTransparencyRules.isInternalActivity flags. It is
     * declared after the methods but initialized during construction, so it is set before any
     * create call can use it.
     */
    private val canDispatch: (Activity) -> Boolean = {
        !ActivityTransparencyRules.isInternalActivity(it)
    }
}
