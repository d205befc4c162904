package com.zalbetia.mxo.internal.runtime.interaction

import android.view.View

/** The interactions on screen in one activity, each with its root view and its last answer. */
interface OneActivityInteractions : InteractionsRuntimeWebCache {
    fun addInteractionOnScreen(interactionId: String, interactionRootView: View)

    fun removeInteraction(interactionId: String, interactionRootView: View)

    fun removeAllInteractions()

    fun getInteractions(): Set<String>

    fun getInteractionViews(): List<View>
}
