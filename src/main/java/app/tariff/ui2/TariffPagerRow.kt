/*
 * Returns a LazyListScope block that adds itemCount pager dots, each drawn by TariffPagerItem with
 * its own index; a count of 0 adds nothing.
 */
package app.tariff.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color

fun TariffPagerRow(
    itemCount: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
): LazyListScope.() -> Unit = {
    items(
        count = itemCount,
        itemContent = TariffPagerItem(
            selectedIndex = selectedIndex,
            itemCount = itemCount,
            selectedColor = selectedColor,
            unselectedColor = unselectedColor
        )
    )
}
