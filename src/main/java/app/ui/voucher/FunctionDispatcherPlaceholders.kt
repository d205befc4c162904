package app.ui.voucher

import androidx.compose.runtime.Composer
import address2.AddressPlaceholders
import app.debug.tracking.CardListComposables
import app.dialog.DialogComposables

/**
 * The cases of the R8-merged function group (app/ui/voucher/FunctionDispatcher.kt) that the app
 * reaches: the bodies of the composable lambdas of the tracking list (1, 2), the dialog's loading
 * and error blocks (16, 17) and the address form's placeholders (27, 28, 29).
 */
class FunctionDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored; only kind is kept.
     */
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts p1 and p2 to the types its kind expects, so a wrong argument throws
        // ClassCastException. Any kind above 28 falls through to streetPlaceholder.
        when (kind) {
            1 -> return CardListComposables.emptyContentBody(p1 as Composer, p2 as Int)
            2 -> return CardListComposables.iconContentBody(p1 as Composer, p2 as Int)
            16 -> return DialogComposables.renderLoading(p1 as Composer, p2 as Int)
            17 -> return DialogComposables.renderError(p1 as Composer, p2 as Int)
            27 -> return AddressPlaceholders.countryPlaceholder(p1 as Composer, p2 as Int)
            28 -> return AddressPlaceholders.cityPlaceholder(p1 as Composer, p2 as Int)
            else -> return AddressPlaceholders.streetPlaceholder(p1 as Composer, p2 as Int)
        }
    }
}
