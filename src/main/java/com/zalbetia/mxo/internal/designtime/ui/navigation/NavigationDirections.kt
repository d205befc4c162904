/*
 * Builds thunks that compute a new navigation back stack from the current one and dispatch it as
 * UpdateNavigationStack. The first element of the deque is the current screen. Each change works
 * on an ArrayDeque copy, so the deque held in state is not mutated. navigateBack and navigateTo
 * also dispatch SetTitle before the stack update.
 */
package com.zalbetia.mxo.internal.designtime.ui.navigation

import com.zalbetia.mxo.internal.designtime.ui.title.TitleAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection
import java.util.ArrayDeque

fun navigateBack(): Thunk<QuatatoState> {
    return Thunk { _, dispatcher, getState ->
        val stack = selectNavigationStack.invoke(getState()) ?: return@Thunk Unit
        val size = stack.size

        // Popping only happens while more than one entry remains: [B, A] becomes [A], but [A] or
        // an empty stack becomes null, which clears navigation.
        val newStack = if (size != 1 && !stack.isEmpty()) {
            val construction = ArrayDeque(stack)

            construction.pop()

            construction
        } else {
            null
        }

        // The title comes from the new top entry and is null when the stack is cleared.
        dispatcher.dispatch(
            TitleAction.SetTitle(newStack?.peekFirst()?.titleId)
        )

        dispatcher.dispatch(
            NavigationAction.UpdateNavigationStack(newStack)
        )
    }
}

fun navigateTo(direction: NavigationDirection): Thunk<QuatatoState> {
    return Thunk { _, dispatcher, getState ->
        val oldStack = selectNavigationStack.invoke(getState())

        dispatcher.dispatch(
            TitleAction.SetTitle(direction.titleId)
        )

        val newStack = when {
            oldStack == null -> {
                val construction = ArrayDeque<NavigationDirection>()

                construction.push(direction)

                construction
            }
            // Going to a screen already in the stack unwinds to it instead of pushing a duplicate:
            // [C, B, A] with direction B becomes [B, A].
            oldStack.contains(direction) -> {
                val construction = ArrayDeque(oldStack)

                // Drop everything above the existing entry for this direction
                while (!construction.isEmpty() && construction.peek() != direction) {
                    construction.pop()
                }

                construction
            }
            else -> {
                val construction = ArrayDeque(oldStack)

                construction.push(direction)

                construction
            }
        }

        dispatcher.dispatch(
            NavigationAction.UpdateNavigationStack(newStack)
        )
    }
}

fun navigateToAndReplaceCurrent(direction: NavigationDirection): Thunk<QuatatoState> {
    return Thunk { _, dispatcher, getState ->
        val oldStack = selectNavigationStack.invoke(getState())

        val newStack = if (oldStack == null) {
            val construction = ArrayDeque<NavigationDirection>()

            construction.push(direction)

            construction
        } else {
            val construction = ArrayDeque(oldStack)

            // This swaps the top entry: [B, A] with direction C becomes [C, A].
            construction.pop()
            construction.push(direction)

            construction
        }

        dispatcher.dispatch(
            NavigationAction.UpdateNavigationStack(newStack)
        )
    }
}
