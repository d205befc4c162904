/*
 * Composes the content of a back-stack entry inside a transition scope, or composes nothing once
 * the entry has dropped out of view. The passed entry is kept as it is when forcePop is set or
 * when backStackEntry is the transition state's d value. Otherwise the entry must still appear in
 * visibleEntries.
 */
package app.navigation.compose

import app.ui.n0_2
import app.coroutines2.z2_2
import app.dispatch3.NavBackStackEntry
import app.support2.z0_2

class NavHostContentLambda(
    val transitionState: z0_2<NavBackStackEntry>,
    val backStackEntry: NavBackStackEntry,
    saveableStateHolder: p3.e_2,
    val forcePop: d3.z0_2<Boolean>,
    val visibleEntries: z2_2<List<NavBackStackEntry>>,
) : (q1.o_2, NavBackStackEntry, d3.n_2, Int) -> Unit {

    val saveableStateHolder: p3.d_2 = saveableStateHolder

    override fun invoke(scope: q1.o_2, entry: NavBackStackEntry, composer: d3.n_2, changed: Int) {
        val isTarget = transitionState.d.value == backStackEntry
        var shownEntry: NavBackStackEntry? = entry
        if (!forcePop.value && !isTarget) {
            // look the entry up among the visible entries, newest first
            shownEntry = visibleEntries.value.lastOrNull { entry == it }
        }
        val composerImpl = composer as d3.s_2
        if (shownEntry == null) {
            composerImpl.Y(105930796)
        } else {
            composerImpl.Y(-1520603531)
            val content = l3.e_2.c(-1263531443, n0_2(14, shownEntry, scope), composerImpl)
            a.a_2.f(shownEntry, saveableStateHolder, content, composerImpl, 384)
        }
        composerImpl.p(false)
    }
}
