/*
 * Hands the pointer scope one of two handlers, each built around the controller and the given
 * coroutine scope. Variant 0 gives o3_2.d a DispatchLambda. Any other variant gives h_2.p a
 * CloseClickListener made of ZoomPredicate 0, a ScreenLambda and ZoomPredicate 1.
 */
package app.gesture

import app.charge.ui.CloseClickListener
import app.compose.screens.ScreenLambda
import app.dispatch3.DispatchLambda
import kotlinx.coroutines.CoroutineScope
import app.pointer.y_2
import app.support3.h_2
import app.support3.o3_2

class ScopeLauncher(
    private val pointerScope: y_2,
    private val controller: ZoomController,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant != 0) {
            h_2.p(pointerScope, CloseClickListener(ZoomPredicate(controller, 0), ScreenLambda(9, controller, scope), ZoomPredicate(controller, 1), null, 2))
        } else {
            o3_2.d(pointerScope, DispatchLambda(7, scope, controller))
        }
    }
}
