package app.coroutines4

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.chargingstation.ComposableFactory
import app.ui.shared.ColorsLocal
import com.bravara.ev.R

@OptIn(InternalComposeApi::class)
object NoticeContent {
    val placeholderContent: ComposableLambda = composableLambdaInstance(-521266225, false, ComposableFactory(8))

    fun dialogDismissContent(data: SnackbarData) {
        data.dismiss()
    }

    fun dismissCallback(data: SnackbarData) {
        data.dismiss()
    }

    /**
     * Shows a snackbar as a top dialog. Success and error labels get feedback colors; any other
     * label, including null, gets neutral colors.
     */
    fun feedbackContent(data: SnackbarData, composer: Composer, flags: Int) {
        var changedFlags = flags
        if ((changedFlags and 0x6) == 0) {
            changedFlags = changedFlags or if (composer.changed(data)) 4 else 2
        }

        if (!composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
            composer.skipToGroupEnd()
            return
        }

        val visuals = data.visuals
        // When ColorsLocal provides no colors, this is null and ColorPalette.toColor receives
        // null.
        val backgroundColorInt = when (visuals.actionLabel) {
            "LABEL_SUCCESS" -> {
                // Each branch opens its own replace group so the slot table stays aligned when the
                // label changes between compositions.
                composer.startReplaceGroup(1559781636)
                val colorInt = composer.consume(ColorsLocal.colors)?.feedback()?.success()
                composer.endReplaceGroup()
                colorInt
            }
            "LABEL_ERROR" -> {
                composer.startReplaceGroup(1559863910)
                val colorInt = composer.consume(ColorsLocal.colors)?.feedback()?.error()
                composer.endReplaceGroup()
                colorInt
            }
            else -> {
                composer.startReplaceGroup(1559927119)
                val colorInt = composer.consume(ColorsLocal.colors)?.neutral()?.background()
                composer.endReplaceGroup()
                colorInt
            }
        }
        val backgroundColor = ColorPalette.toColor(backgroundColorInt)

        val textColorInt = when (visuals.actionLabel) {
            "LABEL_SUCCESS", "LABEL_ERROR" -> {
                composer.startReplaceGroup(1560100750)
                val colorInt = composer.consume(ColorsLocal.colors)?.text()?.onFeedback()
                composer.endReplaceGroup()
                colorInt
            }
            else -> {
                composer.startReplaceGroup(1560153388)
                val colorInt = composer.consume(ColorsLocal.colors)?.text()?.onNeutral()
                composer.endReplaceGroup()
                colorInt
            }
        }
        val textColor = ColorPalette.toColor(textColorInt)

        val currentView = composer.consume(LocalView)
        val windowInsets = ViewCompat.getRootWindowInsets(currentView)
        // Without root insets the offset falls back to 0, and the banner sits at the very top.
        val calculatedInsetsTop = windowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

        // 4 under mask 0xE means data changed, set above or by the caller. In that case the
        // dismiss lambda is rebuilt for the new snackbar.
        val isPageRecomposing = (changedFlags and 0xE) == 4
        var remember = composer.rememberedValue()
        if (isPageRecomposing || remember == Composer.Empty) {
            remember = PageLambda(data, 2)
            composer.updateRememberedValue(remember)
        }

        val contentComposable = l3.e_2.c(1050133030, { innerComposer: Composer, innerFlags: Int ->
            dialogWindowContent(backgroundColor, data, calculatedInsetsTop, textColor, innerComposer, innerFlags)
        }, composer)

        oz.a_2.b(
            remember as () -> Unit,
            u5.t_2(false, false, false),
            contentComposable,
            composer,
            432,
            0
        )
    }

    /**
     * The message uses body typography recolored with color and the small margin. All other text
     * options stay at their defaults.
     */
    fun cardContent(data: SnackbarData, color: Color, scope: ColumnScope, composer: Composer, flags: Int) {
        if (!composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            composer.skipToGroupEnd()
            return
        }

        val smallMargin = ResourcesDimen.dimension(composer, R.dimen.default_margin_small)
        val modifier = z1.f_2.B(Modifier, smallMargin)

        val textStyle = composer.consume(ColorsLocal.typography).body.copy(color = color)

        a3.nd_2.b(
            data.visuals.message,
            modifier,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            textStyle,
            composer,
            0,
            0,
            131068
        )
    }

    /**
     * Adjusts the host dialog window first, then draws a clickable card that holds the message.
     */
    private fun dialogWindowContent(
        backgroundColor: Color,
        data: SnackbarData,
        insetTop: Int,
        textColor: Color,
        composer: Composer,
        flags: Int
    ) {
        if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // Show the dialog as a full-width banner at the top that does not dim or block the screen.
        val parent = composer.consume(LocalView).parent
        // This must run inside a dialog; the cast throws if the parent of LocalView is not a
        // DialogWindowProvider.
        val window = (parent as DialogWindowProvider).window
        window.setGravity(Gravity.TOP)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // With gravity TOP, y counts from the top edge, so the banner starts below the status bar.
        attributes.y = insetTop
        // The changed attributes take effect only once they are assigned back to the window.
        window.attributes = attributes

        val modifier = z1.f_2.B(
            z1.j2_2.d(Modifier, 1.0f),
            ResourcesDimen.dimension(composer, R.dimen.default_margin_very_small)
        )
        val cardColors = a3.m9_2.u(backgroundColor, composer)
        val shape = h2.e_2.b(ResourcesDimen.dimension(composer, R.dimen.tariff_overview_comfort_tariff_section_corner))
        val elevation = a3.m9_2.v(ResourcesDimen.dimension(composer, R.dimen.default_elevation), 62)

        // The click lambda is rebuilt whenever data differs from the last composition.
        val dataChanged = composer.changed(data)
        var onClick = composer.rememberedValue()
        if (dataChanged || onClick == Composer.Empty) {
            onClick = PageLambda(data, 3)
            composer.updateRememberedValue(onClick)
        }
        a3.m9_2.e(
            onClick as () -> Unit,
            modifier,
            false,
            shape,
            cardColors,
            elevation,
            l3.e_2.c(2099676123, NoticeCardContent(data, textColor), composer),
            composer,
            100663296,
            196
        )
    }
}
