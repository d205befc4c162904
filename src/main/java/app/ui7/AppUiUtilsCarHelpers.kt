package app.ui7

import androidx.car.app.CarContext
import app.chargingstations.model.PlugType
import app.resources.StringResources
import com.bravara.ev.R

/**
 * The members of the R8-merged AppUiUtils (AppUiUtils.kt) that the running code calls: the Android
 * Auto screens' plug type labels and string resources. The rest of that file is lowered Compose
 * code and library helpers that nothing running reaches.
 */
abstract class AppUiUtils {

    companion object {

        @JvmStatic
        fun plugTypeNameRes(plugType: String?): Int =
            when (plugType) {
                PlugType.CCS.toString() -> R.string.plug_types_ccs
                PlugType.CHADEMO.toString() -> R.string.plug_types_chademo
                PlugType.NATIONAL_PLUG.toString() -> R.string.plug_types_national_plug
                PlugType.TYPE_2.toString() -> R.string.plug_types_type_two
                // UNSPECIFIED, null and any unknown name all map to the "others" label. Matching
                // uses the enum's toString.
                PlugType.UNSPECIFIED.toString() -> R.string.plug_types_others
                else -> R.string.plug_types_others
            }

        @JvmStatic
        fun wrapCarContext(carContext: CarContext): StringResources = StringResources(carContext)
    }
}
