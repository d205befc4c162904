/*
 * Renders the body of the information dialog shown from the order flow: a text header at the top
 * and, overlaid at the bottom, a gradient fade above a primary action button. Both parts are
 * children of the same full-width Box, so the button column is drawn over the lower edge of the
 * header rather than below it. The header's trailing spacer reserves room so the last paragraph is
 * not hidden under that overlay. The caller's onClick runs only when the button is pressed.
 */
package app.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.util2.appColors
import app.util2.appTypography
import buttons.PrimaryActionButton
import com.bravara.ev.R
import hints.InfoBox
import theme.LocalAppColors
import theme.LocalAppTypography
import util.automationTag
import util.toComposeColor

object SepaInformationDialogComposables {

    @Composable
    fun sepaDialogContent(onClick: () -> Unit) {
        // A Box stacks its children in order, so the header is drawn first and the bottom-aligned
        // column is painted over it wherever the two overlap.
        Box(modifier = Modifier.fillMaxWidth()) {
            sepaDialogHeader()

            // The fade spacer blends from the surface color at alpha 0 down to the opaque surface
            // color, so header text scrolling near the button fades out instead of cutting off
            // sharply.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(id = R.dimen.margin_medium)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fades the content out above the button
                Spacer(
                    modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    appColors()?.background?.surface.toComposeColor().copy(alpha = 0f),
                                    appColors()?.background?.surface.toComposeColor()
                                )
                            )
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.margin_large))
                )

                // Modifier order matters here: padding comes after fillMaxWidth, so the horizontal
                // inset is taken out of the full-width slot rather than widening it.
                PrimaryActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .automationTag("order_flow.enter_sepa.information_dialog.button")
                        .padding(horizontal = dimensionResource(id = R.dimen.default_margin_small)),
                    text = stringResource(id = R.string.order_flow_enter_sepa_information_dialog_button),
                    onClick = { onClick() }
                )
            }
        }
    }

    /**
     * Declared on BoxScope so it can call align(TopCenter); it can only be called from inside a
     * Box, here the one in sepaDialogContent.
     */
    @Composable
    private fun BoxScope.sepaDialogHeader() {
        // The closing spacer has no height of its own and wraps its content, so its height is just
        // its bottom padding. That dimension therefore has to cover the fade plus the button
        // column, or the second description slides under the button.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = dimensionResource(id = R.dimen.margin_medium_large))
        ) {
            Text(
                text = stringResource(id = R.string.order_flow_enter_sepa_information_dialog_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.margin_large)),
                color = appColors()?.text?.primary.toComposeColor(),
                style = appTypography().title
            )

            Text(
                text = stringResource(id = R.string.order_flow_enter_sepa_information_dialog_description1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.margin_medium)),
                color = appColors()?.text?.primary.toComposeColor(),
                style = appTypography().body
            )

            // Unlike the other texts, the hint reads LocalAppColors and LocalAppTypography
            // directly. It uses the secondary text color and the caption style with its line
            // height forced to 18sp.
            InfoBox(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_medium))) {
                Text(
                    text = stringResource(id = R.string.order_flow_enter_sepa_information_dialog_hint),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current?.text?.secondary.toComposeColor(),
                    style = LocalAppTypography.current.caption.copy(lineHeight = 18.sp)
                )
            }

            // The second description follows the info box, so the hint sits between the two body
            // paragraphs.
            Text(
                text = stringResource(id = R.string.order_flow_enter_sepa_information_dialog_description2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.margin_medium)),
                color = appColors()?.text?.primary.toComposeColor(),
                style = appTypography().body
            )

            // Keeps the text clear of the button area at the bottom
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(id = R.dimen.order_flow_enter_sepa_information_dialog_spacer))
            )
        }
    }
}
