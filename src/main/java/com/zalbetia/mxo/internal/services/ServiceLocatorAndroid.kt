/*
 * Builds the Android service registry by filling the base ServiceLocator from its constructor, so
 * every service is in place before the instance is returned. A few services are registered eagerly
 * as ready instances: the coroutine dispatchers, the logger, the state stores the state factory
 * can build, and the subscriber adapter. All other keys get only a factory, which the locator
 * calls by key when a service is asked for. Steps depend on their order: the subscriber adapter
 * looks up the flow store, so it is registered after the state-store loop. The Android Context is
 * captured only by the localization and phone-configuration factories.
 */
package com.zalbetia.mxo.internal.services

import android.content.Context
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.io.FileFactory
import com.zalbetia.mxo.internal.io.FileWriterFactory
import com.zalbetia.mxo.internal.localization.LocalizationAndroid
import com.zalbetia.mxo.internal.logging.LoggerSDK
import com.zalbetia.mxo.internal.network.http.okhttp.HttpURLFactoryOkHttp
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.SubscriberAdapter
import com.zalbetia.mxo.internal.state.QuatatoState

class ServiceLocatorAndroid(context: Context) : ServiceLocator() {

    init {

        // The singleton is registered both as an instance and through a factory; the factory
        // returns it only for its own key and yields null for any other key, a pattern every
        // inline factory below repeats.
        register(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS, CoroutineDispatchers)
        registerFactory(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS -> CoroutineDispatchers

                else -> null
            }
        }

        register(ServiceLocatorKeyCommon.COMMON_LOGGER, LoggerSDK)
        registerFactory(ServiceLocatorKeyCommon.COMMON_LOGGER) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_LOGGER -> LoggerSDK

