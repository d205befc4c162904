/*
 * Bundles several unrelated computations: the kind given to the constructor picks a branch of
 * compute, which casts first and second to the types that branch needs and returns the result as
 * Any?. An argument of the wrong type throws at its cast. Any kind outside 0 to 5 falls to the
 * last branch.
 */
package app.chargingstations.map

import app.charging.ChargingLocationDetails
import app.charging.ChargingLocationMarker
import app.checkout.PaymentStatus
import app.connection.LoginSupport
import app.dispatch5.PrefsSource
import app.dispatch7.NamedKey
import app.dispatch7.Preferences
import app.dispatch7.PreferencesSnapshot
import app.dispatch7.toNameKey
import app.dispatch7.toNameKeyCopy
import app.log.LogMessage
import app.pager.SmsLocale
import app.result.ResultFailure
import app.session2.ThemeColors
import app.state.ErrorState
import app.state.StateHolder
import com.urbanairship.UALog
import java.util.UUID
import partner.PrineNo

class ComputeSuspend(private val kind: Int, private val first: Any?, private val second: Any?) {
    fun compute(): Any? {
        when (kind) {
            0 -> {
                val markers = first as Iterable<ChargingLocationMarker>
                val details = second as Iterable<ChargingLocationDetails>
                // Keeps each marker whose id matches the id of some details entry, in marker
                // order; for example, markers 1, 2 and 3 with details 3 and 2 give markers 2 and
                // 3.
                return markers.filter { (it as ChargingLocationMarker).id in details.map { (it as ChargingLocationDetails).id } }
            }
            1 -> {
                // Logs the throwable and then puts the holder into the error state.
                UALog.e((first as Throwable), LogMessage(5))
                (second as StateHolder<ErrorState>).state.value = ErrorState
                return Unit
            }
            2 -> {
                // A ResultFailure in second counts as false.
                val second2 = if (second is ResultFailure) false else second as Boolean
                val default = PaymentStatus.Default
                // When second is true the result is Default; otherwise first's status is used,
                // unless first is itself a ResultFailure.
                return if (!second2) {
                    if (first is ResultFailure) default else first as PaymentStatus
                } else {
                    default
                }
            }
            3 -> {
                // Copies the shared preference entries that are not yet present into the preferences.
                val ph = first as PrefsSource
                val update = second as Preferences
                val keys = update.asMap().keys.map { it.value }
                val entries = ph.prefs.getAll()
                val filtered = LinkedHashMap<String, Any?>()
                
                for ((key, value) in entries) {
                    val keySet = ph.keys
                    // A null key set means every shared entry is taken.
                    if (keySet == null || keySet.contains(key)) {
                        filtered[key] = value
                    }
                }
                
                val mapped = filtered.mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }
                
                val finalMap = LinkedHashMap<String, Any?>()
                for ((key, value) in mapped) {
                    // Keys already present in the preferences keep their current value, and only
                    // missing keys are added.
                    if (!keys.contains(key)) {
                        finalMap[key] = value
                    }
                }
                
                val prefs = PreferencesSnapshot(update.asMap().toMutableMap(), false)
                for ((key, value) in finalMap) {
                    // A value of any type not listed here, null included, is not added.
                    when (value) {
                        is String -> prefs.put(key.toNameKey(), value)
                        is Set<*> -> prefs.put(key.toNameKeyCopy(), value)
                        is Boolean, is Float, is Long, is Int -> prefs.put(NamedKey(key), value)
                    }
                }
                // The merged entries are returned in a new snapshot built from the working copy.
                return PreferencesSnapshot(prefs.asMap().toMutableMap(), true)
            }
            4 -> {
                val themeColors = first as ThemeColors?
                val prineNo = second as PrineNo?
                if (LoginSupport.current.enabled) {
                    // With login support enabled, the partner's icon color comes first; otherwise,
                    // or without partner colors, the tab colors' d() is used, and the result is
                    // null when neither is available.
                    val partnerColors = prineNo?.partnerColors
                    if (partnerColors != null) {
                        return partnerColors.icons.color
                    }
                }
                if (themeColors != null) {
                    val tabColors = themeColors.getTabColors()
                    if (tabColors != null) {
                        return tabColors.d()
                    }
                }
                return null
            }
            5 -> return Pair(first as String, second as UUID)
            else -> return Pair(first as String, second as SmsLocale)
        }
    }
}
