/*
 * Applies a status bar color and icon appearance to the host activity's window when run as an
 * effect, and returns an object holding what is needed to undo the change. It bails out with a
 * RestoreSkipResult when no activity is found or the view is in edit mode. Otherwise it records
 * the window's current color, flags, light-icon setting and bar behavior, plus the view's
 * fitsSystemWindows. It then changes the window and passes those recorded values to
 * LegacyStatusBarRestorer.
 */
package app.ui4

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import app.activity.findHostActivity
import app.color.Color2
import app.color.ColorUtils
import app.effects.EffectScope
import app.systembars.setImmersiveMode

class LegacyStatusBarEffect (
    val context: Context,
    val hostView: View,
    val statusBarColor: Long,
    val isLightStatusBar: Boolean
) :(EffectScope)->Any?{
    override fun invoke(scope: EffectScope): Any? {

        val activity = context.findHostActivity() ?: return RestoreSkipResult(0)

        // Edit mode returns a different RestoreSkipResult code than a missing activity, and
        // touches no window state.
        return if(hostView.isInEditMode){
            RestoreSkipResult(1)
        } else{
            val window = activity.window
            val insetsController = WindowInsetsControllerCompat(window, hostView)
            // A color whose alpha is zero switches to transparent handling: immersive mode is
            // turned off and the bar color becomes 0 instead of the converted color.
            val isTransparent = Color2.alpha(statusBarColor) == 0f
            val originalColor = window.statusBarColor
            val originalLightStatusBar = insetsController.isAppearanceLightStatusBars
            val originalFlags = window.attributes.flags
            val originalSystemBarsBehavior = insetsController.systemBarsBehavior
            val originalFitsSystemWindows = hostView.fitsSystemWindows

            // Check if window was already translucent or had draws bg
            val wasTranslucent = originalFlags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
            val hadDrawsBg = originalFlags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0

            println("LegacyStatusBar - Original color: ${Integer.toHexString(originalColor)}")
            println("LegacyStatusBar - Was translucent: $wasTranslucent")
            println("LegacyStatusBar - Had draws bg: $hadDrawsBg")

            // Any exception during the changes is only printed; the restorer is still returned
            // with the values captured before the try.
            try {
                // Set window flags
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // A translucent status bar ignores statusBarColor, and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the color to be drawn.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                if (isTransparent) {
                    @Suppress("DEPRECATION") window.setImmersiveMode(false)
                }

                // Update the status bar background color, fully transparent when the color has no alpha.
                window.statusBarColor = if (!isTransparent) ColorUtils.toArgb(statusBarColor) else 0
                insetsController.isAppearanceLightStatusBars = isLightStatusBar
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Return original values before any changes afterwards
            LegacyStatusBarRestorer(
                wasTranslucent,
                window,
                hadDrawsBg,
                originalColor,
                isTransparent,
                originalFitsSystemWindows,
                insetsController,
                originalLightStatusBar,
                originalSystemBarsBehavior
            )

        }

    }

}
