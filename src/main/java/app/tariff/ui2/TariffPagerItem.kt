/*
 * Returns a lazy-list item renderer that draws one round pager dot per index and fills it with the
 * selected colour only at selectedIndex. A spacer follows every dot except the last, and sizes
 * come from dimension resources.
 */
package app.tariff.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.ui.screens2.AppUtils
import com.bravara.ev.R

/**
 * With itemCount 3 and selectedIndex 1, only dot 1 uses selectedColor, and spacers follow dots 0
 * and 1; the circle clip rounds the rectangular background.
 */
fun TariffPagerItem(
    selectedIndex: Int,
    itemCount: Int,
    selectedColor: Color,
    unselectedColor: Color,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Box(
        modifier = Modifier
            .size(AppUtils.dimensionDp(currentComposer, R.dimen.tariff_overview_pager_indicator_size))
            .clip(CircleShape)
            .background(
                color = if (index == selectedIndex) selectedColor else unselectedColor,
                shape = RectangleShape,
            )
    )

    // No gap after the last indicator
    if (index != itemCount - 1) {
        // Horizontal padding applies on both sides of an empty spacer, so each gap is twice the
        // indicator space dimension.
        Spacer(
            modifier = Modifier
                .padding(horizontal = AppUtils.dimensionDp(currentComposer, R.dimen.tariff_overview_pager_indicator_space))
        )
    }
}
