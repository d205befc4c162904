/*
 * Public accessors for phone-configuration services (an activity lifecycle callback, a Context and
 * a ComponentCallbacks2), each null when absent or of another type.
 */
package com.zalbetia.mxo.internal.services

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context

/**
 * Passes false as a second argument to locate, as the state binder does; the Context lookup uses
 * the one-argument form.
 */
public val ServiceLocator?.phoneConfigurationActivityLifecycleStateBinder: Application.ActivityLifecycleCallbacks?
    get() = this?.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_ACTIVITY_LIFECYCLE_STATE_BINDER, false) as? Application.ActivityLifecycleCallbacks

public val ServiceLocator?.phoneConfigurationContext: Context?
    get() = this?.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context

public val ServiceLocator?.phoneConfigurationStateBinder: ComponentCallbacks2?
    get() = this?.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_STATE_BINDER, false) as? ComponentCallbacks2
