/*
 * Builds the InteractionMap module's services when a ServiceLocator asks for them, choosing what
 * to build from the requested key. The remote source does not call getHttpClient directly. It gets
 * its HTTP client back through the locator by asking for the INTERACTION_MAP_HTTP_CLIENT key, so
 * it uses whatever client is registered there. Optional dependencies fall back to defaults when
 * missing: logger, JSON format, coroutine dispatchers and store. Required ones make the factory
 * return null when missing: preferences, work manager, HTTP client and the configuration
 * thinstance.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.network.http.okhttp.okHttpClient
import com.zalbetia.mxo.internal.network.http.retrofit.httpApiFactoryRetrofit
import com.zalbetia.mxo.internal.network.http.interceptors.jsonContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8ContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8AcceptHeaderInterceptor
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMap
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapDataSourceKey
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapHttpApiRetrofit
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapPreferencesWritableDataSource
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapRetrofitReadableSource
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapWorkReadableDatasource
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.telemetry.telemetryInterceptor
import com.zalbetia.mxo.internal.work.WorkManager

import kotlinx.serialization.json.Json

import java.util.concurrent.TimeUnit

/**
 * Creates the services that are part of the InteractionMap module.
 */
internal class ServiceFactoryInteractionMap(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {
    /**
     * Keys from other modules fail the safe cast and become null, so this factory returns null for
     * them instead of throwing, while every InteractionMap key has its own branch.
     */
    override fun create(key: ServiceLocator.Key): Any? = when (key as? ServiceLocatorKeyInteractionMap) {
        ServiceLocatorKeyInteractionMap.INTERACTION_MAP_LOCAL_SOURCE -> getLocalSource()
        ServiceLocatorKeyInteractionMap.INTERACTION_MAP_REMOTE_SOURCE -> getRemoteSource()
        ServiceLocatorKeyInteractionMap.INTERACTION_MAP_HTTP_CLIENT -> getHttpClient()
        null -> null
    }

    /**
     * Returns a source to read InteractionMaps from and write them to Preferences.
     */
    @Suppress("ThrowsCount")
    private fun getLocalSource(): WritableDataSource<InteractionMap, InteractionMapDataSourceKey>? {
        // Preferences are required, so without them no local source is created and the caller gets
        // null.
        val preferences =
            serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences
                ?: return null
        val logger = serviceLocator
            .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        // A Json format registered under the runtime key is shared; otherwise a new Json is built
        // from commonJsonFormat with no further settings.
        val format = serviceLocator.locate(ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT) as? Json
            ?: Json(commonJsonFormat()) {}
        return InteractionMapPreferencesWritableDataSource(preferences, format, logger)
    }

    /**
     * Returns a source to read InteractionMaps from the InteractionMap HTTP API.
     */
    @Suppress("ReturnCount", "ThrowsCount")
    private fun getRemoteSource(): ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey>? {
        val workManager =
            serviceLocator.locate(ServiceLocatorKeyWork.WORK_MANAGER) as? WorkManager
                ?: return null

        // Resolved through the locator rather than by calling getHttpClient, so the remote source
        // uses whichever client the locator holds for this key.
        val httpClient =
            serviceLocator.locate(ServiceLocatorKeyInteractionMap.INTERACTION_MAP_HTTP_CLIENT) as? HttpClient
                ?: return null

        val logger = serviceLocator
            .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger

        // The base URL comes from the thinstance selected from the current store state; without a
        // store the empty store's state is used, and if no thinstance can be selected the remote
        // source is not built.
        val thinstance: Thinstance =
            selectConfigurationThinstance(
                (
                    serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                        ?: Store.EMPTY_STORE
                    ).state
            ) ?: return null

        val json = serviceLocator.locate(ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT) as? Json
            ?: Json(commonJsonFormat()) {}

        // Building the Retrofit API can fail while converting the thinstance to a URL or inside
        // the factory; any such failure, or a null factory result, leaves stream null.
        val stream: InteractionMapRetrofitReadableSource? = try {
            httpApiFactoryRetrofit(thinstance.value.toURL(), httpClient, json, logger)
                ?.create(InteractionMapHttpApiRetrofit::class.java)
                ?.run { InteractionMapRetrofitReadableSource(this, logger) }
        } catch (e: MXOException) {
            // Only MXOException failures are logged, with their system code, cause and message
            // arguments; any other throwable just produces null without logging.
            logger.log(e.systemCode, e.cause, e.messageArgs)
            null
        } catch (t: Throwable) {
            null
        }

        // The Retrofit source is wrapped so that reads are carried out through the WorkManager,
        // and a null stream makes the whole result null.
        return stream
            ?.let { InteractionMapWorkReadableDatasource(it, workManager, logger) }
    }

    /**
     * Returns a client configured to make HTTP requests to the InteractionMap service.
     */
    private fun getHttpClient(): HttpClient {
        val logger = serviceLocator
            .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger

        val dispatchers: CoroutineDispatchers =
            serviceLocator
                .locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers

        val store =
            serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                ?: Store.EMPTY_STORE

        return okHttpClient(logger, dispatchers) {
            logger(logger)
            // Call, connect, read, write and DNS timeouts are all five seconds.
            callTimeout(5, TimeUnit.SECONDS)
            connectTimeout(5, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
            dnsTimeout(5, TimeUnit.SECONDS)
            // Network interceptors are registered in this order: JSON content type, UTF-8 content
            // type, UTF-8 Accept header, then telemetry drawn from the store.
            networkInterceptor(jsonContentTypeHeaderInterceptor())
            networkInterceptor(utf8ContentTypeHeaderInterceptor())
            networkInterceptor(utf8AcceptHeaderInterceptor())
            networkInterceptor(telemetryInterceptor(store))
        }
    }
}
