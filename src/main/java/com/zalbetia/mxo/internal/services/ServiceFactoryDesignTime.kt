/*
 * Builds the design-time services that the service locator asks for by key: screen presenters,
 * remote data sources for the design-time API, stores kept in preferences, the encryption chain,
 * two HTTP clients and the JSON format. create maps each design-time key to a private builder.
 * Each builder asks the same locator for what it needs, so building one service can start others
 * in turn: a data source locates the design-time HTTP client, which locates the authorization
 * service, which locates the authorization HTTP client. Logger, dispatchers, stores, Base64 and
 * JSON format fall back to companion, empty or locally built defaults when they cannot be located.
 * A missing HTTP client, Preferences, Context, encryption or configured thinstance makes the
 * builder that needs it return null. Remote data sources take their base URL from the thinstance
 * found in the store state at the moment they are built.
 */
package com.zalbetia.mxo.internal.services

import android.content.Context

import com.zalbetia.mxo.internal.configuration.ReleaseApiRetrofit
import com.zalbetia.mxo.internal.configuration.ReleaseData
import com.zalbetia.mxo.internal.configuration.ReleaseDataSourceKey
import com.zalbetia.mxo.internal.configuration.ReleaseDatasourceHttp
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.activitytype.ui.ActivityTypeListPresenter
import com.zalbetia.mxo.internal.designtime.activitytype.ui.ActivityTypeListStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.activitytypes.ActivityTypeApiRetrofit
import com.zalbetia.mxo.internal.designtime.activitytypes.ActivityTypeDatasourceHttp
import com.zalbetia.mxo.internal.designtime.adminconfig.AdminConfigSettings
import com.zalbetia.mxo.internal.designtime.adminconfig.AdminConfigSharedPreferencesSettings
import com.zalbetia.mxo.internal.designtime.adminconfig.ui.AdminConfigPresenter
import com.zalbetia.mxo.internal.designtime.adminconfig.ui.AdminConfigStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationApiRetrofit
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationRetrofit
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationService
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentialsDataSourceKey
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentialsPreferencesDataSource
import com.zalbetia.mxo.internal.designtime.authorization.RememberMeDataSourceKey
import com.zalbetia.mxo.internal.designtime.authorization.RememberMePreferencesDataSource
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityDatasourceHttp
import com.zalbetia.mxo.internal.designtime.capture.activity.TrackingPointApiRetrofit
import com.zalbetia.mxo.internal.designtime.capture.activity.ui.CaptureActivityConfigurationStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.capture.activity.ui.CaptureActivityConfigurationUiPresenter
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityTypeDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeDatasourceHttp
import com.zalbetia.mxo.internal.designtime.capture.attribute.CapturePointApiRetrofit
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui.CaptureAttributeConfigurationStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui.CaptureAttributeConfigurationUiPresenter
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui.CaptureAttributePreferencesPresenter
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui.CaptureAttributePreferencesStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui.CaptureConfigurationSuccessPresenter
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui.CaptureConfigurationSuccessStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributesApiRetrofit
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributesDatasourceHttp
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui.CustomerAttributeCreatePresenter
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui.CustomerAttributeCreateStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui.CustomerAttributesListPresenter
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui.CustomerAttributesListStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.highlighter.HighlighterManager
import com.zalbetia.mxo.internal.designtime.interaction.InteractionConfigurationApiRetrofit
import com.zalbetia.mxo.internal.designtime.interaction.InteractionConfigurationDatasourceHttp
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfigurationDataSourceKey
import com.zalbetia.mxo.internal.designtime.login.ui.LoginStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.login.ui.LoginUiPresenter
import com.zalbetia.mxo.internal.designtime.pokerchip.PokerchipViewManager
import com.zalbetia.mxo.internal.designtime.pokerchip.ui.Pokerchip
import com.zalbetia.mxo.internal.designtime.pokerchip.ui.PokerchipPresenter
import com.zalbetia.mxo.internal.designtime.pokerchip.ui.PokerchipStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.pokerchip.ui.PokerchipView
import com.zalbetia.mxo.internal.designtime.popover.PopOverManager
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewPanel
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewPanelPresenter
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewPanelView
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewPanelViewManager
import com.zalbetia.mxo.internal.designtime.preview.ui.StateConnectedPreviewPanelPresenter
import com.zalbetia.mxo.internal.designtime.propositions.PropositionsApiRetrofit
import com.zalbetia.mxo.internal.designtime.propositions.PropositionsDataSourceKey
import com.zalbetia.mxo.internal.designtime.propositions.PropositionsDatasourceHttp
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui.PropositionListPresenter
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui.PropositionListStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.sdkconfig.ui.SdkConfigPresenter
import com.zalbetia.mxo.internal.designtime.sdkconfig.ui.SdkConfigStateConnectedPresenter
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointDatasourceKey
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointsApiRetrofit
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointsDatasourceHttp
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeUiLoadingPresenter
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeUiMenuPresenter
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeUiMessagePresenter
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeUiNavigationPresenter
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeUiTitlePresenter
import com.zalbetia.mxo.internal.designtime.workspace.Workspace
import com.zalbetia.mxo.internal.designtime.workspace.WorkspaceKey
import com.zalbetia.mxo.internal.designtime.workspace.WorkspacesApiRetrofit
import com.zalbetia.mxo.internal.designtime.workspace.WorkspacesDatasourceHttp
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.encryption.EncryptionDefault
import com.zalbetia.mxo.internal.encryption.EncryptionLegacy
import com.zalbetia.mxo.internal.encryption.EncryptionSetup
import com.zalbetia.mxo.internal.legacy.highlight.HighlightDrawer
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.network.http.okhttp.okHttpClient
import com.zalbetia.mxo.internal.network.http.retrofit.httpApiFactoryRetrofit
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.loading.LoadingUiPresenter
import com.zalbetia.mxo.internal.ui.components.menu.MenuUiPresenter
import com.zalbetia.mxo.internal.ui.components.message.MessagePresenter
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationUiPresenter
import com.zalbetia.mxo.internal.ui.components.title.TitleUiPresenter

