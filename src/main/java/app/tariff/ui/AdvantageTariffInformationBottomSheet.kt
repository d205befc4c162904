/*
 * Supplies the content of the advantage tariff information bottom sheet as a composable lambda
 * that takes one callback. Each time it is composed, it reads the current theme colours. The
 * background comes from the palette surface, and both the title and description colours come from
 * the button surface. It also looks up three string resources through the current composer. All of
 * these values feed a single TariffPriceRow call, together with a fixed illustration, padding and
 * test tag. The row's button click then invokes the lambda's callback.
 */
package app.tariff.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.screens.ComposeScreens
import app.theme.DimensionsLocal
import app.ui.dialogs.DialogScreens
import app.util.ViewUtils
import com.bravara.ev.R

/**
 * Holds the content in one object-level val, so every caller gets the same lambda instance and
 * supplies its own callback. The lambda keeps no state between compositions.
 */
object AdvantageTariffInformationBottomSheet {
    // Bottom sheet content; the parameter closes the sheet when the button is clicked
    val bottomSheetLambda: @Composable (() -> Unit) -> Unit = {
        val backgroundColor = ViewUtils.toComposeColor(
            DimensionsLocal.localThemeColors.current?.paletteColors?.surface
        )
        val modifier = Modifier.background(backgroundColor, RectangleShape)
        val stringResource2 = DialogScreens.getStringResource(
            currentComposer,
            R.string.advantage_tariff_information_bottom_sheet_title
        )
        val titleColor = ViewUtils.toComposeColor(
            DimensionsLocal.localThemeColors.current?.buttonColors?.surface
        )
        val stringResource3 = DialogScreens.getStringResource(
            currentComposer,
            R.string.advantage_tariff_information_bottom_sheet_description
        )
        val descriptionColor = ViewUtils.toComposeColor(
            DimensionsLocal.localThemeColors.current?.buttonColors?.surface
        )
        val stringResource4 = DialogScreens.getStringResource(
            currentComposer,
            R.string.advantage_tariff_information_bottom_sheet_button_title
        )
        ComposeScreens.TariffPriceRow(
            modifier = modifier,
            illustration = R.drawable.illustration_advantage_tariff,
            title = stringResource2,
            titleColor = titleColor,
            description = stringResource3,
            descriptionColor = descriptionColor,
            buttonType = 1,
            buttonTitle = stringResource4,
            buttonTestTag = "advantage_tariff.information_bottom_sheet.button",
            horizontalPadding = R.dimen.margin_extra_large,
            onButtonClick = { it() }
        )
    }
}
