/*
 * Sealed set of shared-preference actions; its one case, Clear, names a store.
 */
package com.quatato.android.infrastructure.sharedpreferences

sealed class SharedPreferencesAction {
    data class Clear(val sharedPreferenceName: String) : SharedPreferencesAction()
}
