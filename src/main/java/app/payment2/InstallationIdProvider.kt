package app.payment2

import android.content.Context
import app.preferences.SharedPreferencesStore
import java.util.UUID

class InstallationIdProvider(context: Context, variant: Int) : SharedPreferencesStore(context, variant) {

    // Returns the stored id, creating and storing a new one on first use.
    fun getInstallationId(): String {
        // Null means no id has been stored yet. This key must match the one written below.
        var uuid = sharedPreferences.getString("k_uuid", null)

        if (uuid == null) {
            uuid = UUID.randomUUID().toString()

            putString("k_uuid", uuid)
        }

        return uuid
    }
}
