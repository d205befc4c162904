/*
 * Keeps a mutable map from each Activity to its OneActivityInteractions.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import android.app.Activity

internal object OnScreenInteractionsManager : MutableMap<Activity, OneActivityInteractions> by HashMap()
