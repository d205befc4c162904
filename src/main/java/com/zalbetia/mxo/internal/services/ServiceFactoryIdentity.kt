/*
 * Builds the identity-transfer services and the TID data source on demand for a service locator,
 * pulling each dependency back out of that same locator by key. Each lookup is cast with as?, so a
 * missing or mistyped dependency either falls back to a default (Logger, CoroutineDispatchers, an
 * EMPTY_STORE) or, for the interaction exchange and preferences, makes the whole result null.
 * Nothing is cached: every call to create runs a getter that assembles fresh objects. The
 * activity-result contract handler is built on top of the intent call handler, which it fetches by
 * key through the locator rather than constructing directly.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.identity.IdentityTIDDataSourceKey
import com.zalbetia.mxo.internal.identity.IdentityTIDPreferencesDataSource
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferActivityResultContractHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferActivityResultContractHandlerImpl
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferDeepLinkHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferDeepLinkHandlerImpl
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferGeneratorOptOutAware
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIncludeExcludeConcurrentImpl
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIntentCallHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIntentCallHandlerHttpUrl
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIntentCallHandlerOutbound
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUriGenerator
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUriGeneratorStateAware
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUrlCallHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUrlCallHandlerOutbound
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INTENT_CALL_HANDLER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPreferences.PREFERENCES
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState.STORE
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Produces the "Identity Service Locator Keys" defined in
 * [ServiceLocatorKeyIdentity] for various identity tasks.
 */
