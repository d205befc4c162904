package app.accessmanagement

import android.content.Context
import android.text.SpannableString
import app.holder.ColoredSpannableBuilder
import com.bravara.ev.R
import kotlinx.coroutines.flow.FlowCollector
import partner.PrineNo

/**
 * The case of the R8-merged collector (app/accessmanagement/StateCollector.kt) that the app
 * reaches: kind 0, the change-password white screen's body for AccountStateViewModel. The other
 * kinds of that file belong to other screens and are not built here.
 */
class StateCollector(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Formats the localized body with the key, then colours that key with the partner
                // icon colour. A null theme passes a null colour.
                val key = (third as AccountStateViewModel).key
                val target = first as FlowCollector<SpannableString>
                val theme = value as PrineNo?
                val message = String.format(
                    (second as Context).getString(R.string.access_management_change_password_whitescreen_body),
                    key
                )
                val holder = ColoredSpannableBuilder(SpannableString(message))
                holder.addColorSpan(
                    key,
                    theme?.partnerColors?.icons?.brandPrimary
                )
                val spannable = holder.buildSpannable()
                target.emit(spannable)
            }
        }
    }
}
