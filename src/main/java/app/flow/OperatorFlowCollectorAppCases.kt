package app.flow

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.payment2.PaymentNoticeRepository
import app.profile.model.Profile
import charging.map.SellaTorCameraUpdate
import app.ui.screens2.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cases of the R8-merged OperatorFlowCollector (OperatorFlowCollector.kt) that the app uses:
 * 8, the payment notice flag, and 19, the active profile's vehicle identifier (both reached
 * through MappedFlow).
 */
class OperatorFlowCollector(val downstream: FlowCollector<Any?>, val caseIndex: Int) : FlowCollector<Any?> {
    /**
     * caseIndex fixes one branch per collector. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            8 -> {
                val prefs = (value as Preferences)
                // An absent or null entry counts as false.
                downstream.emit(prefs[booleanPreferencesKey(PaymentNoticeRepository.PAYMENT_NOTICE_SHOWN_KEY.name)] == true)
            }

            // Camera updates while the camera moves (RouteDistanceLoader cancels its pending load).
            2 -> if (!(value as SellaTorCameraUpdate).isCameraIdle) downstream.emit(value)

            19 -> downstream.emit(
                AppUtils.findFirstActive(value as List<Profile>)?.vehicleIdentifier
            )

            else -> throw IllegalArgumentException("OperatorFlowCollector: case $caseIndex isn't built")
        }
    }
}
