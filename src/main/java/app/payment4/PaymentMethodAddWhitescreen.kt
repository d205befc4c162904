package app.payment4

import android.content.Context
import android.view.View
import app.base.ContextHolder
import app.navigation.NavigationTarget
import app.navigation.ResumeTarget
import com.bravara.ev.R

class PaymentMethodAddWhitescreen(
    context: Context,
    target: NavigationTarget?,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) : ContextHolder<Context>(context) {

    /**
     * Hidden only when the target is a ResumeTarget; a null target stays visible.
     */
    val visibility: Int = if (target is ResumeTarget) {
        View.GONE
    } else {
        View.VISIBLE
    }

    /**
     * Texts are read once, at construction, so a later configuration change needs a new instance.
     */
    val title: String = context.getString(R.string.payment_method_add_whitescreen_title)

    val body: String = context.getString(R.string.payment_method_add_whitescreen_body)

    val primaryButtonTitle: String = context.getString(R.string.payment_method_add_whitescreen_primary_button_title)

    val secondaryButtonTitle: String = context.getString(R.string.payment_method_add_whitescreen_secondary_button_title)
}
