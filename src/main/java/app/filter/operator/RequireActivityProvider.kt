/*
 * Returns the hosting activity's view model store (kind 0), creation extras (kind 1) or factory
 * (any other kind), read at call time. requireActivity throws if the sheet is detached.
 */
package app.filter.operator

class RequireActivityProvider(
    val fragment: OperatorFilterBottomSheet,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
