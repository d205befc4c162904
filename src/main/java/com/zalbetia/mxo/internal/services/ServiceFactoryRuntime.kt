/*
 * Builds runtime services on demand for a service locator. create maps each runtime key to a
 * builder and returns null for keys of any other type. Builders fetch their dependencies back
 * through the same locator by key. Optional dependencies such as logger, dispatchers, store and
 * base64 fall back to companion defaults or empty stores. Required ones, such as preferences,
 * database, work manager, network connection, configuration and HTTP client, make the builder
 * return null instead. The interaction exchange is built in three layers, each found by key: the
 * HTTP API exchange, the delayer chain that wraps it, and the outer exchange that wraps the
 * delayer, whose result the notifier key reuses.
 */
package com.zalbetia.mxo.internal.services

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.identity.transfer.ConfigurationInteractionAutomaticWebViewTrackingStateAware
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath
import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.NetworkConnection
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.network.http.okhttp.okHttpClient
import com.zalbetia.mxo.internal.network.http.retrofit.httpApiFactoryRetrofit
import com.zalbetia.mxo.internal.network.http.interceptors.jsonContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8ContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8AcceptHeaderInterceptor
import com.zalbetia.mxo.internal.optout.optOutHttpInterceptor
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.runtime.ResourceDataSource
import com.zalbetia.mxo.internal.runtime.ResourceDataSourceHttp
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallData
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallDataPreferencesDataSource
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallDataSourceKey
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallTimeDatasourceKey
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallTimePreferencesDataSource
import com.zalbetia.mxo.internal.runtime.capture.CapturePathShrinker
import com.zalbetia.mxo.internal.runtime.capture.capturePathShrinkerSha256
import com.zalbetia.mxo.internal.runtime.interaction.DelayedCustomerInteractionEntityDataSource
import com.zalbetia.mxo.internal.runtime.interaction.DelayedCustomerInteractionEntitySQLDataSource
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeAutomaticEnabled
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeDelayed
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeDelayer
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeInteractionMapValidator
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeLazyHttpApi
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeNotifier
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeNotifierDefaultContext
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeOptOut
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeProperties
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeRetrofit
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeTid
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeValidator
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeWork
import com.zalbetia.mxo.internal.runtime.interaction.InteractionHttpApiRetrofit
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions
import com.zalbetia.mxo.internal.runtime.interaction.fragments.AndroidXFragmentLocator
import com.zalbetia.mxo.internal.runtime.interaction.fragments.platform.PlatformFragmentLocator
import com.zalbetia.mxo.internal.runtime.interaction.webview.ConfigurationAwareWebViewInjector
import com.zalbetia.mxo.internal.runtime.interaction.webview.DecoratingWebViewInjector
import com.zalbetia.mxo.internal.runtime.interaction.webview.InteractionWebViewHandlerDecorator
import com.zalbetia.mxo.internal.runtime.interaction.webview.WebViewInjector
import com.zalbetia.mxo.internal.runtime.interaction.interactionDataMimeTypeHeaderInterceptor
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMap
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapImpl
import com.zalbetia.mxo.internal.runtime.metadata.runtimeAppNameHeaderInterceptor
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_BASE_64
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_SERIALIZATION_JSON
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_DATA_WRITABLE_DATASOURCE
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_TIME_WRITABLE_DATASOURCE
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_CAPTURE_PATH_SHRINKER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_FRAGMENT_LOCATOR_ANDROID_X
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_FRAGMENT_LOCATOR_PLATFORM
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTIONS_ELEMENTS_PATH
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_DELAYER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_HTTP_API
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_HTTP_CLIENT
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_NOTIFIER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_WEB_CHROME_CLIENT_HANDLER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_WEB_VIEW_DISABLED
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_LEGACY_ACTIVITY_INTERACTIONS
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_RESOURCE_DATA_SOURCE
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_RESOURCE_DATA_SOURCE_HTTP_CLIENT
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_TELEMETRY
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_WEB_VIEW_INJECTOR
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.telemetry.InternalTelemetryApi
import com.zalbetia.mxo.internal.telemetry.telemetryInterceptor
import com.zalbetia.mxo.internal.work.WorkManager

import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic

/**
 * Holds only the locator; every builder below resolves its dependencies through it at call time,
 * so what a key produces depends on what the locator returns for the keys that builder asks for.
 */
