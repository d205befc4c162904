/*
 * Suspending callback that reads the progress of state, eases it through b3.u_2.a.e and passes the
 * result to the owner's dispatcher through g. Every kind runs these same steps.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Snaps the owner's animated value to the eased progress of [state].
 */
class UpdateValueCoroutine(
    @JvmField val owner: ScopedBackCallback,
    @JvmField val state: b.b_2,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads state.c once at call time, so any later change to the progress needs another
     * invocation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val dispatcher = owner.dispatcher
                val progress = state.c
                val eased = b3.u_2.a.e(progress)
                dispatcher.g(eased)
            }
            else -> {
                val dispatcher = owner.dispatcher
                val progress = state.c
                val eased = b3.u_2.a.e(progress)
                dispatcher.g(eased)
            }
        }
    }
}
