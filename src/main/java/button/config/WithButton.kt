/*
 * Describes a titled button with its style config, automation id and click callback.
 */
package button.config

import app.invoice.ui3.ButtonConfig
import app.invoice.ui3.ButtonPresets
import com.bumptech.glide.d_2

data class WithButton(
    val buttonTitle: String,
    val buttonConfig: ButtonConfig,
    val buttonAutomationId: String,
    val onButtonClick: () -> Unit
) : d_2() {

    /**
     * Takes its style from ButtonPresets.primaryAutoConfig(), so callers give only the title, the
     * automation id and the callback.
     */
    constructor (
        buttonTitle: String,
        buttonAutomationId: String,
        onButtonClick: () -> Unit
    ) : this(buttonTitle, ButtonPresets.primaryAutoConfig(), buttonAutomationId, onButtonClick)
}
