/*
 * Renders one subcategory row as a lazy list item and draws a divider after it unless it is the
 * last row.
 */
package app.poi

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.chargingstations.model.PointsOfInterestBySubCategories
import app.ui11.ComposeScreens
import app.theme.DimensionsLocal
import app.utils.ViewUtils

class SubCategoryItem(
    val category: PointsOfInterestBySubCategories,
    val index: Int,
    val items: List<PointsOfInterestBySubCategories>
) {
    @Composable
    fun invoke(it: LazyItemScope) {
        ComposeScreens.PointOfInterestItem(category)
        // With three items, indexes 0 and 1 get a divider and index 2 does not.
        if (index < items.size - 1) {
            val tabColors =
                DimensionsLocal.current?.getTabColors()?.d()
            HorizontalDivider(color = ViewUtils.toColor(tabColors))
        }
    }

}