internal class ServiceFactoryRuntime(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {

    /**
     * Create the service for a [ServiceLocator.Key] and return `null` if the [ServiceLocator.Key] is not supported.
     */
    override fun create(key: ServiceLocator.Key): Any? {
        // The safe cast turns any key that is not a ServiceLocatorKeyRuntime into null, which the
        // null branch below turns into a null result, matching the documented contract for
        // unsupported keys.
        val componentKey = key as? ServiceLocatorKeyRuntime

        // The when is used as a value and has no else branch, so the compiler requires a branch
        // for every ServiceLocatorKeyRuntime value; adding a key there fails to compile until it
        // is handled here.
        return when (componentKey) {
            RUNTIME_APP_INSTALL_DATA_WRITABLE_DATASOURCE -> {
                getInstallDataSource()
            }
            RUNTIME_APP_INSTALL_TIME_WRITABLE_DATASOURCE -> {
                getInstallTimeDatasource()
            }
            RUNTIME_INTERACTION_EXCHANGE_HTTP_CLIENT -> {
                getClient()
            }
            // The next three keys depend on each other in order: the exchange key looks up this
            // data source and the delayer, and the delayer looks up the HTTP API, which looks up
            // the HTTP client.
            RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE -> {
                getDelayedInteractionEntityDataSource()
            }
            RUNTIME_INTERACTION_EXCHANGE_DELAYER -> {
                getDelayerExchange()
            }
            RUNTIME_INTERACTION_EXCHANGE -> {
                getExchange()
            }
            RUNTIME_INTERACTION_EXCHANGE_NOTIFIER -> {
                getInteractionExchangeNotifier()
            }
            RUNTIME_LEGACY_ACTIVITY_INTERACTIONS -> {
                getLegacyInteractions()
            }
            RUNTIME_RESOURCE_DATA_SOURCE -> {
                getResourceDataSource()
            }
            RUNTIME_RESOURCE_DATA_SOURCE_HTTP_CLIENT -> {
                getResourceDataSourceHttpClient()
            }
            RUNTIME_FRAGMENT_LOCATOR_PLATFORM -> {
                // A missing or mistyped logger falls back to Logger.Companion, so lookups of this
                // kind never make a builder fail; the same fallback recurs throughout.
                val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

                PlatformFragmentLocator(logger)
            }
            RUNTIME_FRAGMENT_LOCATOR_ANDROID_X -> {
                val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

                AndroidXFragmentLocator(logger)
            }
            RUNTIME_WEB_VIEW_INJECTOR -> {
                getWebviewInjector()
            }
            RUNTIME_INTERACTIONS_ELEMENTS_PATH -> {
                // Returns the shared instance from getInstance rather than building a new object
                // for each request.
                OneInteractionElementsPath.getInstance()
            }
            RUNTIME_INTERACTION_WEB_CHROME_CLIENT_HANDLER -> {
                val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

                InteractionWebViewHandlerDecorator(logger)
            }
            RUNTIME_INTERACTION_WEB_VIEW_DISABLED -> {
                // The generic argument is erased at runtime, so this cast only checks that the
                // value is a Store; a Store of another state type would pass here unchecked.
                val store = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
                val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

                ConfigurationInteractionAutomaticWebViewTrackingStateAware(store, logger)
            }
            RUNTIME_JSON_FORMAT -> {
                getJsonFormat()
            }
            RUNTIME_INTERACTION_EXCHANGE_HTTP_API -> {
                getInteractionExchangeHttpApi()
            }
            RUNTIME_TELEMETRY -> {
                // Hands back the InternalTelemetryApi object itself, so every caller gets the same
                // instance.
                InternalTelemetryApi
            }
            RUNTIME_CAPTURE_PATH_SHRINKER -> {
                getCapturePathShrinker()
            }
            null -> {
                null
            }
        }
    }

    /**
     * Delegates to the SHA-256 based factory; only the logger is looked up, with the usual
     * fallback.
     */
    private fun getCapturePathShrinker(): CapturePathShrinker {
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

        return capturePathShrinkerSha256(logger)
    }

    /**
     * Builds the HTTP client the interaction HTTP API is created with; the store is looked up once
     * here and captured by the opt-out, app name and telemetry interceptors.
     */
    private fun getClient(): HttpClient {
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        val coroutineDispatchers = serviceLocator.locate(COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers ?: CoroutineDispatchers.Companion
        val store = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE

        return okHttpClient(logger, coroutineDispatchers) {
            this.logger(logger)

            // One 10-second bound is applied to read, write, connect, whole-call and DNS phases;
            // since the call timeout spans the entire call, a request ends after 10 seconds even
            // if each single phase stays under its own limit.
            val timeout = 10L
            val timeoutUnit = TimeUnit.SECONDS
            this.readTimeout(timeout, timeoutUnit)
            this.writeTimeout(timeout, timeoutUnit)
            this.connectTimeout(timeout, timeoutUnit)
            this.callTimeout(timeout, timeoutUnit)
            this.dnsTimeout(timeout, timeoutUnit)

            // The opt-out check is added as an application interceptor while the header and
            // telemetry interceptors are network interceptors; in OkHttp application interceptors
            // run first, so this runs before any of the network interceptors.
            this.appInterceptor(optOutHttpInterceptor(store))
            this.networkInterceptor(jsonContentTypeHeaderInterceptor())
            this.networkInterceptor(utf8ContentTypeHeaderInterceptor())
            this.networkInterceptor(utf8AcceptHeaderInterceptor())
            this.networkInterceptor(interactionDataMimeTypeHeaderInterceptor())
            this.networkInterceptor(runtimeAppNameHeaderInterceptor(store))
            this.networkInterceptor(telemetryInterceptor(store))
        }
    }

    /**
     * Returns null when no writable SQLiteDatabase is registered, which in turn makes getExchange
     * return null.
     */
    private fun getDelayedInteractionEntityDataSource(): DelayedCustomerInteractionEntityDataSource? {
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        val sqLiteDatabase = serviceLocator.locate(ServiceLocatorKeySQL.SQL_WRITEABLE_DATABASE) as? SQLiteDatabase ?: return null
        // The fallback Json copies commonJsonFormat with an empty builder, so unlike getJsonFormat
        // it lacks the polymorphic InteractionMap registration.
        val jsonFormat = serviceLocator.locate(RUNTIME_JSON_FORMAT) as? Json ?: Json(commonJsonFormat()) {
        }

        return DelayedCustomerInteractionEntitySQLDataSource(sqLiteDatabase, jsonFormat, logger)
    }

    /**
     * Builds the inner exchange chain; a null result here also makes getExchange return null.
     */
    private fun getDelayerExchange(): InteractionExchange? {
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        // Work manager and network connection are both required; if either lookup fails no chain
        // is built.
        val workManager = serviceLocator.locate(ServiceLocatorKeyWork.WORK_MANAGER) as? WorkManager ?: return null
        val networkConnection = serviceLocator.locate(ServiceLocatorKeyNetwork.NETWORK_CONNECTION) as? NetworkConnection ?: return null
        val store = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        // The HTTP API lookup can yield null, for example when no configuration thinstance or HTTP
        // client is available; InteractionExchangeLazyHttpApi receives that possibly null value
        // together with the locator.
        val api: InteractionExchange = InteractionExchangeLazyHttpApi(serviceLocator, serviceLocator.locate(RUNTIME_INTERACTION_EXCHANGE_HTTP_API) as? InteractionExchange, logger)
        // Each let wraps the previous result, so Tid sits innermost next to the HTTP API and
        // OptOut is outermost; where each wrapper delegates inward, a call passes OptOut,
        // AutomaticEnabled, Work, Delayer, InteractionMapValidator, Validator, Properties, Tid,
        // then the API, so reordering these lines changes which check runs first.
        @Suppress("PrivatePropertyName")
        val `return` = api
            .let { InteractionExchangeTid(it, store, logger) }
            .let { InteractionExchangeProperties(it, logger) }
            .let { InteractionExchangeValidator(it, store, logger) }
            .let { InteractionExchangeInteractionMapValidator(it, store, logger) }
            .let { InteractionExchangeDelayer(it, networkConnection, store, logger) }
            .let { InteractionExchangeWork(workManager, it, logger) }
            .let { InteractionExchangeAutomaticEnabled(it, store, logger) }
            .let { InteractionExchangeOptOut(it, store, logger) }

        return `return`
    }

    /**
     * Wraps the delayer chain from RUNTIME_INTERACTION_EXCHANGE_DELAYER; both that chain and the
     * delayed interaction data source are required, otherwise null is returned.
     */
    private fun getExchange(): InteractionExchange? {
        val store = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        val dataSource = serviceLocator.locate(RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE) as? DelayedCustomerInteractionEntityDataSource ?: return null
        val exchange = serviceLocator.locate(RUNTIME_INTERACTION_EXCHANGE_DELAYER) as? InteractionExchange ?: return null
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        // InteractionExchangeDelayed wraps the delayer directly, and
        // InteractionExchangeNotifierDefaultContext becomes the outermost layer, taking
        // dispatchers with the usual companion fallback.
        @Suppress("PrivatePropertyName")
        val `return` = exchange
            .let { InteractionExchangeDelayed(it, dataSource, store, logger) }
            .let { InteractionExchangeNotifierDefaultContext(serviceLocator.locate(COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers ?: CoroutineDispatchers.Companion, it, logger) }

        return `return`
    }

    /**
     * Requires registered Preferences and returns null without them; the Json lookup uses the same
     * fallback as the SQL data source.
     */
    private fun getInstallDataSource(): WritableDataSource<AppInstallData, AppInstallDataSourceKey>? {
        val preferences = serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences ?: return null
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        val jsonFormat = serviceLocator.locate(RUNTIME_JSON_FORMAT) as? Json ?: Json(commonJsonFormat()) {
        }

        return AppInstallDataPreferencesDataSource(preferences, jsonFormat, logger)
    }

    /**
     * Same preferences requirement as getInstallDataSource, but needs no Json since the stored
     * value is a Long.
     */
    private fun getInstallTimeDatasource(): WritableDataSource<Long, AppInstallTimeDatasourceKey>? {
        val preferences = serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences ?: return null
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

        return AppInstallTimePreferencesDataSource(preferences, logger)
    }

    /**
     * Builds the Retrofit-backed exchange that sits innermost in the delayer chain.
     */
    private fun getInteractionExchangeHttpApi(): InteractionExchange? {
        val base64 = serviceLocator.locate(COMMON_BASE_64) as? Base64 ?: Base64.Companion
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        val store = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        // The thinstance is chosen from the store state at the moment of creation, so the base URL
        // is fixed for the returned exchange; with Store.EMPTY_STORE as fallback the selection may
        // yield null.
        val thinstance = selectConfigurationThinstance(store.state)
        val client = serviceLocator.locate(RUNTIME_INTERACTION_EXCHANGE_HTTP_CLIENT) as? HttpClient
        // Both a configuration thinstance and the interaction HTTP client are required; missing
        // either gives null.
        if (thinstance == null || client == null) {
            return null
        }
        val json = serviceLocator.locate(RUNTIME_JSON_FORMAT) as? Json ?: Json(commonJsonFormat()) {
        }

        // The Retrofit factory result is nullable; if it yields null no API is created and this
        // builder returns null.
        val httpApi = httpApiFactoryRetrofit(thinstance.value.toURL(), client, json, logger)?.create(InteractionHttpApiRetrofit::class.java) ?: return null

        // The Retrofit interface is wrapped with the base64 codec, which falls back to
        // Base64.Companion.
        return InteractionExchangeRetrofit(httpApi, base64, logger)
    }

    private fun getInteractionExchangeNotifier(): InteractionExchangeNotifier? {
        // No new object is built: the notifier is the exchange from RUNTIME_INTERACTION_EXCHANGE,
        // returned only if that object implements InteractionExchangeNotifier, otherwise null.
        return serviceLocator.locate(RUNTIME_INTERACTION_EXCHANGE) as? InteractionExchangeNotifier
    }

    /**
     * Starts from the common Json (or commonJsonFormat when none is registered) and adds its
     * settings through the builder, so all other settings carry over.
     */
    private fun getJsonFormat(): Json {
        return Json(serviceLocator.locate(COMMON_SERIALIZATION_JSON) as? Json ?: commonJsonFormat()) {
            // The plus operator merges the inherited serializers module with one that registers
            // InteractionMapImpl as the polymorphic subclass of InteractionMap; without it,
            // polymorphic InteractionMap values could not be encoded or decoded with this format.
            serializersModule = serializersModule + SerializersModule {
                polymorphic(InteractionMap::class) {
                    subclass(InteractionMapImpl::class, InteractionMapImpl.serializer())
                }
            }
        }
    }

    /**
     * Not guaranteed to be available
     */
    @SuppressLint("VisibleForTests")
    private fun getLegacyInteractions(): OneActivityInteractions? {
        // This returns null when the legacy context is not registered or is not a
        // QuatatoContext.
        return serviceLocator.locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext
    }

    /**
     * Uses its own HTTP client key, not the interaction exchange client, and returns null if that
     * client is missing.
     */
    private fun getResourceDataSource(): ResourceDataSource? {
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        val client = serviceLocator.locate(RUNTIME_RESOURCE_DATA_SOURCE_HTTP_CLIENT) as? HttpClient ?: return null

        return ResourceDataSourceHttp(client, logger)
    }

    /**
     * Unlike getClient, only the logger is configured here: no timeouts or interceptors are set,
     * so this client has neither the opt-out check nor the header and telemetry interceptors.
     */
    private fun getResourceDataSourceHttpClient(): HttpClient {
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion
        val coroutineDispatchers = serviceLocator.locate(COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers ?: CoroutineDispatchers.Companion

        return okHttpClient(logger, coroutineDispatchers) {
            this.logger(logger)
        }
    }

    private fun getWebviewInjector(): WebViewInjector {
        // This uses the FLOW_STORE key, a different store from the Store<QuatatoState> used by
        // the other services here.
        val store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE
        // Logger lookup with the usual Logger.Companion fallback.
        val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger.Companion

        // DecoratingWebViewInjector is an object, referenced rather than constructed, and becomes
        // the delegate of the configuration-aware wrapper.
        val injector = DecoratingWebViewInjector

        // The returned injector always wraps the same object; store and logger come from lookups
        // that fall back to defaults, so this builder never returns null.
        return ConfigurationAwareWebViewInjector(injector, store, logger)
    }
}
