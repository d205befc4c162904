/*
 * Prepares a HinterView banner and slides it in from above: it sets a starting offset, fills in
 * text, icon and theme colours, starts the entrance animation, then logs analytics for some hint
 * types. As a Runnable it reads container.height, which is 0 until the hinter has been laid out.
 * Colours are looked up from ThemeStore's current theme at each use, and a null anywhere in a
 * lookup chain just skips that step.
 */
package app.ui6

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import app.feedback.send.ClickHandler
import app.session2.ThemeStore
import app.utils.MiscUtils

class HinterShowTask(
    private val hinter: HinterView,
    private val type: HinterView.HintType,
    private val message: String,
    @DrawableRes private val iconResId: Int,
    private val hint: HinterUiModel?,
): Runnable {
    override fun run() {
        hinter.bringToFront()
        // Places the container its full height plus 100 px above its resting spot; for a 200 px
        // container this is -300, and the animation below brings it back to 0.
        hinter.targetTranslationY = -hinter.container.height.toFloat() - 100f
        hinter.container.translationY = hinter.targetTranslationY
        val tvText = hinter.findViewById<View>(R.id.text) as TextView
        val ivIcon = hinter.findViewById<View>(R.id.icon) as ImageView
        val hintActionButton = hinter.findViewById<View>(R.id.button_action_hint_view) as AppCompatButton
        val iconClose = hinter.findViewById<View>(R.id.icon_close_hint_view) as ImageView

        // In both branches the action button and close icon end up GONE; with a hint model they
        // are also themed and given HinterClickListeners that share the model and hinter and
        // differ only in the int argument.
        hint?.let{ hintUiModel ->
            hintActionButton.visibility = View.GONE

            ThemeStore.getCurrentThemeColors()?.let { theme ->
                theme.textColors?.let { hintTextColor ->
                    val fillColor = hintTextColor.primary
                    hintActionButton.backgroundTintList = ColorStateList.valueOf(fillColor)
                }
            }

            ThemeStore.getCurrentThemeColors()?.getButtonColors()?.let {
                hintActionButton.setTextColor(it.getOnBrand())
            }

            hintActionButton.text = null

            hintActionButton.setOnClickListener(
                HinterClickListener(hintUiModel, hinter, 0)
            )

            iconClose.visibility = View.GONE

            // Reassigning layoutParams after adding the START_OF rule makes the view apply the
            // change, laying the text out to the start side of the icon.
            val lp = tvText.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.START_OF, R.id.icon)
            tvText.layoutParams = lp

            ThemeStore.getCurrentThemeColors()?.getPaletteColors()?.let {
                iconClose.setColorFilter(
                    it.getOnSurface(),
                    PorterDuff.Mode.SRC_IN
                )
            }

            iconClose.setOnClickListener(
                HinterClickListener(hintUiModel, hinter, 1)
            )
        } ?: run {
            hintActionButton.visibility = View.GONE
            iconClose.visibility = View.GONE
        }

        // Must cover every HintType because the when is used as an expression; a null anywhere in
        // a chain leaves the background colour unchanged.
        val color = when (type) {
            HinterView.HintType.ERROR -> ThemeStore.getCurrentThemeColors()?.getPaletteColors()?.getError()
            HinterView.HintType.WARNING -> ThemeStore.getCurrentThemeColors()?.getInputColors()?.getOnSurface()
            HinterView.HintType.HINT -> ThemeStore.getCurrentThemeColors()?.getInputColors()?.getSuccess()
        }

        // mutate() gives this drawable its own state, so the filter does not tint other views
        // sharing the same background resource.
        color?.let { hinter.container.background.mutate()
            .setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }

        // A resource id of 0 means no icon, and the icon view is then hidden.
        if (iconResId != 0) {
            ivIcon.setImageResource(iconResId)
        } else {
            ivIcon.visibility = View.GONE
        }

        tvText.text = message

        // The hint's own text colours win; otherwise the hinter's current textColor is re-applied,
        // and if both are null nothing changes.
        hint?.textColors?.let { hinter.setTextColor(it) }
            ?: hinter.textColor?.let { hinter.setTextColor(it) }

        hinter.textColor?.let { tvText.setTextColor(it) }

        hinter.visibility = View.VISIBLE
        hinter.bringToFront()

        // Fades in and slides to rest over 250 ms; the overshoot interpolator carries it briefly
        // past 0 before it settles.
        hinter.container.animate()
            .setInterpolator(OvershootInterpolator())
            .setDuration(250L)
            .alpha(1f)
            .translationY(0f)

        hinter.container.setOnClickListener(ClickHandler(hinter, 14))

        // Only ERROR and HINT are logged, with the message under "message". Each is sent both to
        // the Firebase service and through Tracking.
        when (type) {
            HinterView.HintType.WARNING -> { }
            HinterView.HintType.ERROR -> {
                val bundle = MiscUtils.singleStringBundle("message", message)
                val provider = AnalyticsProvider.FIREBASE
                provider.service.logEvent(bundle, "error_note")
                Tracking.recordEvent("error_note", provider, bundle)
            }
            HinterView.HintType.HINT -> {
                val bundle = MiscUtils.singleStringBundle("message", message)
                val provider = AnalyticsProvider.FIREBASE
                provider.service.logEvent(bundle, "success")
                Tracking.recordEvent("success", provider, bundle)
            }
        }
    }
}
