/*
 * Actions that mark startup steps: lifecycle callbacks registered, app created.
 */
package com.quatato.android.infrastructure.initialization

sealed class InitializationAction {
    object LifeCycleCallbacksRegistered : InitializationAction()

    object AppCreated : InitializationAction()
}
