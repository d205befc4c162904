package app.charging3

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

object SetUtils {

    /**
     * Posts the "tariff_changed" fragment result with the new tariff's name, as the order flow does
     * when it returns; the profile screen listens for it and reloads its tariff with the banner.
     */
    @JvmStatic
    fun showTariffChanged(fragment: Fragment, tariffName: String?) {
        fragment.parentFragmentManager.setFragmentResult(
            "tariff_changed",
            bundleOf("tariff_changed_tariff_name" to tariffName),
        )
    }
}
