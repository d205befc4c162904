/*
 * Derives navigation values from the stored slice. The stack selector feeds both the open flag and
 * the current title, which is the titleId of the stack's first element.
 */
package com.zalbetia.mxo.internal.designtime.ui.navigation

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection
import java.util.Deque

private val root: Selector<QuatatoState, NavigationState?> = Selector { state -> state?.navigationState }

val selectNavigationStack: Selector<QuatatoState, Deque<NavigationDirection>?> =
    createUnsafeSelector(root) { state: NavigationState? -> state?.backStack }

val selectNavigationActivityOpen: Selector<QuatatoState, Boolean> =
    createSafeSelector(selectNavigationStack) { stack: Deque<NavigationDirection>? -> stack != null }

val selectNavigationTitle: Selector<QuatatoState, Int?> =
    createUnsafeSelector(selectNavigationStack) { stack: Deque<NavigationDirection>? -> stack?.peek()?.titleId }
