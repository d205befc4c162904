/*
 * Typed accessors that read legacy interaction, context, notification and web-cache services out
 * of a ServiceLocator. Each one can be called on a null locator and then returns null. It also
 * returns null when the located value has another type, because it uses a safe cast.
 */
package com.zalbetia.mxo.internal.services

import android.app.Activity
import com.zalbetia.mxo.internal.legacy.NotificationManager
import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.runtime.interaction.InteractionsRuntimeWebCache
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions

/**
 * Passes generate = false; the context, manager, notification and cache accessors use locate's
 * default instead.
 */
@Suppress("UNCHECKED_CAST")
internal val ServiceLocator?.legacyAllInteractions: OneActivityInteractions?
    get() = this?.locate(key = ServiceLocatorKeyLegacy.LEGACY_ALL_INTERACTIONS, generate = false) as? OneActivityInteractions

@Suppress("UNCHECKED_CAST")
internal val ServiceLocator?.legacyContext: QuatatoContext?
    get() = this?.locate(key = ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext

@Suppress("UNCHECKED_CAST")
internal val ServiceLocator?.legacyOnScreenInteractions: OneActivityInteractions?
    get() = this?.locate(key = ServiceLocatorKeyLegacy.LEGACY_ONSCREEN_INTERACTIONS, generate = false) as? OneActivityInteractions

/**
 * The safe cast only checks that the value is a MutableMap. Its key and value types are erased, so
 * wrong entry types only show up later, when entries are used.
 */
@Suppress("UNCHECKED_CAST")
internal val ServiceLocator?.legacyOnScreenInteractionsManager: MutableMap<Activity, OneActivityInteractions>?
    get() = this?.locate(key = ServiceLocatorKeyLegacy.LEGACY_ONSCREEN_INTERACTIONS_MANAGER) as? MutableMap<Activity, OneActivityInteractions>

/**
 * Looks up an optimization key, not a legacy one, even though the result type is the legacy
 * NotificationManager.
 */
@Suppress("UNCHECKED_CAST")
internal val ServiceLocator?.optimizationLegacyNotificationManager: NotificationManager?
    get() = this?.locate(key = ServiceLocatorKeyOptimization.OPTIMIZATION_LEGACY_NOTIFICATION_MANAGER) as? NotificationManager

@Suppress("UNCHECKED_CAST")
internal val ServiceLocator?.interactionsRuntimeWebCache: InteractionsRuntimeWebCache?
    get() = this?.locate(key = ServiceLocatorKeyLegacy.LEGACY_INTERACTIONS_RUNTIME_WEB_CACHE) as? InteractionsRuntimeWebCache
