package com.zalbetia.mxo.internal.initialization

import android.app.Application
import android.content.Context
import com.zalbetia.mxo.internal.activitylifecycle.AndroidLifecycleStateBinder
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationStateBinder
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.Store

/**
 * Registers the SDK with the application: the activity lifecycle in the state, the phone's
 * configuration, the automatic interaction tracking (the legacy context) and the identity transfer
 * of the links that open activities.
 */
internal fun mxoInitLifecycleCallbacks(context: Context, store: Store<QuatatoState>, logger: Logger) {
    val application = context as? Application ?: return logger.error { "No application to register with: $context" }
    val serviceLocator = ServiceLocator.instance
    application.registerActivityLifecycleCallbacks(AndroidLifecycleStateBinder(store, logger) { true })
    application.registerComponentCallbacks(PhoneConfigurationStateBinder(store, logger))
    listOf(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT, ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_DEEP_LINK_HANDLER)
        .mapNotNull { serviceLocator?.locate(it) as? Application.ActivityLifecycleCallbacks }
        .forEach(application::registerActivityLifecycleCallbacks)
    store.dispatch(InitializationAction.LifeCycleCallbacksRegistered)
}
