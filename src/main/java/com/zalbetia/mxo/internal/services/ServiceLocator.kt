package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the SDK's services by [Key]: instances registered as they are, and [ServiceFactory]s that
 * create an instance the first time its key is located. A created instance is kept, so later
 * lookups get the same one.
 */
public abstract class ServiceLocator {

    /** A key a service is registered and located under. */
    public interface Key

    /** Creates the service for a key, or returns `null` for keys it does not serve. */
    public fun interface ServiceFactory {
        public fun create(key: Key): Any?
    }

    private val instances = ConcurrentHashMap<Key, Any>()
    private val factories = ConcurrentHashMap<Key, ServiceFactory>()

    public fun register(key: Key, instance: Any) {
        instances[key] = instance
    }

    public fun registerFactory(key: Key, factory: ServiceFactory) {
        factories[key] = factory
    }

    /** Drops the instances held under [keys]; their factories stay and create them anew when located. */
    public fun unregister(keys: Collection<Key>) {
        keys.forEach { instances.remove(it) }
    }

    /**
     * Returns the instance registered under [key]; else, when [generate] is set, the one its
     * factory creates, which is then registered. When none is found and [assertOnMissing] is set,
     * the miss is logged.
     */
    @JvmOverloads
    public fun locate(key: Key, assertOnMissing: Boolean = true, generate: Boolean = true): Any? {
        instances[key]?.let { return it }
        val created = if (generate) factories[key]?.create(key) else null
        if (created != null) {
            return instances.putIfAbsent(key, created) ?: created
        }
        if (assertOnMissing && key != ServiceLocatorKeyCommon.COMMON_LOGGER) {
            (locate(ServiceLocatorKeyCommon.COMMON_LOGGER, assertOnMissing = false) as? Logger ?: Logger)
                .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, key)
        }
        return null
    }

    public companion object {
        /** The locator the SDK started with, or `null` before it started. */
        @Volatile
        @get:JvmName("instance")
        @set:JvmName("setInstance")
        public var instance: ServiceLocator? = null

        @JvmStatic
        public fun getInstance(): ServiceLocator? = instance
    }
}

/**
 * [ServiceLocator.locate] typed as [T]: `null` when nothing is found or the service is of another
 * type.
 */
inline fun <reified T> ServiceLocator.locate(key: ServiceLocator.Key): T? = locate(key, true, true) as? T
