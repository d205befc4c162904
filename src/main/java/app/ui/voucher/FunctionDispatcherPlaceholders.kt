package app.ui.voucher

import androidx.compose.runtime.Composer
import address2.AddressPlaceholders

/**
 * The cases of the R8-merged function group (app/ui/voucher/FunctionDispatcher.kt) that the app
 * reaches: the address form's placeholders (27, 28, 29).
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
            27 -> return AddressPlaceholders.countryPlaceholder(p1 as Composer, p2 as Int)
            28 -> return AddressPlaceholders.cityPlaceholder(p1 as Composer, p2 as Int)
            else -> return AddressPlaceholders.streetPlaceholder(p1 as Composer, p2 as Int)
        }
    }
}
