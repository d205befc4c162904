package app.invoice.ui3

/**
 * The case of the R8-merged lambda group (app/invoice/ui3/DispatchingLambda.kt) that the app
 * reaches: kind 2, a callback that does nothing with its argument.
 */
class DispatchingLambda(val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (this.kind) {
            2 -> {
                return
            }
        }
    }
}
