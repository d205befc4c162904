/*
 * Supplier that always returns the fragment it was built with, whatever the variant.
 */
package app.finder

class FragmentGetter(
    val fragment: FinderFragment,
    val variant: Int,
) : Function0<FinderFragment> {
    override fun invoke(): FinderFragment = fragment
}
