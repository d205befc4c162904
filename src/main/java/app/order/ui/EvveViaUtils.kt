package app.order.ui

import app.charging.model.UserData

/**
 * The user's personal data as last loaded or saved, shared by the databank and order flow forms so
 * that each of them starts from the same object. It is null until a screen loads or creates it.
 */
object EvveViaUtils {
    @JvmStatic
    var defaultSettings: UserData? = null

    /** The same shared user data as defaultSettings. */
    @JvmStatic
    var userData: UserData?
        get() = defaultSettings
        set(value) {
            defaultSettings = value
        }
}
