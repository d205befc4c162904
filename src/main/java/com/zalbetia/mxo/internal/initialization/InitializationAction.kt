package com.zalbetia.mxo.internal.initialization

/** Actions of the SDK's start: the app is created, the lifecycle callbacks are registered. */
internal sealed class InitializationAction {
    object LifeCycleCallbacksRegistered : InitializationAction()

    object AppCreated : InitializationAction()
}
