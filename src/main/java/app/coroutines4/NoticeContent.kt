/*
 * Shows a snackbar as a banner across the top of the screen. feedbackContent chooses background
 * and text colors from the snackbar's action label and reads the status bar height. It then opens
 * a Dialog, and dialogWindowContent turns that dialog's window into a full-width strip below the
 * status bar that does not dim what lies behind it. Inside the strip, a clickable Card shows the
 * message through cardContent. The dialog's dismiss request and a click on the card both end in
 * SnackbarData.dismiss. placeholderContent exposes feedbackContent as a lambda taking
 * SnackbarData.
 */
package app.coroutines4

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.colors.toComposeColor
import app.ui.shared.ColorsLocal
import com.bravara.ev.R

object NoticeContent {
    val placeholderContent: @Composable (SnackbarData) -> Unit = { data -> feedbackContent(data) }

    /**
     * Called from the dialog's dismiss request.
     */
    fun dialogDismissContent(data: SnackbarData) {
        data.dismiss()
    }

    /**
     * Called from a click on the card. It does the same as dialogDismissContent.
     */
    fun dismissCallback(data: SnackbarData) {
        data.dismiss()
    }

    @Composable
    fun feedbackContent(data: SnackbarData) {
        val visuals = data.visuals
        // When ColorsLocal provides no colors, this is null and toComposeColor receives
        // null.
        val backgroundColorInt = when (visuals.actionLabel) {
            "LABEL_SUCCESS" -> ColorsLocal.colors.current?.feedback()?.success()
            "LABEL_ERROR" -> ColorsLocal.colors.current?.feedback()?.error()
            else -> ColorsLocal.colors.current?.neutral()?.background()
        }
        val backgroundColor = toComposeColor(backgroundColorInt)

        // Success and error share the onFeedback text color, and everything else uses onNeutral.
        val textColorInt = when (visuals.actionLabel) {
            "LABEL_SUCCESS", "LABEL_ERROR" -> ColorsLocal.colors.current?.text()?.onFeedback()
            else -> ColorsLocal.colors.current?.text()?.onNeutral()
        }
        val textColor = toComposeColor(textColorInt)

        val currentView = LocalView.current
        val windowInsets = ViewCompat.getRootWindowInsets(currentView)
        // When the view has no root insets yet, the top offset falls back to 0.
        val calculatedInsetsTop = windowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

        // The dismiss lambda is rebuilt for each new snackbar.
        val onDismiss = remember(data) { { dialogDismissContent(data) } }

        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(false, false, false),
        ) {
            dialogWindowContent(backgroundColor, data, calculatedInsetsTop, textColor)
        }
    }

    @Composable
    fun cardContent(data: SnackbarData, color: Color) {
        val smallMargin = dimensionResource(R.dimen.default_margin_small)
        val modifier = Modifier.padding(smallMargin)

        // Only the color differs from the theme's body style.
        val textStyle = ColorsLocal.typography.current.body.copy(color = color)

        Text(
            text = data.visuals.message,
            modifier = modifier,
            style = textStyle,
        )
    }

    @Composable
    private fun dialogWindowContent(
        backgroundColor: Color,
        data: SnackbarData,
        insetTop: Int,
        textColor: Color,
    ) {
        // Show the dialog as a full-width banner at the top that does not dim or block the screen.
        val parent = LocalView.current.parent
        // Throws ClassCastException unless this runs as the content of a Dialog, which the Dialog
        // in feedbackContent provides.
        val window = (parent as DialogWindowProvider).window
        window.setGravity(Gravity.TOP)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Touches outside the banner go to the windows behind it instead of being consumed.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // With gravity TOP, y pushes the window down by the status bar height. For example, a 63
        // px inset places the banner 63 px from the top.
        attributes.y = insetTop
        window.attributes = attributes

        val modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(dimensionResource(R.dimen.default_margin_very_small))
        val cardColors = CardDefaults.cardColors(containerColor = backgroundColor)
        val shape = RoundedCornerShape(dimensionResource(R.dimen.tariff_overview_comfort_tariff_section_corner))
        val elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.default_elevation))

        // Rebuilt only when a different snackbar is passed in.
        val onClick = remember(data) { { dismissCallback(data) } }
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            colors = cardColors,
            elevation = elevation,
        ) {
            cardContent(data, textColor)
        }
    }
}
