/*
 * Chooses a transition for a back-stack entry scope by walking the nodes that ou.a_2.B returns for
 * a destination and taking the first non-null result of a per-node lambda. The mode decides which
 * scope accessor supplies the destination and whether results are cast to a1_2 or c1_2, while
 * navigator.c and forcePop decide which lambda pair is used.
 */
package app.navigation.compose

import app.coroutines2.z0_2
import app.dispatch3.NavBackStackEntry
import q1.a1_2
import q1.c1_2
import q1.v_2

/**
 * Resolves the enter transition (mode 0) or the exit transition (any other mode) of a destination.
 * The first transition declared along the destination's hierarchy wins, otherwise the fallback is used.
 */
class DestinationTransitionResolver(
    val navigator: i_2,
    val popFallback: (v_2<NavBackStackEntry>) -> Any?,
    val fallback: (v_2<NavBackStackEntry>) -> Any?,
    val forcePop: z0_2<Boolean>,
    val mode: Int,
) : (v_2<NavBackStackEntry>) -> Any? {

    override fun invoke(scope: v_2<NavBackStackEntry>): Any? {
        return when (mode) {
            0 -> {
                val destination = scope.c().b as h_2
                // Only when both flags are false are g and fallback used; if either flag is true,
                // j and popFallback are used instead.
                if (!navigator.c.value && !forcePop.value) {
                    // Nodes that are not h_2, and lambdas that are null or return null, are
                    // skipped. If no node yields a value, the fallback's result is returned, and
                    // it may itself be null.
                    ou.a_2.B(destination).firstNotNullOfOrNull { (it as? h_2)?.g?.invoke(scope) as a1_2? }
                        ?: fallback(scope) as a1_2?
                } else {
                    ou.a_2.B(destination).firstNotNullOfOrNull { (it as? h_2)?.j?.invoke(scope) as a1_2? }
                        ?: popFallback(scope) as a1_2?
                }
            }
            else -> {
                // Any non-zero mode reads the destination from scope.b() rather than scope.c().
                val destination = scope.b().b as h_2
                if (!navigator.c.value && !forcePop.value) {
                    ou.a_2.B(destination).firstNotNullOfOrNull { (it as? h_2)?.i?.invoke(scope) as c1_2? }
                        ?: fallback(scope) as c1_2?
                } else {
                    ou.a_2.B(destination).firstNotNullOfOrNull { (it as? h_2)?.o?.invoke(scope) as c1_2? }
                        ?: popFallback(scope) as c1_2?
                }
            }
        }
    }
}
