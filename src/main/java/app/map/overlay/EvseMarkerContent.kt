/*
 * A composable lambda that draws the EVSE id as a status label. It reads three dimensions,
 * converting each through AppUtils.dimenToDp, and passes them as padding and corner radius
 * together with the stored id and coordinates. Both paddings use the same tiny-margin dimension.
 * Whether the label is drawn or composerImpl.R runs instead depends on the result of
 * composerImpl.O.
 */
package app.map.overlay

import app.ui.helpers2.AppHelpers
import app.ui.screens2.AppUtils
import com.bravara.ev.R
import app.coroutines2.n_2
import app.coroutines2.s_2

class EvseMarkerContent(
    val evseId: String,
    val latitude: Long,
    val longitude: Long
) :
    Function3<String, n_2, Int, Unit> {

    override fun invoke(
        content: String,
        composer: n_2,
        changed: Int
    ) {
        val composerImpl = composer as s_2
        // O receives bit 0 of changed and whether bits 0 and 4 (mask 17) equal exactly 16; e.g.
        // changed = 16 passes 0 and false, while changed = 17 passes 1 and true.
        if (composerImpl.O(changed and 1, changed and 17 != 16)) {
            val offsetX = AppUtils.dimenToDp(
                composerImpl,
                R.dimen.default_margin_tiny
            )
            val offsetY = AppUtils.dimenToDp(
                composerImpl,
                R.dimen.default_margin_tiny
            )
            val corners = AppUtils.dimenToDp(
                composerImpl,
                R.dimen.cp_evse_id_radius
            )
            // Latitude and longitude are passed through as Long values, and changed is fixed at 0.
            AppHelpers.StatusLabel(
                text = evseId,
                latitude = latitude,
                longitude = longitude,
                horizontalPadding = offsetX,
                verticalPadding = offsetY,
                radius = corners,
                composer = composerImpl,
                changed = 0
            )
        } else {
            composerImpl.R()
        }
    }
}
