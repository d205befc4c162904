/*
 * Builds a composable that shows the car list in a LazyColumn. The list content comes from a
 * CarListItemLambda. The index picks the bottom spacing and is also passed on to that object,
 * where it decides how a null list is treated.
 */
package app.ui9

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.bravara.ev.R

fun <T> CarListSectionLambda(
    items: List<T>?,
    title: String,
    onItemClick: (T) -> Unit,
    onActionClick: () -> Unit,
    index: Int,
): @Composable (() -> Unit) -> Unit = {
    // Variant 0 pads only the top, the others also pad the bottom
    val listModifier = if (index == 0) {
        // navigationBarsPadding comes after the margin, so the system bar inset is added on top of
        // the margin rather than replacing it.
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dimensionResource(R.dimen.margin_small))
            .navigationBarsPadding()
    } else {
        // The bottom margin_large spacing applies to every index other than 0.
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = dimensionResource(R.dimen.margin_small),
                bottom = dimensionResource(R.dimen.margin_large),
            )
            .navigationBarsPadding()
    }
    val content = remember(items, onItemClick, onActionClick, title) {
        // Keyed on items, title and both callbacks. LazyColumn gets the same content object across
        // recompositions until one of those changes.
        CarListItemLambda(items, title, onItemClick, onActionClick, index)
    }
    LazyColumn(modifier = listModifier, content = content)
}
