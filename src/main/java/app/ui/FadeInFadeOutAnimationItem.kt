/*
 * Pairs a nullable snackbar message key with a transition value and gives the pair value equality,
 * so two items match only when both key and transition are equal.
 */
package app.ui

class FadeInFadeOutAnimationItem(
    key: SnackbarMessage?,
    val transition: l3.d_2
) {
    val key: Any? = key

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FadeInFadeOutAnimationItem) {
            return false
        }
        return key == other.key && transition == other.transition
    }

    override fun hashCode(): Int = transition.hashCode() + (key?.hashCode() ?: 0) * 31

    override fun toString(): String = "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
}
