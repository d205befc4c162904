/*
 * A sealed set of preference actions; PreferencesClear carries a preference name.
 */
package com.zalbetia.mxo.internal.preferences

internal sealed class PreferencesAction {

    internal class PreferencesClear(val name: String) : PreferencesAction()
}
