/*
 * Navigator for composable destinations that keeps its navigator state's transitionsInProgress set
 * in step with back stack changes. Pushes and pops add the affected entries to that set before the
 * stack changes. isPopInProgress records which kind of change came last: false after navigate and
 * true after popBackStack. markEntryStarted lets a caller move one entry to STARTED, but only if
 * that entry is in the owning controller's back stack. Each call reads navigatorState() afresh, so
 * state is only ever held by the base navigator.
 */
package app.navigation.compose

import androidx.lifecycle.Lifecycle
import app.charging3.SetUtils
import app.collections.CollectionUtils
import app.coroutines2.MutableValueHolder
import app.coroutines2.States
import app.dispatch3.BaseNavigator
import app.dispatch3.NavBackStackEntry
import app.dispatch3.NavDestinationEntry
import app.dispatch3.NavigationOptions
import app.dispatch3.NavigatorName

/**
 * Navigator that navigates through composable destinations.
 */
@NavigatorName("composable")
public class ComposeNavigator : BaseNavigator() {

    /**
     * Starts false; navigate sets it to false and popBackStack sets it to true, so it tells
     * whether the latest change was a pop.
     */
    public val isPopInProgress: MutableValueHolder = States.newState(false)

    override fun createDestination(): NavDestinationEntry {
        // Destinations made here get DefaultContent.content as their composable content.
        return ChargingAvailability(this, DefaultContent.content)
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavigationOptions?) {
        entries.forEach { entry ->
            val state = navigatorState()
            val backStack = state.backStack
            val transitionsInProgress = state.transitionsInProgress
            // Entries that are already in transition and on the back stack are left as they are
            if (transitionsInProgress.value.any { it === entry } && backStack.value.any { it === entry }) {
                return@forEach
            }
            // The entry being covered also counts as transitioning, so both sides of the change
            // are tracked until each is marked complete.
            val previous = CollectionUtils.lastOrNull(backStack.value) as NavBackStackEntry?
            if (previous != null) {
                transitionsInProgress.value = SetUtils.plus(transitionsInProgress.value, previous)
            }
            transitionsInProgress.value = SetUtils.plus(transitionsInProgress.value, entry)
            state.push(entry)
        }
        // Set once after the whole list is handled, even when every entry was skipped.
        isPopInProgress.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        val state = navigatorState()
        val transitionsInProgress = state.transitionsInProgress
        // The popped entry and the entry that becomes the new top are tracked as transitioning
        transitionsInProgress.value = SetUtils.plus(transitionsInProgress.value, popUpTo)
        // Finds the entry just below popUpTo, which becomes the new top. For a stack [A, B, C]
        // popped up to C this is B; popped up to A, takeWhile returns nothing and only A is
        // marked.
        val incoming = state.backStack.value.takeWhile { it !== popUpTo }.lastOrNull()
        if (incoming != null) {
            transitionsInProgress.value = SetUtils.plus(transitionsInProgress.value, incoming)
        }
        state.pop(popUpTo, savedState)
        isPopInProgress.value = true
    }

    public fun markEntryStarted(entry: NavBackStackEntry) {
        val state = navigatorState()
        val transitionsInProgress = state.transitionsInProgress
        transitionsInProgress.value = SetUtils.plus(transitionsInProgress.value, entry)
        val backStackState = state.owner.backStackState
        // The entry is added to transitionsInProgress before this check, so on failure it stays in
        // that set when the exception is thrown.
        if (!backStackState.entries.contains(entry)) {
            throw IllegalStateException("Cannot transition entry that is not in the back stack")
        }
        entry.transitionTo(Lifecycle.State.STARTED)
    }
}
