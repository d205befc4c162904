/*
 * Supplies three composable lambdas, typed as RowScope extensions and meant as HalfButton content,
 * that each draw one tinted icon inside an inner Row. Each lambda reads the icon tint from the
 * current LocalTheme through a null-safe chain, so a missing theme, toggleButtons block or colors
 * object yields a null tint that is passed to ViewUtils.toColor as is. The three differ only in
 * drawable and in which sides of the inner Row get padding.
 */
package app.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.theme.LocalTheme
import app.view.ViewUtils
import com.bravara.ev.R

/**Content lambdas for HalfButton
 * */
object HalfButtonContent {

    /**
     * Pads only the start edge, and with margin_small rather than the default_margin_small the
     * other two lambdas use.
     */
    val chargePointButton: @Composable RowScope.() -> Unit = {
        val tint = LocalTheme.current?.toggleButtons?.colors?.iconTint
        Row(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.margin_small)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row holds a single Icon, so its spacedBy arrangement adds no gap unless a second
            // child is placed.
            Icon(
                painterResource(id = R.drawable.ic24_chargepoint),
                "button_icon",
                tint = ViewUtils.toColor(tint)
            )
        }
    }

    /**
     * Mirror of chargePointButton: pads only the end edge, and with default_margin_small instead
     * of margin_small.
     */
    val searchButton: @Composable RowScope.() -> Unit = {
        val tint = LocalTheme.current?.toggleButtons?.colors?.iconTint
        Row(
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.default_margin_small)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic24_search),
                "button_icon",
                tint = ViewUtils.toColor(tint)
            )
        }
    }

    /**
     * Pads both start and end with default_margin_small, so the icon is inset from either side.
     */
    val qrCodeButton: @Composable RowScope.() -> Unit = {
        val tint = LocalTheme.current?.toggleButtons?.colors?.iconTint
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.default_margin_small)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic24_qrcode),
                "button_icon",
                tint = ViewUtils.toColor(tint)
            )
        }
    }

}
