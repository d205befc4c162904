/*
 * Gives callers typed, null-safe access to the design-time presenters, views, data sources and
 * services held by a ServiceLocator. Each function extends a nullable ServiceLocator. A null
 * receiver yields null without any lookup. Otherwise it calls locate with one fixed
 * ServiceLocatorKeyDesignTime key and casts the result with as?, so a missing entry or one of
 * another type also yields null. Presenter and view lookups pass false as locate's second
 * argument, while data source and service lookups pass only the key. Nothing is stored here, so
 * each result depends only on what the locator holds for that key at call time.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.configuration.ReleaseData
import com.zalbetia.mxo.internal.configuration.ReleaseDataSourceKey
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.activitytype.ui.ActivityTypeListPresenter
import com.zalbetia.mxo.internal.designtime.adminconfig.AdminConfigSettings
import com.zalbetia.mxo.internal.designtime.adminconfig.ui.AdminConfigPresenter
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationService
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentialsDataSourceKey
import com.zalbetia.mxo.internal.designtime.authorization.RememberMeDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.activity.ui.CaptureActivityConfigurationUiPresenter
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityTypeDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui.CaptureAttributeConfigurationUiPresenter
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui.CaptureAttributePreferencesPresenter
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui.CaptureConfigurationSuccessPresenter
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui.CustomerAttributeCreatePresenter
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui.CustomerAttributesListPresenter
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfigurationDataSourceKey
import com.zalbetia.mxo.internal.designtime.login.ui.LoginUiPresenter
import com.zalbetia.mxo.internal.designtime.pokerchip.ui.PokerchipView
import com.zalbetia.mxo.internal.designtime.propositions.PropositionsDataSourceKey
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui.PropositionListPresenter
import com.zalbetia.mxo.internal.designtime.sdkconfig.ui.SdkConfigPresenter
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointDatasourceKey
import com.zalbetia.mxo.internal.designtime.workspace.Workspace
import com.zalbetia.mxo.internal.designtime.workspace.WorkspaceKey
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.ui.components.loading.LoadingUiPresenter
import com.zalbetia.mxo.internal.ui.components.menu.MenuUiPresenter
import com.zalbetia.mxo.internal.ui.components.message.MessagePresenter
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationUiPresenter
import com.zalbetia.mxo.internal.ui.components.title.TitleUiPresenter

/**
 * Can be chained on a nullable locator. A null locator, a missing entry and an entry of another
 * type all come back as null, so callers must null-check the result before using it.
 */
fun ServiceLocator?.getDesignTimeActivityTypeListPresenter(): ActivityTypeListPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ACTIVITY_TYPE_LIST_PRESENTER, false) as? ActivityTypeListPresenter
}

/**
 * Follows the same pattern as every presenter and view getter in this file: a fixed key, false as
 * the second locate argument, and a safe cast to the concrete presenter type.
 */
fun ServiceLocator?.getDesignTimeCaptureActivityConfigurationPresenter(): CaptureActivityConfigurationUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ACTIVITY_CONFIGURATION_PRESENTER, false) as? CaptureActivityConfigurationUiPresenter
}

/**
 * The key is for the attribute configuration presenter, not the activity configuration one above.
 * Mixing the two keys up would make the as? cast return null rather than throw.
 */
fun ServiceLocator?.getDesignTimeCaptureAttributeConfigurationPresenter(): CaptureAttributeConfigurationUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_CONFIGURATION_PRESENTER, false) as? CaptureAttributeConfigurationUiPresenter
}

fun ServiceLocator?.getDesignTimeCaptureConfigurationSuccessPresenter(): CaptureConfigurationSuccessPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_CONFIGURATION_SUCCESS_PRESENTER, false) as? CaptureConfigurationSuccessPresenter
}

/**
 * The key constant spells it CUSTOMER_ATTRIBUTES_CREATE while the function says
 * CustomerAttributeCreate. Keep both spellings exactly as they are when adding related getters.
 */
fun ServiceLocator?.getDesignTimeCustomerAttributeCreatePresenter(): CustomerAttributeCreatePresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTES_CREATE_PRESENTER, false) as? CustomerAttributeCreatePresenter
}

