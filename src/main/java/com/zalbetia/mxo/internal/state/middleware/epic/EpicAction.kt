package com.zalbetia.mxo.internal.state.middleware.epic

/**
 * An empty "No Operation" action.
 *
 * Use it as part of a `when` statement to drop events:
 * ```
 * when (event) {
 *   is EventToRespondTo -> doSomething()
 *   else -> EpicAction.NOOP
 * }
 * ```
 *
 * If you're sure you don't want to respond to any other type of event you can make this the default:
 * ```
 * if (event is EventToRespondTo) {
 *   doSomething()
 * } else {
 *   EpicAction.NOOP
 * }
 * ```
 */
internal sealed class EpicAction {
    /**
     * This is a singleton; the middleware checks for it and never passes it to store.dispatch.
     */
    object NOOP : EpicAction()
}
