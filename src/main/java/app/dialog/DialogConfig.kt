package app.dialog

import android.text.SpannableString
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes

class DialogConfig
internal constructor(internal val type: DialogType) {
    var title: String? = null
    var subtitle: String? = null
    var message: String? = null
    var hint: String? = null
    var cancellable = false
    var retryListener: View.OnClickListener? = null
    var linkText: String? = null

    @DrawableRes
    var iconRes: Int = 0

    // Button order follows insertion order. The button text is the key, so adding another button
    // with the same text replaces the earlier one.
    val buttons: LinkedHashMap<String, DialogButton> = LinkedHashMap()

    /**
     * Styled message to be rendered.
     */
    var styledMessage = SpannableString("")
    internal val maxButtons = 2

    var textGravity = Gravity.CENTER_HORIZONTAL
    var titleGravity = Gravity.CENTER_HORIZONTAL

    var contentBuilder: () -> Unit = {}
}
