/*
 * Supplies legacy runtime services keyed by ServiceLocatorKeyLegacy, most of them derived from a
 * single QuatatoContext. The context is built from the on-screen interactions manager, the store
 * and the logger. The web cache, on-screen interactions and all-interactions services are then
 * obtained by locating LEGACY_MXO_CONTEXT again through the locator. As a result, they depend on
 * whatever the locator returns for that key.
 */
package com.zalbetia.mxo.internal.services

import android.annotation.SuppressLint
import android.app.Activity

import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.InteractionsRuntimeWebCache
import com.zalbetia.mxo.internal.runtime.interaction.OnScreenInteractionsManager
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Creates legacy services.
 */
@SuppressLint("VisibleForTests")
internal class ServiceFactoryLegacy(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {
    /**
     * Keys that are not legacy keys fail the safe cast and yield null.
     */
    override fun create(key: ServiceLocator.Key): Any? = when (key as? ServiceLocatorKeyLegacy) {
        ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT -> getQuatatoContext()
        ServiceLocatorKeyLegacy.LEGACY_INTERACTIONS_RUNTIME_WEB_CACHE -> getRuntimeWebCache()
        // The singleton object itself is returned; getQuatatoContext then resolves it through
        // this key.
        ServiceLocatorKeyLegacy.LEGACY_ONSCREEN_INTERACTIONS_MANAGER -> OnScreenInteractionsManager
        ServiceLocatorKeyLegacy.LEGACY_ONSCREEN_INTERACTIONS -> getOnScreenInteractions()
        ServiceLocatorKeyLegacy.LEGACY_ALL_INTERACTIONS -> getAllInteractions()
        null -> null
    }

    private fun getQuatatoContext(): QuatatoContext? {
        // If the object located for the manager key is not a MutableMap of activities to their
        // interactions, no context is built and null is returned; the logger and store fall back
        // to defaults.
        return (serviceLocator.locate(ServiceLocatorKeyLegacy.LEGACY_ONSCREEN_INTERACTIONS_MANAGER) as? MutableMap<Activity, OneActivityInteractions>)
            ?.let { manager ->
                val logger = serviceLocator
                    .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                val store = serviceLocator
                    .locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                    ?: Store.EMPTY_STORE
                QuatatoContext(
                    store,
                    manager,
                    logger
                )
            }
    }

    /**
     * The QuatatoContext serves as the web cache, so this is null whenever no context can be
     * built.
     */
    private fun getRuntimeWebCache(): InteractionsRuntimeWebCache? {
        return serviceLocator.locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext
    }

    /**
     * Returns the context's onScreenInteractions, or null when no context can be located.
     */
    private fun getOnScreenInteractions(): OneActivityInteractions? {
        return (
            serviceLocator
                .locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext
            )
            ?.onScreenInteractions
    }

    /**
     * Returns the context object itself, so it serves as the OneActivityInteractions for all
     * interactions; the result is null when no context can be located.
     */
    private fun getAllInteractions(): OneActivityInteractions? {
        return serviceLocator
            .locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext
    }
}