import kotlinx.serialization.json.Json

/**
 * The class keeps no state besides the locator. Each builder constructs a new instance of its own
 * service on every call, except the keys that return a Kotlin object or
 * HighlightDrawer.getInstance. Dependencies come from the locator, and the locator decides whether
 * a located dependency is reused.
 */
@SuppressWarnings("LongMethod")
internal class ServiceFactoryDesignTime constructor(
    private val serviceLocator: ServiceLocator
) : ServiceLocator.ServiceFactory {

    /**
     * Returns null for a key from another key family, so this factory answers only design-time
     * keys. A design-time key can still yield null when a required dependency is missing. For
     * example, DESIGNTIME_HTTP_CLIENT yields null when no encryption service can be located.
     */
    override fun create(key: ServiceLocator.Key): Any? {
        // The safe cast with return null exits before the when runs. The when is used as an
        // expression and has no else branch, so Kotlin requires it to cover every value of the key
        // type: adding a key without adding a branch here does not compile.
        return when (key as? ServiceLocatorKeyDesignTime ?: return null) {
            // Built over the separate authorization HTTP client, not DESIGNTIME_HTTP_CLIENT. The
            // design-time client locates this service while it is being built, so building this
            // service over that client would make the two lookups depend on each other.
            ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION -> getAuthorizationService()
            // This client is configured with only the logger and the store. It never locates the
            // authorization or encryption services, which lets the authorization chain finish
            // building.
            ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION_HTTP_CLIENT -> getAuthorizationHttpClient()
            // Needs both the authorization service and the encryption chain. Every remote data
            // source below locates this client, so if either of those is missing, every HTTP data
            // source also resolves to null.
            ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT -> getDesignTimeHttpClient()
            // Yields the layered encryption decorator built in getEncryptionService. The login
            // presenter and the design-time HTTP client both require it.
            ServiceLocatorKeyDesignTime.DESIGNTIME_ENCRYPTION -> getEncryptionService()
            // Client credentials are kept in Preferences and serialized with the located
            // design-time JSON format.
            ServiceLocatorKeyDesignTime.DESIGNTIME_CREDENTIALS -> getCredentialService()
            // A Boolean flag kept in Preferences; unlike the credentials source, it is built
            // without a JSON format.
            ServiceLocatorKeyDesignTime.DESIGNTIME_REMEMBER_ME -> getRememberMeService()
            // Workspaces and propositions are returned as ReadableDataSource; the other remote
            // sources are returned as WritableDataSource.
            ServiceLocatorKeyDesignTime.DESIGNTIME_WORKSPACES -> getWorkspaces()
            // Null when no encryption service can be located. All the other presenter builders in
            // this class return non-null values.
            ServiceLocatorKeyDesignTime.DESIGNTIME_LOGIN_PRESENTER -> getDesignTimeLoginPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_TOUCHPOINTS -> getTouchpoints()
            ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITIONS -> getPropositions()
            ServiceLocatorKeyDesignTime.DESIGNTIME_NAVIGATION_PRESENTER -> getNavigationPresenter()
            // Presenter keys resolve without network dependencies: each presenter needs only the
            // flow store, logger and dispatchers, and all three have fallbacks.
            ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_CONFIGURATION_PRESENTER -> getCaptureAttributeConfigurationPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_LOADING_PRESENTER -> getLoadingPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_TITLE_PRESENTER -> getTitlePresenter()
            // The remote data source keys in this group resolve to null until both the design-time
            // HTTP client and a thinstance in the store state can be obtained.
            ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_DATA_SOURCE -> getCaptureAttributeDataSource()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ACTIVITY_DATA_SOURCE -> getCaptureActivityDataSource()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTE_DATA_SOURCE -> getCustomerAttributeDataSource()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTES_LIST_PRESENTER -> getCustomerAttributeListPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTES_CREATE_PRESENTER -> getCustomerAttributeCreatePresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_CONFIGURATION_SUCCESS_PRESENTER -> getCaptureConfigurationSuccessPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_MENU_PRESENTER -> getMenuPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ACTIVITY_CONFIGURATION_PRESENTER -> getCaptureActivityConfigurationPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITION_LIST_PRESENTER -> getPropositionListPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_ACTIVITY_TYPE_DATA_SOURCE -> getCaptureActivityTypeDataSource()
            ServiceLocatorKeyDesignTime.DESIGNTIME_ACTIVITY_TYPE_LIST_PRESENTER -> getActivityTypeListPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_INTERACTION_CONFIGURATION_DATA_SOURCE -> getInteractionConfigurationDataSource()
            // Among the remote data sources, only the release source also receives Base64.
            ServiceLocatorKeyDesignTime.DESIGNTIME_RELEASE_DATA_SOURCE -> getReleaseDataSource()
            // Settings are read directly from Preferences. The admin config presenter under the
            // next key is built separately and is not handed these settings.
            ServiceLocatorKeyDesignTime.DESIGNTIME_ADMIN_CONFIG_SETTINGS -> getAdminConfigSettings()
            ServiceLocatorKeyDesignTime.DESIGNTIME_ADMIN_CONFIG_PRESENTER -> getAdminConfigPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_SDK_CONFIG_PRESENTER -> getSdkConfigPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_PREFERENCES_PRESENTER -> getCaptureAttributePreferencesPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_MESSAGE_PRESENTER -> getDesigntimeMessagePresenter()
            // Not constructed here; the value is whatever HighlightDrawer.getInstance returns on
            // each call.
            ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHT_DRAWER -> HighlightDrawer.getInstance()
            // The manager keys return Kotlin objects directly, so every lookup through this
            // factory yields the same single instance, however the locator caches it.
            ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHTER_MANAGER -> HighlighterManager
            // Building the view locates DESIGNTIME_POKERCHIP_PRESENTER, so requesting the view
            // also starts a presenter lookup.
            ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_VIEW -> getPokerchipView()
            // Each call builds a new presenter; the pokerchip view builder locates this key to get
            // its presenter.
            ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_PRESENTER -> getPokerchipPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER -> PokerchipViewManager
            ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_MANAGER -> PreviewPanelViewManager
            ServiceLocatorKeyDesignTime.DESIGNTIME_POPOVER_MANAGER -> PopOverManager
            // The preview panel view locates this key when it is built, just as the pokerchip view
            // locates its presenter.
            ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_PRESENTER -> getPreviewPanelPresenter()
            ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_VIEW -> getPreviewPanelView()
            // Every builder here that needs JSON first locates this key. Its builder derives it
            // from the runtime format when one is registered, so changes to the runtime format's
            // settings carry over, apart from the five fields it overrides.
            ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT -> getJsonFormat()
        }
    }

    /**
     * Never returns null: a missing flow store, logger or dispatchers is replaced by
     * FlowStore.EMPTY_STORE, Logger.Companion or CoroutineDispatchers.Companion. Generic arguments
     * are erased at run time, so the cast to FlowStore<QuatatoState> checks only the raw FlowStore
     * type, and any located FlowStore passes it. Presenters are handed the FLOW_STORE entry,
     * whereas the HTTP builders read the plain STORE entry.
     */
    private fun getPropositionListPresenter(): PropositionListPresenter =
        PropositionListStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * Uses the same fallbacks as the proposition list presenter, but this constructor names the
     * dispatcher parameter dispatchers. All arguments are passed by name, so the order they are
     * written in does not affect what each parameter receives.
     */
    private fun getCaptureAttributePreferencesPresenter(): CaptureAttributePreferencesPresenter =
        CaptureAttributePreferencesStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * This constructor names the dispatcher parameter epicDispatchers, as the admin config
     * presenter's does. The value is still the common dispatchers entry or its companion fallback.
     */
    private fun getSdkConfigPresenter(): SdkConfigPresenter =
        SdkConfigStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            epicDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * Linked to DESIGNTIME_ADMIN_CONFIG_SETTINGS only through the store: this builder hands the
     * presenter no settings object, only the flow store, logger and dispatchers.
     */
    private fun getAdminConfigPresenter(): AdminConfigPresenter =
        AdminConfigStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            epicDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * The builder hands this presenter no activity type data source, only the flow store, logger
     * and dispatchers, so any data it shows must reach it through the store.
     */
    private fun getActivityTypeListPresenter(): ActivityTypeListPresenter =
        ActivityTypeListStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * Resolves its dependencies in this order. The logger falls back to a default. The design-time
     * HTTP client is required. The store falls back to Store.EMPTY_STORE. A thinstance selected
     * from the store state is required. The JSON format falls back to a common format that ignores
     * unknown keys. Finally the Retrofit factory may itself return null. A null at any required
     * step ends the chain with null instead of throwing. For example, with no configured
     * thinstance the selector yields null, and no Retrofit factory is ever built.
     */
    private fun getPropositions(): ReadableDataSource<Proposition, PropositionsDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                PropositionsApiRetrofit::class.java
                            )
                        }?.let { api ->
                            PropositionsDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Same chain as getPropositions, with TrackingPointApiRetrofit as the API interface. The base
     * URL is read from the thinstance once, when this method runs, so an instance built before the
     * configured thinstance changes keeps using the earlier address.
     */
    private fun getCaptureActivityDataSource(): WritableDataSource<CaptureActivityConfiguration?, CaptureActivityDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                TrackingPointApiRetrofit::class.java
                            )
                        }?.let { api ->
                            CaptureActivityDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Requires the authorization HTTP client and a thinstance; the logger, store, Base64 and JSON
     * format fall back to defaults. Base64 is passed to AuthorizationRetrofit together with the
     * API. Because DESIGNTIME_HTTP_CLIENT is built from this service, this builder must not locate
     * that key.
     */
    private fun getAuthorizationService(): AuthorizationService? =
        (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_BASE_64) as? Base64 ?: Base64.Companion).let { base64 ->
                        selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                            ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                                ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                            ).let { jsonFormat ->
                                httpApiFactoryRetrofit(
                                    baseUrl = thinstance.value.toURL(),
                                    httpClient = httpClient,
                                    jsonFormat = jsonFormat,
                                    logger = logger
                                )?.create(
                                    AuthorizationApiRetrofit::class.java
                                )
                            }?.let { api ->
                                AuthorizationRetrofit(api = api, base64 = base64, logger = logger)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Returns null only when Preferences cannot be located; the JSON format and logger both fall
     * back. When DESIGNTIME_JSON_FORMAT resolves to the format from getJsonFormat, credentials are
     * written with default values included and with array polymorphism.
     */
    private fun getCredentialService(): WritableDataSource<ClientCredentials?, ClientCredentialsDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences)
            ?.let { preferences ->
                ClientCredentialsPreferencesDataSource(
                    preferences = preferences,
                    jsonFormat = (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                        ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true },
                    logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
                )
            }

    /**
     * Only Preferences are required. No JSON format is passed, so storing this flag does not
     * depend on the design-time JSON settings.
     */
    private fun getRememberMeService(): WritableDataSource<Boolean, RememberMeDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences)
            ?.let { preferences ->
                RememberMePreferencesDataSource(
                    preferences = preferences,
                    logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
                )
            }

    /**
     * The builder hands this presenter no capture attribute data source, even though
     * DESIGNTIME_CAPTURE_ATTRIBUTE_DATA_SOURCE exists; it creates no link between the two.
     */
    private fun getCaptureAttributeConfigurationPresenter(): CaptureAttributeConfigurationUiPresenter =
        CaptureAttributeConfigurationStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * Mirrors the attribute configuration presenter for activities; it is likewise built without
     * the capture activity data source.
     */
    private fun getCaptureActivityConfigurationPresenter(): CaptureActivityConfigurationUiPresenter =
        CaptureActivityConfigurationStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * The design-time class is returned under the shared TitleUiPresenter interface, so callers
     * depend only on that UI component interface.
     */
    private fun getTitlePresenter(): TitleUiPresenter =
        DesignTimeUiTitlePresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * Built the same way as the title presenter and returned as the shared LoadingUiPresenter
     * type.
     */
    private fun getLoadingPresenter(): LoadingUiPresenter =
        DesignTimeUiLoadingPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * The design-time menu presenter is returned as the shared MenuUiPresenter type; it cannot be
     * null because all of its dependencies have fallbacks.
     */
    private fun getMenuPresenter(): MenuUiPresenter =
        DesignTimeUiMenuPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * Receives no customer attribute data source; its constructor takes only the flow store,
     * logger and dispatchers.
     */
    private fun getCustomerAttributeListPresenter(): CustomerAttributesListPresenter =
        CustomerAttributesListStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * Built like the list presenter for customer attributes, with the same three arguments and
     * fallbacks.
     */
    private fun getCustomerAttributeCreatePresenter(): CustomerAttributeCreatePresenter =
        CustomerAttributeCreateStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * Returned as the shared MessagePresenter interface. Its dispatcher parameter is named
     * coroutineDispatchers, unlike the title and menu presenters, which use dispatchers.
     */
    private fun getDesigntimeMessagePresenter(): MessagePresenter =
        DesignTimeUiMessagePresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        )

    /**
     * The arguments are written with the logger first and the store last. Because they are named,
     * this order does not change which parameter receives which value.
     */
    private fun getNavigationPresenter(): NavigationUiPresenter =
        DesignTimeUiNavigationPresenter(
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion,
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE
        )

    /**
     * The logger is located first, unconditionally. If no HTTP client is found, the chain stops
     * before the store or the JSON format is located.
     */
    private fun getTouchpoints(): WritableDataSource<Touchpoint?, TouchpointDatasourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                TouchpointsApiRetrofit::class.java
                            )
                        }?.let { api ->
                            TouchpointsDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Locates the flow store, logger and dispatchers first, all with fallbacks, and the encryption
     * service last. Locating encryption can build the whole encryption chain, which needs
     * Preferences and a Context. If either of those is missing, this presenter is null.
     */
    private fun getDesignTimeLoginPresenter(): LoginUiPresenter? =
        (serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState>
            ?: FlowStore.EMPTY_STORE).let { store ->
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                        ?: CoroutineDispatchers.Companion
                    ).let { dispatchers ->
                        (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ENCRYPTION) as? Encryption)?.let { encryption ->
                            LoginStateConnectedPresenter(
                                store = store,
                                coroutineDispatchers = dispatchers,
                                encryptionService = encryption,
                                logger = logger
                            )
                        }
                    }
                }
            }

    /**
     * okHttpClient builds the client with DesignTimeHttpClientConfigurator as its configuration
     * block, and that configurator receives the store, dispatchers, authorization service and
     * encryption service. Locating the authorization service builds it over the authorization HTTP
     * client, which needs only a logger, dispatchers and a store, so the chain never comes back to
     * this key. Returns null if either service is missing. When this runs with no thinstance in
     * the store state, the authorization service is null, so this client is null too.
     */
    private fun getDesignTimeHttpClient(): HttpClient? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion)
                .let { dispatchers ->
                    (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                        (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION) as? AuthorizationService)?.let { authorization ->
                            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ENCRYPTION) as? Encryption)?.let { encryption ->
                                okHttpClient(
                                    logger = logger,
                                    coroutineDispatchers = dispatchers,
                                    block = DesignTimeHttpClientConfigurator(
                                        logger = logger,
                                        store = store,
                                        dispatchers = dispatchers,
                                        authorizationService = authorization,
                                        encryptionService = encryption
                                    )
                                )
                            }
                        }
                    }
                }
        }

    /**
     * Never null, because the logger, dispatchers and store all fall back. The dispatchers go to
     * okHttpClient only. AuthorizationHttpClientConfigurator receives just the logger and store,
     * with no authorization or encryption service, unlike the design-time configurator.
     */
    private fun getAuthorizationHttpClient(): HttpClient =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion)
                .let { dispatchers ->
                    (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                        okHttpClient(
                            logger = logger,
                            coroutineDispatchers = dispatchers,
                            block = AuthorizationHttpClientConfigurator(logger = logger, store = store)
                        )
                    }
                }
        }

    /**
     * CapturePointApiRetrofit backs the capture attribute source, whereas TrackingPointApiRetrofit
     * backs the capture activity source. The rest of the chain and its null rules match
     * getPropositions.
     */
    private fun getCaptureAttributeDataSource(): WritableDataSource<CaptureAttributeConfiguration?, CaptureAttributeDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                CapturePointApiRetrofit::class.java
                            )
                        }?.let { api ->
                            CaptureAttributeDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Customer attributes use CustomerAttributesApiRetrofit against the same thinstance base URL.
     * The element type is nullable CustomerAttribute, as with the capture configuration sources.
     */
    private fun getCustomerAttributeDataSource(): WritableDataSource<CustomerAttribute?, CustomerAttributeDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                CustomerAttributesApiRetrofit::class.java
                            )
                        }?.let { api ->
                            CustomerAttributesDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * The only builder backed by preferences that passes neither a logger nor a JSON format. It is
     * null without Preferences and is otherwise always built.
     */
    private fun getAdminConfigSettings(): AdminConfigSettings? =
        (serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences)?.let { preferences ->
            AdminConfigSharedPreferencesSettings(preferences = preferences)
        }

    /**
     * Unlike the capture attribute and activity sources, the element type ActivityType is not
     * nullable. The API interface is ActivityTypeApiRetrofit, and the chain otherwise matches the
     * other remote builders.
     */
    private fun getCaptureActivityTypeDataSource(): WritableDataSource<ActivityType, ActivityTypeDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                ActivityTypeApiRetrofit::class.java
                            )
                        }?.let { api ->
                            ActivityTypeDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Interaction configurations are read and written through InteractionConfigurationApiRetrofit.
     * This source also returns null when the design-time HTTP client, a thinstance or the Retrofit
     * factory is unavailable.
     */
    private fun getInteractionConfigurationDataSource(): WritableDataSource<InteractionConfiguration?, InteractionConfigurationDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                InteractionConfigurationApiRetrofit::class.java
                            )
                        }?.let { api ->
                            InteractionConfigurationDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Built with the flow store, logger and dispatchers only; its dispatcher parameter is named
     * coroutineDispatchers.
     */
    private fun getCaptureConfigurationSuccessPresenter(): CaptureConfigurationSuccessPresenter =
        CaptureConfigurationSuccessStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            coroutineDispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * Builds three layers. EncryptionDefault is innermost and is passed as decoratee to
     * EncryptionLegacy, which in turn is passed as decoratee to EncryptionSetup. Callers receive the
     * outer EncryptionSetup. All three layers share one Base64 and one logger. Preferences go to
     * the default and setup layers, and the context goes to the legacy and setup layers. Returns
     * null if Preferences or the phone-configuration Context cannot be located. Base64 falls back
     * to its companion.
     */
    private fun getEncryptionService(): Encryption? =
        (serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCES) as? Preferences)?.let { preferences ->
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
                (serviceLocator.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context)?.let { context ->
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_BASE_64) as? Base64
                        ?: Base64.Companion
                    ).let { base64 ->
                        EncryptionSetup(
                            decoratee = EncryptionLegacy(
                                decoratee = EncryptionDefault(
                                    preferences,
                                    base64,
                                    logger
                                ),
                                context = context,
                                base64 = base64,
                                logger = logger
                            ),
                            context = context,
                            base64 = base64,
                            preferences = preferences,
                            logger = logger
                        )
                    }
                }
            }
        }

    /**
     * Registered under DESIGNTIME_PREVIEW_PANEL_PRESENTER, which getPreviewPanelView locates.
     * Because every dependency falls back, that lookup always has a presenter to build.
     */
    private fun getPreviewPanelPresenter(): PreviewPanelPresenter =
        StateConnectedPreviewPanelPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * The presenter is located with a second argument of false and a safe cast. The view therefore
     * gets null instead of failing when the lookup returns nothing or another type, and
     * PreviewPanel's presenter parameter accepts that null.
     */
    private fun getPreviewPanelView(): PreviewPanelView =
        PreviewPanel(
            presenter = serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_PRESENTER, false) as? PreviewPanelPresenter
        )

    /**
     * Built like the preview panel presenter, with the same three named arguments and fallbacks;
     * the pokerchip view builder locates it.
     */
    private fun getPokerchipPresenter(): PokerchipPresenter =
        PokerchipStateConnectedPresenter(
            store = serviceLocator.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE,
            logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion,
            dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers.Companion
        )

    /**
     * Same pattern as the preview panel view: the presenter lookup passes false, and a missing or
     * mistyped presenter becomes null rather than an error.
     */
    private fun getPokerchipView(): PokerchipView =
        Pokerchip(
            presenter = serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_PRESENTER, false) as? PokerchipPresenter
        )

    /**
     * Same chain as the other remote sources, but Base64 is also located and passed to
     * ReleaseDatasourceHttp. Base64 falls back to its companion, so it never makes the result
     * null. It is located before the store, which changes only the lookup order.
     */
    private fun getReleaseDataSource(): WritableDataSource<ReleaseData, ReleaseDataSourceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
            (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_BASE_64) as? Base64 ?: Base64.Companion).let { base64 ->
                    (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                        selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                            ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                                ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                            ).let { jsonFormat ->
                                httpApiFactoryRetrofit(
                                    baseUrl = thinstance.value.toURL(),
                                    httpClient = httpClient,
                                    jsonFormat = jsonFormat,
                                    logger = logger
                                )?.create(
                                    ReleaseApiRetrofit::class.java
                                )
                            }?.let { api ->
                                ReleaseDatasourceHttp(
                                    api = api,
                                    base64 = base64,
                                    logger = logger
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * The HTTP client is located before the logger here, so a missing client returns null before
     * any other lookup. Otherwise the result matches the other remote builders.
     */
    private fun getWorkspaces(): ReadableDataSource<Workspace, WorkspaceKey>? =
        (serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient)?.let { httpClient ->
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).let { logger ->
                (serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).let { store ->
                    selectConfigurationThinstance.invoke(store.state)?.let { thinstance ->
                        ((serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json)
                            ?: Json(commonJsonFormat()) { ignoreUnknownKeys = true }
                        ).let { jsonFormat ->
                            httpApiFactoryRetrofit(
                                baseUrl = thinstance.value.toURL(),
                                httpClient = httpClient,
                                jsonFormat = jsonFormat,
                                logger = logger
                            )?.create(
                                WorkspacesApiRetrofit::class.java
                            )
                        }?.let { api ->
                            WorkspacesDatasourceHttp(
                                api = api,
                                logger = logger
                            )
                        }
                    }
                }
            }
        }

    /**
     * Starts from the runtime JSON format when one can be located and copies its settings through
     * the Json(from) builder. It then sets five fields so that design-time JSON uses them whatever
     * the base holds. When no runtime format is found, the base is commonJsonFormat with
     * encodeDefaults off, which the block below turns back on.
     */
    private fun getJsonFormat(): Json =
        Json(
            (serviceLocator.locate(ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT) as? Json)
                ?: Json(commonJsonFormat()) { encodeDefaults = false }
        ) {
            // Lets NaN and infinite Double and Float values be encoded and decoded instead of
            // being rejected.
            allowSpecialFloatingPointValues = true
            // Polymorphic values are written as a two-element JSON array of serial name and
            // object, not as an object with a discriminator field. Every body serialized with this
            // format uses that shape.
            useArrayPolymorphism = true
            // The base's class discriminator goes back to the default, which array polymorphism requires.
            classDiscriminator = "type"
            // Input properties with no matching field are skipped instead of failing decoding. The
            // fallback formats in the builders above set the same flag, so extra fields are
            // tolerated whichever format is used.
            ignoreUnknownKeys = true

            // Properties equal to their default values are still written, overriding both the
            // runtime base and the encodeDefaults = false fallback. For example, a field declared
            // with default 0 that holds 0 still appears in the encoded JSON.
            encodeDefaults = true
        }
}
