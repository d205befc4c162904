/*
 * Holds the texts, button callbacks and visibility the payment-method layout binds to, all fixed
 * when the object is built.
 */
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
    @JvmField val onPrimaryClick: () -> Unit,
    @JvmField val onSecondaryClick: () -> Unit
) : ContextHolder<Context>(context) {

    /**
     * GONE only for a ResumeTarget; a null target or any other target leaves the element VISIBLE.
     */
    @JvmField val visibility: Int = if (target is ResumeTarget) {
        View.GONE
    } else {
        View.VISIBLE
    }

    /**
     * Strings are read once from the given context and are not refreshed later.
     */
    @JvmField val title: String = context.getString(R.string.payment_method_add_whitescreen_title)

    @JvmField val body: String = context.getString(R.string.payment_method_add_whitescreen_body)

    @JvmField val primaryButtonTitle: String = context.getString(R.string.payment_method_add_whitescreen_primary_button_title)

    @JvmField val secondaryButtonTitle: String = context.getString(R.string.payment_method_add_whitescreen_secondary_button_title)
}
