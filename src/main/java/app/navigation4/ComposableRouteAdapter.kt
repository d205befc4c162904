package app.navigation4

import app.transition.Scope

class ComposableRouteAdapter(
    val owner: TransitionSpecs,
    val kind: Int,
) : (Scope) -> Any? {
    /**
     * Kinds 0, 1 and 2 pick enter, enter slide and exit. Any other value picks exitSlideSpec.
     */
    override fun invoke(scope: Scope): Any? {
        return when (kind) {
            0 -> owner.enterSpec()
            1 -> owner.enterSlideSpec()
            2 -> owner.exitSpec()
            else -> owner.exitSlideSpec()
        }
    }
}
