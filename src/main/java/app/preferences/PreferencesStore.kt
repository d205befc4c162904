/*
 * Reads and writes app settings in a private SharedPreferences file named after the package. It
 * stores the active car as Gson JSON, the last location as two floats, a messaging token,
 * counters, tutorial ids and arbitrary booleans. Each call fetches the preferences again through
 * getPreferences, and every write is committed with apply.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import timber.log.Timber
import model.Car

class PreferencesStore(context: Context) {

    private val context: Context

    init {
        this.context = context
    }

    fun getActiveCar(): Car? {
        val gson = Gson()
        val carJson = getPreferences().getString("k_active_profile_car", null)
        // Missing or blank strings and JSON that Gson cannot parse all yield null; parse failures
        // are only logged.
        if (carJson != null && !carJson.isBlank()) {
            try {
                return gson.fromJson(carJson, Car::class.java)
            } catch (th: Throwable) {
                Timber.e(th, "Json that could not be parsed to car object: $carJson")
            }
        }
        return null
    }

    fun getLastLocation(): LatLng? {
        val lat = getPreferences().getFloat("k_last_lat", 0.0f)
        val lon = getPreferences().getFloat("k_last_lon", 0.0f)
        // 0.0f is also the default when the keys are absent, so a stored point at latitude 0 and
        // longitude 0 comes back as null.
        return if (lat == 0.0f && lon == 0.0f) {
            null
        } else {
            LatLng(lat.toDouble(), lon.toDouble())
        }
    }

    fun getMessagingToken(): String? {
        return getPreferences().getString("k_messaging_token", null)
    }

    fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences("${context.getPackageName()}_preferences", Context.MODE_PRIVATE)
    }

    fun saveActiveCar(car: Car) {
        val gson = Gson()
        try {
            val carAsJson = gson.toJson(car)
            val editor = getPreferences().edit()
            editor.putString("k_active_profile_car", carAsJson)
            editor.apply()
        } catch (th: Throwable) {
            Timber.e(th, "Car object that could not be parsed to json: $car")
        }
    }

    fun setLocationPermissionRequestCount(value: Int) {
        val editor = getPreferences().edit()
        editor.putInt("k_amount_location_permission_requests", value)
        editor.apply()
    }

    fun setAutoChargeShownCount(value: Int) {
        val editor = getPreferences().edit()
        editor.putInt("auto_charge_shown_count", value)
        editor.apply()
    }

    fun addTutorialShownId(id: String) {
        val preferences = getPreferences()
        val ids = preferences.getStringSet("k_tutorial_shown_ids", hashSetOf<String>()) as Set<String>
        // The set returned by getStringSet must not be modified, so it is copied before the id is
        // added.
        val newIds = HashSet<String>(ids);
        if (!newIds.contains(id)) {
            newIds.add(id)
        }
        val editor = preferences.edit()
        editor.remove("k_tutorial_shown_ids").apply()
        editor.putStringSet("k_tutorial_shown_ids", newIds).apply()
    }

    /**
     * All values go into one editor and are applied together, and existing keys are overwritten.
     */
    fun putBooleans(values: LinkedHashMap<String, Boolean>) {
        val editor = getPreferences().edit();
        for (data in values) {
            editor.putBoolean(data.key, data.value)
        }
        editor.apply()
    }

}
