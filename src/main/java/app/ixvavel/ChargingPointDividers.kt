/*
 * Supplies composable lazy-list item lambdas that separate charging point rows. Two private
 * renderers draw the same themed divider below a small top margin, and a third adds a blank gap of
 * medium height. Each public lambda passes its item scope to one renderer.
 */
package app.ixvavel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.DimensionsLocal
import app.ui.colors.toColor
import app.ui.dimens.dimenToDp
import com.bravara.ev.R

object ChargingPointDividers {
    /**
     * Renders tintedDividerItem, whose output matches dividerItem.
     */
    val dividerItemLambda: @Composable LazyItemScope.() -> kotlin.Unit = { tintedDividerItem(this) }
    /**
     * Renders spacerItem, so this lambda adds empty space and no line.
     */
    val tintedDividerItemLambda: @Composable LazyItemScope.() -> kotlin.Unit = { spacerItem(this) }
    /**
     * Renders dividerItem, which draws a line and not a gap.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> kotlin.Unit = { dividerItem(this) }

    @Composable
    private fun dividerItem(item: LazyItemScope) {
        // Thickness and top margin come from dimension resources, and the colour is read from the
        // current theme palette through a null-safe chain.
        Divider(
            modifier = Modifier.padding(top = R.dimen.margin_small.dimenToDp()),
            thickness = R.dimen.divider_height.dimenToDp(),
            color = DimensionsLocal.current?.paletteColors?.divider.toColor()
        )
    }

    @Composable
    private fun tintedDividerItem(item: LazyItemScope) {
        Divider(
            modifier = Modifier.padding(top = R.dimen.margin_small.dimenToDp()),
            thickness = R.dimen.divider_height.dimenToDp(),
            color = DimensionsLocal.current?.paletteColors?.divider.toColor()
        )
    }

    @Composable
    private fun spacerItem(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(R.dimen.margin_medium.dimenToDp()))
    }
}
