/*
 * Defines composable content for a no-internet notice. It is a row with an icon and a message,
 * both colored from the same theme path, wrapped in a rounded Surface that is meant to be used as
 * AnimatedVisibility content. Colors come from LocalColors at composition time, so the notice
 * follows whatever theme is provided above it.
 */
package nointernet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.colors.toComposeColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.bravara.ev.R

val noInternetLambda: @Composable () -> Unit = {
    Row(
        modifier =
            Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.margin_medium),
                    vertical = dimensionResource(R.dimen.margin_small),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // LocalColors.current, c31 and color7 may each be null, and in that case the chain passes
        // null to toComposeColor.
        Icon(
            painter = painterResource(R.drawable.ic24_no_internet),
            contentDescription = null,
            tint = toComposeColor(LocalColors.current?.c31?.color7),
        )
        // The start padding separates the text from the icon, and the color is read from the same
        // theme path as the tint.
        Text(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.margin_small)),
            text = stringResource(R.string.charge_map_no_internet_text),
            color = toComposeColor(LocalColors.current?.c31?.color7),
            style = LocalTypography.current.bodyMediumSemiBold,
        )
    }
}

/**
 * The AnimatedVisibilityScope receiver lets this lambda be passed straight to AnimatedVisibility,
 * but the scope itself is not used inside.
 */
val buttonLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Surface(
        shape = RoundedCornerShape(dimensionResource(R.dimen.default_button_radius_corner)),
        color = toComposeColor(LocalColors.current?.c17?.color01),
        content = noInternetLambda,
    )
}
