/*
 * Typed lookups for runtime services: fragment locators, install data and install time stores, the
 * HTTP client, interaction exchanges and their notifier, the JSON format, resources and the web
 * view injector. Each getter calls locate with a ServiceLocatorKeyRuntime key and safe-casts the
 * result, so a null locator, a missing entry or a mismatched type gives null. The JSON format is
 * the one getter that never returns null. Generic casts check only the raw type, because type
 * arguments are erased at runtime.
 */
package com.zalbetia.mxo.internal.services

import androidx.fragment.app.Fragment

import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.runtime.ResourceDataSource
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallData
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallDataSourceKey
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallTimeDatasourceKey
import com.zalbetia.mxo.internal.runtime.interaction.DelayedCustomerInteractionEntityDataSource
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeNotifier
import com.zalbetia.mxo.internal.runtime.interaction.fragments.FragmentLocator
import com.zalbetia.mxo.internal.runtime.interaction.webview.WebViewInjector
import com.zalbetia.mxo.internal.serialization.commonJsonFormat

import kotlinx.serialization.json.Json

/**
 * Uses the AndroidX Fragment type; runtimePlatformFragmentLocator is the counterpart for the
 * framework android.app.Fragment, kept under a separate key.
 */
internal val ServiceLocator?.runtimeAndroidXFragmentLocator: FragmentLocator<Fragment>?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_FRAGMENT_LOCATOR_ANDROID_X) as? FragmentLocator<Fragment>

internal val ServiceLocator?.runtimeAppInstallDataWritableDatasource: WritableDataSource<AppInstallData, AppInstallDataSourceKey>?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_DATA_WRITABLE_DATASOURCE) as? WritableDataSource<AppInstallData, AppInstallDataSourceKey>

/**
 * Stores a Long per AppInstallTimeDatasourceKey, separately from the AppInstallData source above.
 */
internal val ServiceLocator?.runtimeAppInstallTimeWritableDatasource: WritableDataSource<Long, AppInstallTimeDatasourceKey>?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_APP_INSTALL_TIME_WRITABLE_DATASOURCE) as? WritableDataSource<Long, AppInstallTimeDatasourceKey>

internal val ServiceLocator?.runtimeDelayedCustomerInteractionEntityDataSource: DelayedCustomerInteractionEntityDataSource?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE) as? DelayedCustomerInteractionEntityDataSource

/**
 * Reads the RUNTIME_INTERACTION_EXCHANGE_HTTP_CLIENT entry rather than a general-purpose client
 * key.
 */
internal val ServiceLocator?.runtimeHttpClient: HttpClient?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_HTTP_CLIENT) as? HttpClient

/**
 * This getter and the next two all return InteractionExchange but read distinct keys, so the
 * entries under RUNTIME_INTERACTION_EXCHANGE, RUNTIME_INTERACTION_EXCHANGE_DELAYER and
 * RUNTIME_INTERACTION_EXCHANGE_HTTP_API can be different objects.
 */
internal val ServiceLocator?.runtimeInteractionExchange: InteractionExchange?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE) as? InteractionExchange

internal val ServiceLocator?.runtimeInteractionExchangeDelayer: InteractionExchange?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_DELAYER) as? InteractionExchange

internal val ServiceLocator?.runtimeInteractionExchangeHttp: InteractionExchange?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_HTTP_API) as? InteractionExchange

internal val ServiceLocator?.runtimeInteractionExchangeNotifier: InteractionExchangeNotifier?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_NOTIFIER) as? InteractionExchangeNotifier

// Falls back to the common JSON format when none is registered.
internal val ServiceLocator?.runtimeJsonFormat: Json
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT) as? Json
		?: Json(commonJsonFormat()) {}

internal val ServiceLocator?.runtimePlatformFragmentLocator: FragmentLocator<android.app.Fragment>?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_FRAGMENT_LOCATOR_PLATFORM) as? FragmentLocator<android.app.Fragment>

internal val ServiceLocator?.runtimeResourceDataSource: ResourceDataSource?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_RESOURCE_DATA_SOURCE) as? ResourceDataSource

/**
 * Like the phone-configuration binders, passes false as a second argument to locate.
 */
internal val ServiceLocator?.runtimeWebViewInjector: WebViewInjector?
    get() = this?.locate(ServiceLocatorKeyRuntime.RUNTIME_WEB_VIEW_INJECTOR, false) as? WebViewInjector