fun ServiceLocator?.getDesignTimeCustomerAttributesListPresenter(): CustomerAttributesListPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTES_LIST_PRESENTER, false) as? CustomerAttributesListPresenter
}

/**
 * Loading, menu, navigation and title presenters come from the shared ui.components packages, but
 * they are still resolved through design-time keys here.
 */
fun ServiceLocator?.getDesignTimeLoadingPresenter(): LoadingUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_LOADING_PRESENTER, false) as? LoadingUiPresenter
}

fun ServiceLocator?.getDesignTimeLoginPresenter(): LoginUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_LOGIN_PRESENTER, false) as? LoginUiPresenter
}

fun ServiceLocator?.getDesignTimeMenuPresenter(): MenuUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_MENU_PRESENTER, false) as? MenuUiPresenter
}

fun ServiceLocator?.getDesignTimeNavigationPresenter(): NavigationUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_NAVIGATION_PRESENTER, false) as? NavigationUiPresenter
}

fun ServiceLocator?.getDesignTimePropositionListPresenter(): PropositionListPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITION_LIST_PRESENTER, false) as? PropositionListPresenter
}

/**
 * Declared internal, so only code in the same module can reach the releases data source. At
 * runtime the cast checks only that the entry is a WritableDataSource. Its type arguments are
 * erased, so a source with other element or key types would not be caught here.
 */
internal fun ServiceLocator?.getDesignTimeReleasesDataSource(): WritableDataSource<ReleaseData, ReleaseDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_RELEASE_DATA_SOURCE) as? WritableDataSource<ReleaseData, ReleaseDataSourceKey>
}

fun ServiceLocator?.getDesignTimeTitlePresenter(): TitleUiPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_TITLE_PRESENTER, false) as? TitleUiPresenter
}

/**
 * From here on the function names use "Designtime" with a lowercase t. Call sites must match each
 * name's exact spelling.
 */
fun ServiceLocator?.getDesigntimeActivityTypeDataSource(): WritableDataSource<ActivityType, ActivityTypeDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ACTIVITY_TYPE_DATA_SOURCE) as? WritableDataSource<ActivityType, ActivityTypeDataSourceKey>
}

fun ServiceLocator?.getDesigntimeAdminConfigPresenter(): AdminConfigPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ADMIN_CONFIG_PRESENTER, false) as? AdminConfigPresenter
}

/**
 * Settings and services are located with the key alone. locate's second argument is therefore not
 * set to false here, unlike in the presenter getters.
 */
fun ServiceLocator?.getDesigntimeAdminConfigSettings(): AdminConfigSettings? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ADMIN_CONFIG_SETTINGS) as? AdminConfigSettings
}

/**
 * Returns whatever AuthorizationService is registered. Because this function has no side effects,
 * calling it repeatedly only repeats the lookup.
 */
fun ServiceLocator?.getDesigntimeAuthorization(): AuthorizationService? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION) as? AuthorizationService
}

/**
 * This authorization client uses its own key, separate from the general client returned by
 * getDesigntimeHttpClient. Both are cast to HttpClient, so an entry registered under the wrong one
 * of the two keys would pass the cast unnoticed.
 */
fun ServiceLocator?.getDesigntimeAuthorizationHttpClient(): HttpClient? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION_HTTP_CLIENT) as? HttpClient
}

/**
 * As with every generic cast in this file, only the raw WritableDataSource type is verified. The
 * configuration and key types are trusted to match what was registered.
 */
fun ServiceLocator?.getDesigntimeCaptureActivityDataSource(): WritableDataSource<CaptureActivityConfiguration, CaptureActivityDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ACTIVITY_DATA_SOURCE) as? WritableDataSource<CaptureActivityConfiguration, CaptureActivityDataSourceKey>
}

fun ServiceLocator?.getDesigntimeCaptureAttributeDataSource(): WritableDataSource<CaptureAttributeConfiguration, CaptureAttributeDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_DATA_SOURCE) as? WritableDataSource<CaptureAttributeConfiguration, CaptureAttributeDataSourceKey>
}