                else -> null
            }
        }

        registerFactory(ServiceLocatorKeyCommon.COMMON_BASE_64) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_BASE_64 -> Base64

                else -> null
            }
        }

        registerFactory(ServiceLocatorKeyCommon.COMMON_HTTP_URL_FACTORY) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_HTTP_URL_FACTORY -> HttpURLFactoryOkHttp

                else -> null
            }
        }

        registerFactory(ServiceLocatorKeyCommon.COMMON_LOCALIZATION) { key: Key ->
            when (key) {
                // A new LocalizationAndroid is built on each factory call, using the constructor's
                // context and the LoggerSDK singleton.
                ServiceLocatorKeyCommon.COMMON_LOCALIZATION -> LocalizationAndroid(context, LoggerSDK)

                else -> null
            }
        }

        registerFactory(ServiceLocatorKeyCommon.COMMON_SERIALIZATION_JSON) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_SERIALIZATION_JSON -> commonJsonFormat()

                else -> null
            }
        }

        // One state factory serves every state key; each key is registered for lazy creation and
        // also created at once, and keys for which create returns null get the factory only.
        val factoryStateStore = ServiceFactoryStateStore(this)
        ServiceLocatorKeyState.values().forEach {
            registerFactory(it, factoryStateStore)

            val flowStore = factoryStateStore.create(it)

            if (flowStore != null) {
                register(it, flowStore)
            }
        }

        // The flow store is located without asserting, and FlowStore.EMPTY_STORE is used when it
        // is missing or of another type; any exception is logged and the factory then yields null.
        registerFactory(SubscriberAdapter.Key) { key: Key ->
            when (key) {
                SubscriberAdapter.Key -> try {
                    SubscriberAdapter(
                        locate(
                            ServiceLocatorKeyState.FLOW_STORE,
                            assertOnMissing = false
                        ) as? FlowStore<QuatatoState>
                            ?: FlowStore.EMPTY_STORE
                    )
                } catch (e: Exception) {
                    LoggerSDK.error(e)
                    null
                }

                else -> null
            }
        }
        // This runs after the state-store loop so that FLOW_STORE can already be found; if
        // building the adapter throws, the error is logged and only the factory above stays
        // registered.
        try {
            register(
                SubscriberAdapter.Key,
                SubscriberAdapter(
                    locate(
                        ServiceLocatorKeyState.FLOW_STORE,
                        assertOnMissing = false
                    ) as? FlowStore<QuatatoState>
                        ?: FlowStore.EMPTY_STORE
                )
            )
        } catch (e: Exception) {
            LoggerSDK.error(e)
        }

        registerFactory(ServiceLocatorKeyCommon.COMMON_FILE_FACTORY) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_FILE_FACTORY -> FileFactory

                else -> null
            }
        }

        registerFactory(ServiceLocatorKeyCommon.COMMON_FILE_WRITER_FACTORY) { key: Key ->
            when (key) {
                ServiceLocatorKeyCommon.COMMON_FILE_WRITER_FACTORY -> FileWriterFactory

                else -> null
            }
        }

        // From here on each group shares one factory instance across all values of its key enum,
        // and nothing is created during construction.
        val factoryNetwork = ServiceFactoryNetwork(this)
        ServiceLocatorKeyNetwork.values().forEach {
            registerFactory(it, factoryNetwork)
        }

        val factoryPreferences = ServiceFactoryPreferences(this)
        ServiceLocatorKeyPreferences.values().forEach {
            registerFactory(it, factoryPreferences)
        }

        val factoryInteractionMap = ServiceFactoryInteractionMap(this)
        ServiceLocatorKeyInteractionMap.values().forEach {
            registerFactory(it, factoryInteractionMap)
        }

        // Apart from localization, this is the only factory that receives the Android context.
        val factoryPhoneConfiguration = ServiceFactoryPhoneConfiguration(context, this)
        ServiceLocatorKeyPhoneConfiguration.values().forEach {
            registerFactory(it, factoryPhoneConfiguration)
        }

        val factoryRuntime = ServiceFactoryRuntime(this)
        ServiceLocatorKeyRuntime.values().forEach {
            registerFactory(it, factoryRuntime)
        }

        val factoryDesignTime = ServiceFactoryDesignTime(this)
        ServiceLocatorKeyDesignTime.values().forEach {
            registerFactory(it, factoryDesignTime)
        }

        val factoryWork = ServiceFactoryWork(this)
        ServiceLocatorKeyWork.values().forEach {
            registerFactory(it, factoryWork)
        }

        val factoryIdentity = ServiceFactoryIdentity(this)
        ServiceLocatorKeyIdentity.values().forEach {
            registerFactory(it, factoryIdentity)
        }

        val factoryOptOut = ServiceFactoryOptOut(this)
        ServiceLocatorKeyOptOut.values().forEach {
            registerFactory(it, factoryOptOut)
        }

        val factoryDatabase = ServiceFactorySQL(this)
        ServiceLocatorKeySQL.values().forEach {
            registerFactory(it, factoryDatabase)
        }

        val factoryLegacy = ServiceFactoryLegacy(this)
        ServiceLocatorKeyLegacy.values().forEach {
            registerFactory(it, factoryLegacy)
        }

        val factoryOptimization = ServiceFactoryOptimization(this)
        ServiceLocatorKeyOptimization.values().forEach {
            registerFactory(it, factoryOptimization)
        }

        val security = ServiceFactorySecurity(this)
        ServiceLocatorKeySecurity.values().forEach {
            registerFactory(it, security)
        }

        val factoryUpgrade = ServiceFactoryUpgrade(this)
        // The upgrade key is a single Key object rather than an enum, so it is registered directly
        // instead of looped over.
        registerFactory(ServiceLocatorKeyUpgrade, factoryUpgrade)

        // The compose factory is optional; it is only registered when present on the classpath.
        try {
            // Its classes are looked up by name (the module is not in this build). Throwable is
            // caught because a missing class can surface as an Error, not only as an Exception.
            val factoryCompose = Class.forName("com.zalbetia.mxo.internal.services.ServiceFactoryCompose")
                .getConstructor(ServiceLocator::class.java).newInstance(this) as ServiceFactory
            // enumConstants is null when the class is not an enum, and the safe call then
            // registers nothing. A failed lookup, constructor call or cast is swallowed, so the
            // registrations above are kept either way.
            Class.forName("com.zalbetia.mxo.internal.services.ServiceLocatorKeyCompose").enumConstants?.forEach {
                registerFactory(it as Key, factoryCompose)
            }
        } catch (ignoreException: Throwable) {
        }
    }
}
