/*
 * Initializes Realm with an encrypted configuration limited to the simulator's three persistable
 * models and makes it the default. It then at once wipes that database, a stored vehicle filter
 * JSON file and the simulator notification channel. setupDatabase drives the whole sequence, and
 * each private helper removes one of these artifacts.
 */
package com.bravara.lib.data.datasource.simulator

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.bravara.lib.data.datasource.simulator.model.PersistableTrip
import com.bravara.lib.data.datasource.simulator.model.PersistableTripPoint
import com.bravara.lib.data.datasource.simulator.model.PersistableVehicle
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Arrays

object BasePersistenceManager {
    private fun deleteRealm(configuration: RealmConfiguration) {
        // The default configuration is set just before this, so both calls open the same file.
        // deleteRealm throws while instances of that file stay open.
        Realm.getDefaultInstance().close()
        Realm.getInstance(configuration).close()
        Realm.deleteRealm(configuration)
    }

    private fun deleteNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, and a null manager skips the deletion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.deleteNotificationChannel("SimulatorChannel")
        }
    }

    private fun deleteFilterFile(context: Context) {
        val file = File(context.filesDir.path + File.separator + "vehicle_selection_filter.json")
        if (file.exists()) {
            try {
                val isDeleted = file.delete()
                if (isDeleted) {
                    dt.a_2.a.j("Filter file deletion successful.")
                }
            } catch (e: Exception) {
                dt.a_2.a.e(e, "Filter file deletion failed.")
            }
        }
    }

    fun setupDatabase(context: Context, uuid: String) {
        Realm.init(context)
        // Any exception here is logged and stops the remaining steps, so a failed Realm deletion
        // also leaves the filter file and the channel untouched.
        try {
            // The encryption key is the UUID's bytes, zero-padded to 64 bytes.
            val key = uuid.toByteArray(StandardCharsets.UTF_8)
            val realmConfig = RealmConfiguration.Builder()
                .encryptionKey(Arrays.copyOfRange(key, 0, 64))
                .modules(BaseModule())
                .allowWritesOnUiThread(true)
                .schemaVersion(4)
                .migration(SimulatorRealmMigration())
                .build()
            Realm.setDefaultConfiguration(realmConfig)
            deleteRealm(realmConfig)
            deleteFilterFile(context)
            deleteNotificationChannel(context)
        } catch (e: Exception) {
            dt.a_2.a.c("Error in database setup or deletion $e")
        }
    }

    /**
     * Restricts the schema to these three classes. library = true marks it as a library module
     * rather than the app's default module.
     */
    @RealmModule(classes = [PersistableVehicle::class, PersistableTrip::class, PersistableTripPoint::class], library = true)
    private class BaseModule
}
