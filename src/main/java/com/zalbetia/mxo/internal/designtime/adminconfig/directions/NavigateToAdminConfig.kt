/*
 * Builds a thunk that navigates to admin config and opens the design-time activity only when the
 * navigation state shows it is not already open.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.directions

import com.zalbetia.mxo.internal.designtime.ui.openDesignTimeActivity
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

fun navigateToAdminConfig(): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    val hasOpenedDesignTimeActivity: Boolean = selectNavigationActivityOpen(getState())

    navigateTo(AdminConfigDirections.INSTANCE).invoke(serviceLocator, dispatcher, getState)
    if (!hasOpenedDesignTimeActivity) {
        openDesignTimeActivity().invoke(serviceLocator, dispatcher, getState)
    }
    // Makes the lambda end in Unit instead of the if statement.
    Unit
}
