/*
 * Runs a pager scroll as a hand-built suspend state machine. invoke makes a fresh copy through
 * create and calls invokeSuspend. Branch 0 checks the target page and starts
 * PagerController.scrollToPage, and branch 1 runs when that call resumes the coroutine. It
 * finishes with Unit whether or not a scroll happened.
 */
package app.tariff3

import app.coroutine.CoroutineMarkers
import app.coroutine.continuation.Continuation2
import app.coroutine.lambda.SuspendLambda2
import app.pager.PagerController
import app.runtime.IntValueHolder
import app.util.AppHelpers2
import kotlinx.coroutines.CoroutineScope

class PageSelectionCoroutine(
    private val targetPage: Int,
    private val pageCount: Int,
    private val pager: PagerController,
    completion: Continuation2<Any?>?
) : SuspendLambda2(2, completion), Function2<CoroutineScope, Continuation2<Any?>, Any?> {
    /**
     * Resume point: 0 on the first run, 1 after scrollToPage has been started; any other value
     * throws.
     */
    private var label = 0
    override fun create(p1: Any?, completion: Continuation2<*>): Continuation2<*> =
        PageSelectionCoroutine(
            targetPage, pageCount, pager, completion as Continuation2<Any?>
        )
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation2<*>) as PageSelectionCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                AppHelpers2.throwIfFailure(result)
                // Scroll only when the target is a valid page other than the current one
                if ((pager.scrollPosition.currentPageState as IntValueHolder).intValue() != targetPage && targetPage >= 0 && targetPage < pageCount
                ) {
                    // Set before the call so that a resume after suspension lands in branch 1
                    // instead of repeating the scroll.
                    label = 1
                    if (PagerController.scrollToPage(
                            targetPage,
                            pager,
                            this
                        ) == suspended
                    ) return suspended
                }
            }
            1 -> AppHelpers2.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Example: targetPage 3 with pageCount 3 fails the upper bound check and reaches here
        // without scrolling.
        return Unit
    }
}
