package com.zalbetia.mxo.internal.runtime.interaction.fragments

import android.app.Activity

/** Finds the fragments of type [F] active in an activity. */
interface FragmentLocator<F> {
    fun findActive(activity: Activity?): List<F>
}