fun ServiceLocator?.getDesigntimeCaptureAttributePreferencesPresenter(): CaptureAttributePreferencesPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_PREFERENCES_PRESENTER, false) as? CaptureAttributePreferencesPresenter
}

/**
 * The element type is a nullable ClientCredentials, so the source's own values may be null. That
 * is separate from this getter returning null when no matching entry exists.
 */
internal fun ServiceLocator?.getDesigntimeCredentialsService(): WritableDataSource<ClientCredentials?, ClientCredentialsDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CREDENTIALS) as? WritableDataSource<ClientCredentials?, ClientCredentialsDataSourceKey>
}

fun ServiceLocator?.getDesigntimeCustomerAttributesDataSource(): WritableDataSource<CustomerAttribute, CustomerAttributeDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTE_DATA_SOURCE) as? WritableDataSource<CustomerAttribute, CustomerAttributeDataSourceKey>
}

/**
 * The encryption service is looked up with the key alone. A null result means either no locator or
 * no Encryption under this key, and callers cannot tell which.
 */
fun ServiceLocator?.getDesigntimeEncryptionService(): Encryption? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ENCRYPTION) as? Encryption
}

fun ServiceLocator?.getDesigntimeHttpClient(): HttpClient? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HTTP_CLIENT) as? HttpClient
}

/**
 * Interaction configurations are exposed for both reading and writing through WritableDataSource,
 * keyed by InteractionConfigurationDataSourceKey.
 */
fun ServiceLocator?.getDesigntimeInteractionConfigurationDataSource(): WritableDataSource<InteractionConfiguration, InteractionConfigurationDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_INTERACTION_CONFIGURATION_DATA_SOURCE) as? WritableDataSource<InteractionConfiguration, InteractionConfigurationDataSourceKey>
}

/**
 * Internal, like the releases, credentials, propositions, remember-me and workspace getters. It is
 * the only internal getter that passes false to locate.
 */
internal fun ServiceLocator?.getDesigntimeMessagePresenter(): MessagePresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_MESSAGE_PRESENTER, false) as? MessagePresenter
}

/**
 * This returns a view rather than a presenter, but it is looked up the same way, with false as the
 * second argument.
 */
fun ServiceLocator?.getDesigntimePokerchipView(): PokerchipView? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_VIEW, false) as? PokerchipView
}

/**
 * Propositions use the Proposition type from the runtime package, yet here they are resolved under
 * a design-time key. Callers see only the ReadableDataSource interface through this getter.
 */
internal fun ServiceLocator?.getDesigntimePropositions(): ReadableDataSource<Proposition, PropositionsDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITIONS) as? ReadableDataSource<Proposition, PropositionsDataSourceKey>
}

/**
 * The remember-me flag is held as a Boolean keyed by RememberMeDataSourceKey. The Boolean type
 * argument is erased, so only the raw WritableDataSource type is checked.
 */
internal fun ServiceLocator?.getDesigntimeRememberMeService(): WritableDataSource<Boolean, RememberMeDataSourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_REMEMBER_ME) as? WritableDataSource<Boolean, RememberMeDataSourceKey>
}

fun ServiceLocator?.getDesigntimeSdkConfigPresenter(): SdkConfigPresenter? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_SDK_CONFIG_PRESENTER, false) as? SdkConfigPresenter
}

/**
 * Touchpoints are writable through this getter, and its key type is spelled
 * TouchpointDatasourceKey, with a lowercase s.
 */
fun ServiceLocator?.getDesigntimeTouchpoints(): WritableDataSource<Touchpoint, TouchpointDatasourceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_TOUCHPOINTS) as? WritableDataSource<Touchpoint, TouchpointDatasourceKey>
}

/**
 * Workspaces are exposed read-only and kept internal. A null result covers a missing locator, a
 * missing entry, and an entry that is not a ReadableDataSource.
 */
internal fun ServiceLocator?.getDesigntimeWorkspaces(): ReadableDataSource<Workspace, WorkspaceKey>? {
    return this?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_WORKSPACES) as? ReadableDataSource<Workspace, WorkspaceKey>
}
