/*
 * Provides two Compose pieces for lazy-list items: a spacer whose height comes from a dimension
 * resource, and a full-width rounded card that shows a single live-data hint string as its title.
 */
package app.gardatra

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.cards.RoundedCardSurface
import app.strings.getStringResource
import app.theme.DimensionsLocal
import app.ui4.AnnotatedText
import app.view.to0xArgbColor
import com.bravara.ev.R

internal object ChargingItemComposables {

    /**
     * The gap is set by the charging_monitor_bottom_spacer dimension, so changing its height means
     * editing that resource, not this code.
     */
    @Composable
    fun LazyItemScope.bottomSpacer() {
        Spacer(
            modifier = Modifier.height(
                dimensionResource(id = R.dimen.charging_monitor_bottom_spacer)
            )
        )
    }

    /**
     * The background is read through safe calls on DimensionsLocal, so a missing palette reaches
     * to0xArgbColor as null. The title passes null as its second AnnotatedText argument.
     */
    @Composable
    fun LazyItemScope.liveDataHints() {
        RoundedCardSurface(
            modifier = Modifier.fillMaxWidth(),
            title = AnnotatedText(
                getStringResource(id = R.string.charge_monitor_charging_process_section_live_data_hints_first),
                null,
            ),
            backgroundColor = DimensionsLocal.current?.paletteColors?.background.to0xArgbColor(),
        )
    }
}
