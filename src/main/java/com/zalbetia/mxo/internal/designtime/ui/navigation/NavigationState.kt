/*
 * Holds the back stack, with the current screen first; null means navigation closed.
 */
package com.zalbetia.mxo.internal.designtime.ui.navigation

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection
import java.util.Deque

@KeepName
data class NavigationState(
    val backStack: Deque<NavigationDirection>? = null
)
