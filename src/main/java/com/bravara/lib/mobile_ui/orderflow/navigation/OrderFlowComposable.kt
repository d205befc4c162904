package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import app.actions.NavigationLambda
import app.chargemap.filter.showFilterScreen
import app.chargingstation.ui.JoinCodeScreen
import app.core.MixedComponent
import app.screen.BackTapHandler
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import tariff4.TariffManagementContext

// Destination content shared by two navigation graphs; mode selects which screen is shown.
class OrderFlowComposable : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Only the constructors set this: the filter constructor sets 1 and the join-code constructor
     * sets 0. invoke casts the captures according to this value, so a mismatch fails with
     * ClassCastException.
     */
    val mode: Int
    val navController: d8.b0_2
    /**
     * Holds a FilterViewModel in mode 1 and a MixedComponent in mode 0.
     */
    val dependency: Any?
    val primaryCapture: Any?
    val secondaryCapture: Any?
    val orderFlowEnabled: Boolean

    constructor(
        navController: d8.b0_2,
        filterViewModel: FilterViewModel,
        onProfile: Function0<*>,
        onSearch: Function0<*>,
        orderFlowEnabled: Boolean
    ) {
        mode = 1
        this.navController = navController
        this.dependency = filterViewModel
        this.primaryCapture = onProfile
        this.secondaryCapture = onSearch
        this.orderFlowEnabled = orderFlowEnabled
    }

    constructor(
        component: MixedComponent,
        navController: d8.b0_2,
        orderFlowEnabled: Boolean,
        tariffContext: TariffManagementContext,
        activity: Activity
    ) {
        mode = 0
        this.dependency = component
        this.navController = navController
        this.orderFlowEnabled = orderFlowEnabled
        this.primaryCapture = tariffContext
        this.secondaryCapture = activity
    }

    /**
     * The four arguments are cast to fixed types for each mode, and p4 is cast only to check that
     * it is an Int. This always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val component = dependency as MixedComponent
                val tariffContext = primaryCapture as TariffManagementContext
                val activity = secondaryCapture as Activity
                p1 as q1.d0_2
                p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                val modifier = z1.f_2.H(s3.o_2.a)
                val navController = navController
                val model: OrderFlowSharedViewModel =
                    orderFlowSharedViewModel(navController, orderFlowEnabled, tariffContext, null, false, composer, 24)
                val composerImpl = composer as d3.s_2
                // The back callback is rebuilt when either check on navController or component
                // returns true, or when the stored value equals `empty`. Otherwise the stored
                // instance is reused.
                val backInvalid = composerImpl.h(navController) or composerImpl.h(component)
                var backValue = composerImpl.L()
                val empty = d3.m_2.a
                if (backInvalid || backValue === empty) {
                    backValue = NavigationLambda(navController, component, 1)
                    composerImpl.j0(backValue)
                }
                val onBack = backValue as Function0<*>
                // The close callback depends on activity alone, so a changed navController or
                // component keeps the stored one.
                val closeInvalid = composerImpl.h(activity)
                var closeValue = composerImpl.L()
                if (closeInvalid || closeValue === empty) {
                    closeValue = ActivityCallback(activity, 4)
                    composerImpl.j0(closeValue)
                }
                JoinCodeScreen(modifier, component, model, onBack, closeValue as Function0<*>, composerImpl, 0)
            }
            else -> {
                val filterViewModel = dependency as FilterViewModel
                val onProfile = primaryCapture as Function0<*>
                val onSearch = secondaryCapture as Function0<*>
                p1 as q1.o_2
                p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                val composerImpl = composer as d3.s_2
                val navController = navController
                // Only navController can force a new callback here. filterViewModel and the two
                // lambdas are passed straight through.
                val invalid = composerImpl.h(navController)
                var navigateUpValue = composerImpl.L()
                if (invalid || navigateUpValue === d3.m_2.a) {
                    navigateUpValue = BackTapHandler(navController, 10)
                    composerImpl.j0(navigateUpValue)
                }
                val onNavigateUp = navigateUpValue as Function0<*>
                showFilterScreen(
                    navController,
                    filterViewModel,
                    onProfile,
                    onSearch,
                    orderFlowEnabled,
                    onNavigateUp,
                    composerImpl,
                    0
                )
            }
        }
        return Unit
    }
}
