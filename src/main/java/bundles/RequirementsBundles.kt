package bundles

import android.os.Bundle
import app.navigation.RequirementsState
import app.tariff.Tariff

/**
 * Reads back the requirements that [RequirementsState.toBundle] wrote into an activity's extras.
 * Null when there are no extras or they hold no requirements.
 */
fun requirementsFromBundle(extras: Bundle?): RequirementsState? {
    if (extras == null || !extras.containsKey("extra_requirements_login")) return null
    return RequirementsState(null).apply {
        update(
            tariffRequired = extras.getBoolean("extra_requirements_tariff"),
            paymentRequired = extras.getBoolean("extra_requirements_payment"),
            userInfoRequired = extras.getBoolean("extra_requirements_user_info"),
            loginRequired = extras.getBoolean("extra_requirements_login"),
            pmsPermissionsRequired = extras.getBoolean("extra_requirements_pms_permissions"),
        )
        handledUserEmail = extras.getString("extra_requirements_pms_permissions_handled_for_user_email")
        @Suppress("DEPRECATION")
        tariff = extras.getSerializable("extra_requirements_selected_tariff") as? Tariff
    }
}