internal class ServiceFactoryIdentity(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {
    /**
     * Creates a new resource identified by the given key
     *
     * @param key identifies the module-specific resource to create
     *
     * @return the requested resource if this [ServiceLocator.ServiceFactory] can produce
     * the requested resource; otherwise, `null`
     */
    override fun create(key: ServiceLocator.Key): Any? =
        when (key as? ServiceLocatorKeyIdentity) {
            // Keys of any other type fail the as? cast and reach the null branch, so create
            // returns null for them. Each branch below reads a getter with no backing field, so a
            // new instance is built on every call.
            ServiceLocatorKeyIdentity.IDENTITY_TID_DATA_SOURCE -> tidDatasource
            ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URI_GENERATOR -> identityTransferUriGenerator
            ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URL_CALL_HANDLER -> identityTransferUrlCallHandler
            // The include/exclude service needs only a logger, so it is built inline. With nothing
            // usable under COMMON_LOGGER, the Logger companion object is passed instead.
            ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE -> IdentityTransferIncludeExcludeConcurrentImpl(
                serviceLocator
                    ?.locate(COMMON_LOGGER)
                    ?.let { logger -> logger as? Logger }
                    ?: Logger
            )
            ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_DEEP_LINK_HANDLER -> deepLinkHandler
            ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INTENT_CALL_HANDLER -> identityTransferIntentCallHandler
            ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_ACTIVITY_RESULT_CONTRACT_HANDLER -> identityTransferActivityContractHandler
            null -> null
        }

    /**
     * Declared nullable but never null: both dependencies have fallbacks, so a generator is
     * returned even when no flow store is registered.
     */
    private val identityTransferUriGenerator: IdentityTransferUriGenerator?
        get() {
            // The as? cast can only check that the object is a FlowStore, since the QuatatoState
            // type argument is erased at runtime. An absent or wrong-typed entry gives
            // FlowStore.EMPTY_STORE.
            val flowStore: FlowStore<QuatatoState> = serviceLocator
                ?.locate(ServiceLocatorKeyState.FLOW_STORE)
                .let { flowStore -> flowStore as? FlowStore<QuatatoState> }
                ?: FlowStore.EMPTY_STORE
            val logger: Logger = serviceLocator
                ?.locate(COMMON_LOGGER)
                ?.let { logger -> logger as? Logger }
                ?: Logger
            // The state-aware generator is wrapped by the opt-out-aware one. Both share the same
            // flowStore and logger, and callers receive only the outer decorator.
            val uriGenerator = IdentityTransferUriGeneratorStateAware(flowStore, logger)
            return IdentityTransferGeneratorOptOutAware(uriGenerator, flowStore, logger)
        }

    /**
     * Returns null when no InteractionExchange is registered. The store, dispatchers and logger
     * fall back to defaults instead.
     */
    private val identityTransferUrlCallHandler: IdentityTransferUrlCallHandler?
        get() {
            // The elvis return leaves the getter early, before the store, dispatchers or logger
            // are looked up.
            val interactionExchange: InteractionExchange = serviceLocator
                ?.locate(RUNTIME_INTERACTION_EXCHANGE)
                ?.let { exchange -> exchange as? InteractionExchange }
                ?: return null
            val store: Store<QuatatoState> = serviceLocator
                ?.locate(STORE)
                ?.let { store -> store as? Store<QuatatoState> }
                ?: Store.EMPTY_STORE
            // Naming the type as the fallback supplies its companion object, used as the default
            // dispatcher set.
            val coroutineDispatchers: CoroutineDispatchers = serviceLocator
                ?.locate(COMMON_COROUTINE_DISPATCHERS)
                ?.let { dispatchers -> dispatchers as? CoroutineDispatchers }
                ?: CoroutineDispatchers
            // Argument order here is store, then exchange. The deep-link handler below takes the
            // exchange first.
            return IdentityTransferUrlCallHandlerOutbound(
                store, interactionExchange, coroutineDispatchers,
                serviceLocator
                    ?.locate(COMMON_LOGGER)
                    ?.let { logger -> logger as? Logger }
                    ?: Logger
            )
        }

    /**
     * Same dependencies and null rule as the URL call handler; only the constructed class and its
     * parameter order differ.
     */
    private val deepLinkHandler: IdentityTransferDeepLinkHandler?
        get() {
            val interactionExchange: InteractionExchange = serviceLocator
                ?.locate(RUNTIME_INTERACTION_EXCHANGE)
                ?.let { exchange -> exchange as? InteractionExchange }
                ?: return null
            val store: Store<QuatatoState> = serviceLocator
                ?.locate(STORE)
                ?.let { store -> store as? Store<QuatatoState> }
                ?: Store.EMPTY_STORE
            val coroutineDispatchers: CoroutineDispatchers = serviceLocator
                ?.locate(COMMON_COROUTINE_DISPATCHERS)
                ?.let { dispatchers -> dispatchers as? CoroutineDispatchers }
                ?: CoroutineDispatchers
            return IdentityTransferDeepLinkHandlerImpl(
                interactionExchange,
                store,
                coroutineDispatchers,
                serviceLocator
                    ?.locate(COMMON_LOGGER)
                    ?.let { logger -> logger as? Logger }
                    ?: Logger
            )
        }

    /**
     * Null when PREFERENCES is absent or not a Preferences instance, because the TID data source
     * has no default to fall back on.
     */
    private val tidDatasource: WritableDataSource<TID, IdentityTIDDataSourceKey>?
        get() {
            // Plain .let is used here rather than ?.let, but as? on a null lookup still yields
            // null, so the outcome matches the other lookups.
            val preferences: Preferences? = serviceLocator
                ?.locate(PREFERENCES)
                .let { preferences -> preferences as? Preferences }
            val logger: Logger = serviceLocator
                ?.locate(COMMON_LOGGER)
                ?.let { logger -> logger as? Logger }
                ?: Logger
            // Inside let the smart-cast preferences is non-null, so the data source is only
            // constructed when a Preferences was found.
            return preferences?.let {
                IdentityTIDPreferencesDataSource(
                    preferences,
                    logger
                )
            }
        }

    /**
     * Builds an outbound intent handler and wraps it in the HTTP-URL handler. Returns null when no
     * InteractionExchange is registered.
     */
    private val identityTransferIntentCallHandler: IdentityTransferIntentCallHandler?
        get() {
            val interactionExchange: InteractionExchange? = serviceLocator
                ?.locate(RUNTIME_INTERACTION_EXCHANGE)
                ?.let { exchange -> exchange as? InteractionExchange }
            if (interactionExchange == null) {
                return null
            }
            val store: Store<QuatatoState> = serviceLocator
                ?.locate(STORE)
                ?.let { store -> store as? Store<QuatatoState> }
                ?: Store.EMPTY_STORE
            val coroutineDispatchers: CoroutineDispatchers = serviceLocator
                ?.locate(COMMON_COROUTINE_DISPATCHERS)
                ?.let { dispatchers -> dispatchers as? CoroutineDispatchers }
                ?: CoroutineDispatchers
            // The inner handler receives the store, exchange, dispatchers and logger resolved
            // above.
            val identityTransferIntentCallHandlerOutbound = IdentityTransferIntentCallHandlerOutbound(
                store, interactionExchange, coroutineDispatchers,
                serviceLocator
                    ?.locate(COMMON_LOGGER)
                    ?.let { logger -> logger as? Logger }
                    ?: Logger
            )
            // The wrapper gets its own fresh STORE and COMMON_LOGGER lookups rather than reusing
            // the store value above. Those lookups use the same EMPTY_STORE and Logger fallbacks.
            return IdentityTransferIntentCallHandlerHttpUrl(
                identityTransferIntentCallHandlerOutbound,
                serviceLocator
                    ?.locate(STORE)
                    ?.let { store -> store as? Store<QuatatoState> }
                    ?: Store.EMPTY_STORE,
                serviceLocator
                    ?.locate(COMMON_LOGGER)
                    ?.let { logger -> logger as? Logger }
                    ?: Logger
            )
        }

    /**
     * Depends on another identity service rather than on raw dependencies. The intent call handler
     * is located by the IDENTITY_TRANSFER_INTENT_CALL_HANDLER key, which create serves from
     * identityTransferIntentCallHandler.
     */
    private val identityTransferActivityContractHandler: IdentityTransferActivityResultContractHandler?
        get() {
            // When this lookup gives null or an object of another type, the getter returns null.
            // So when this factory serves that key, a missing InteractionExchange also leaves this
            // handler null.
            val identityTransferIntentCallHandler: IdentityTransferIntentCallHandler = serviceLocator
                ?.locate(IDENTITY_TRANSFER_INTENT_CALL_HANDLER)
                ?.let { handler -> handler as? IdentityTransferIntentCallHandler }
                ?: return null

            // The constructor takes the logger first and the intent handler second.
            return IdentityTransferActivityResultContractHandlerImpl(
                serviceLocator
                    ?.locate(COMMON_LOGGER)
                    ?.let { logger -> logger as? Logger }
                    ?: Logger,
                identityTransferIntentCallHandler
            )
        }
}
