/*
 * Builds a lazy-list item lambda that shows one plugTypeGroup entry as an icon with text, taking
 * the painter from item.height and the string from item.width.
 */
package app.aldevia.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.car.detail.CarDetailUiModel
import app.ui.components.ItemWithIcon
import app.ui.dialogs.getStringResource
import app.ui.helpers.painterResource

@Composable
fun CarDetailListItem(state: CarDetailUiModel, index: Int): @Composable LazyItemScope.() -> Unit {
    return {
        // An index outside plugTypeGroup throws when the lambda runs.
        val item = state.plugTypeGroup[index]
        ItemWithIcon(
            modifier = Modifier,
            painterResource = painterResource(item.height),
            text = getStringResource(item.width),
        )
    }
}
