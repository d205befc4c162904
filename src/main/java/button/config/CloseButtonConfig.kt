/*
 * Bundles a close button's drawable, automation id, optional tint and click callback; only the
 * callback has no default.
 */
package button.config

import androidx.annotation.DrawableRes
import com.bumptech.glide.d_2
import com.bravara.ev.R
import graphics.Color2

data class CloseButtonConfig(
    @DrawableRes val buttonRes: Int = R.drawable.ic24_close_small,
    val buttonAutomationId: String = "",
    val tint: Color2? = null,
    val onButtonClick: () -> Unit
) : d_2()
