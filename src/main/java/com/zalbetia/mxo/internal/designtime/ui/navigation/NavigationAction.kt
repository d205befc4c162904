/*
 * Defines the single action that replaces the stored navigation back stack; a null stack clears
 * it.
 */
package com.zalbetia.mxo.internal.designtime.ui.navigation

import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection
import java.util.Deque

sealed class NavigationAction {
    data class UpdateNavigationStack(
        val stack: Deque<NavigationDirection>?
    ) : NavigationAction()
}
