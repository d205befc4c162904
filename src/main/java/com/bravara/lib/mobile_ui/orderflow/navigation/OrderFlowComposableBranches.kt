/*
 * Supplies the content for several navigation destinations and animated states as one
 * four-argument function, with mode choosing the branch on each call. Constructors store a mode
 * and four captured values; invoke casts the captures and its four arguments to the types its
 * branch expects, then calls one screen function. Branches 0, 1 and 5 build their callbacks with
 * L, a check and j0, so a callback is built again only when its check is true or L yields the
 * value held in empty. Every branch that completes returns Unit.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import actions.ActionCallback
import address.addressDataScreen
import android.app.Activity
import antichurn.TariffCancellationAntichurnScreen
import app.core.MixedComponent
import app.screen.BackTapHandler
import app.ui11.AuthRequiredScreen
import auth2.AuthTrigger
import callbacks.CombinedCallback
import app.tariff3.TariffCancellationState
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import entry.OrderFlowEntryScreen
import lambdas.AuthContinueLambda
import lambdas.FunctionCallbackLambda
import app.ui.TariffFlowLambda
import navactions.NavControllerCallback
import permissions.renderPermissionSettingsScreen
import screens.RegistrationDialogContent
import screens.TariffCancelConfirmation
import tariff4.TariffManagementContext
import welcome.WelcomeScreenEntry

// Content of several navigation destinations and animated states; mode selects the branch.
class OrderFlowComposableBranches : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Picks the branch of invoke: 0 to 5 have their own branches, and every other value, including
     * the 6 set by the second constructor, runs the else branch.
     */
    val mode: Int
    /**
     * The four captures hold different types per mode and are cast only after mode selects a
     * branch, so a capture of the wrong type fails with ClassCastException when invoke runs, not
     * at construction.
     */
    val secondCapture: Any?
    val thirdCapture: Any?
    val firstCapture: Any?
    val fourthCapture: Any?

    constructor(
        navController: d8.b0_2,
        activity: Activity,
        component: MixedComponent,
        onAuthenticated: Function0<*>
    ) {
        // Branch 1 expects component in firstCapture, navController in secondCapture, activity in
        // thirdCapture and onAuthenticated in fourthCapture, so the slots do not follow the
        // parameter order.
        mode = 1
        secondCapture = navController
        this.thirdCapture = activity
        firstCapture = component
        this.fourthCapture = onAuthenticated
    }

    constructor(
        navController: d8.b0_2,
        component: MixedComponent,
        onNavigateBack: Function0<*>,
        onSettings: Function0<*>
    ) {
        // Mode 6 has no case of its own and runs the else branch, whose casts match these four
        // slots.
        mode = 6
        secondCapture = navController
        firstCapture = component
        this.thirdCapture = onNavigateBack
        this.fourthCapture = onSettings
    }

    /**
     * Takes the mode from the caller; first to fourth must match the casts of the branch that mode
     * selects, or invoke throws ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, mode: Int) {
        this.mode = mode
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    /**
     * p1 to p4 are cast in every branch, so an argument of the wrong type throws even where its
     * value is never used; only branch 4 reads p4.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val mode = this.mode
        // modifierCompanion and empty are read once here and shared by the branches that use them.
        val modifierCompanion = s3.o_2.a
        val empty = d3.m_2.a
        // Returned by every branch that completes; branch 3 throws instead for a state it does not
        // handle.
        val result = Unit
        val fourth = this.fourthCapture
        val third = this.thirdCapture
        val first = firstCapture
        val second = secondCapture
        when (mode) {
            0 -> {
                val component = first as MixedComponent
                val navController = second as d8.b0_2
                val activity = third as Activity
                val tariffContext = fourth as TariffManagementContext
                // Branch 0 keeps p1 as scope, passes it to TariffFlowLambda and includes it in
                // that callback's check.
                val scope = p1 as q1.d0_2
                p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                val modifier = z1.f_2.H(modifierCompanion)
                val composerImpl = composer as d3.s_2
                // `or` on Booleans evaluates both operands, so both h calls run even when the
                // first is already true.
                val navigateInvalid = composerImpl.h(navController) or composerImpl.h(activity)
                var navigateValue = composerImpl.L()
                // A new NavControllerActivityCallback is built and handed to j0 only when the
                // check is true or L returned the value held in empty; otherwise the value L
                // returned is reused as is.
                if (navigateInvalid || navigateValue === empty) {
                    navigateValue = NavControllerActivityCallback(navController, activity, 0)
                    composerImpl.j0(navigateValue)
                }
                val onNavigate = navigateValue as Function1<*, *>
                // The same read, check and store steps repeat for each callback below, and each
                // check covers exactly the values its new callback captures.
                val backInvalid = composerImpl.h(navController)
                var backValue = composerImpl.L()
                if (backInvalid || backValue === empty) {
                    backValue = BackTapHandler(navController, 2)
                    composerImpl.j0(backValue)
                }
                val onBack = backValue as Function0<*>
                val tariffInvalid = composerImpl.h(tariffContext) or composerImpl.h(navController) or composerImpl.h(scope)
                var tariffValue = composerImpl.L()
                if (tariffInvalid || tariffValue === empty) {
                    tariffValue = TariffFlowLambda(tariffContext, scope, navController)
                    composerImpl.j0(tariffValue)
                }
                val onTariff = tariffValue as Function0<*>
                val componentInvalid = composerImpl.h(navController) or composerImpl.h(component)
                var componentValue = composerImpl.L()
                if (componentInvalid || componentValue === empty) {
                    componentValue = NavControllerComponentCallback(navController, component, 0)
                    composerImpl.j0(componentValue)
                }
                val onComponentAction = componentValue as Function1<*, *>
                val closeInvalid = composerImpl.h(navController)
                var closeValue = composerImpl.L()
                if (closeInvalid || closeValue === empty) {
                    // Same type as onBack but built with 3 instead of 2, so the two callbacks are
                    // separate instances.
                    closeValue = BackTapHandler(navController, 3)
                    composerImpl.j0(closeValue)
                }
                OrderFlowEntryScreen(
                    modifier,
                    component,
                    navController,
                    null,
                    onNavigate,
                    onBack,
                    onTariff,
                    onComponentAction,
                    closeValue as Function0<*>,
                    composerImpl,
                    0
                )
                return result
            }
            1 -> {
                val navController = second as d8.b0_2
                val activity = third as Activity
                val component = first as MixedComponent
                val onAuthenticated = fourth as Function0<*>
                p1 as q1.d0_2
                val entry = p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                // Whatever P returns for the entry is cast to AuthRequiredRoute, so any other
                // route type throws ClassCastException; its authRequirementTrigger is then turned
                // into an AuthTrigger by fromValue.
                val authRequirementTrigger = (m1.a_2.P(
                    entry,
                    OnboardingNavRoute.AuthRequiredRoute::class
                ) as OnboardingNavRoute.AuthRequiredRoute).authRequirementTrigger
                val trigger = AuthTrigger.fromValue(authRequirementTrigger)
                val modifier = z1.f_2.H(modifierCompanion)
                val composerImpl = composer as d3.s_2
                val backInvalid = composerImpl.h(navController)
                var backValue = composerImpl.L()
                if (backInvalid || backValue === empty) {
                    // Bound reference to navController's navigateUp; it is handed to j0 before
                    // becoming the back callback.
                    val navigateUp: () -> Unit = navController::navigateUp
                    composerImpl.j0(navigateUp)
                    backValue = navigateUp
                }
                val onNavigateBack = backValue as Function0<*>
                // The trigger enters the check through its ordinal, next to activity, component
                // and onAuthenticated, all of which AuthContinueLambda captures.
                val nextInvalid = composerImpl.h(activity) or composerImpl.h(component) or
                    composerImpl.f(onAuthenticated) or composerImpl.d(trigger.ordinal)
                var nextValue = composerImpl.L()
                if (nextInvalid || nextValue === empty) {
                    nextValue = AuthContinueLambda(activity, component, onAuthenticated, trigger)
                    composerImpl.j0(nextValue)
                }
                AuthRequiredScreen(modifier, null, onNavigateBack, nextValue as Function0<*>, composerImpl, 0, 2)
                return result
            }
            2 -> {
                val component = first as MixedComponent
                val firstText = second as String
                val secondText = third as String
                val onClose = fourth as Function0<*>
                p1 as q1.d0_2
                p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                // Unlike the other branches, composer is passed on without the cast to d3.s_2.
                RegistrationDialogContent(component, firstText, secondText, onClose, null, composer, 0)
                return result
            }
            3 -> {
                val firstAction = first as Function0<*>
                val secondAction = second as Function0<*>
                val thirdAction = third as Function0<*>
                val onConfirm = fourth as Function1<*, *>
                // Branch 3 alone casts p1 to q1.o_2 and p2 to a state rather than a back stack
                // entry, and it chooses its screen by that TariffCancellationState.
                p1 as q1.o_2
                val currentState = p2 as TariffCancellationState
                val composer = p3 as d3.n_2
                p4 as Int
                // A Loading state shows TariffCancellationAntichurnScreen with the three actions;
                // each case sits between a Y call with its own integer and a closing p(false).
                if (currentState is TariffCancellationState.Loading) {
                    val composerImpl = composer as d3.s_2
                    composerImpl.Y(1327826633)
                    TariffCancellationAntichurnScreen(firstAction, secondAction, thirdAction, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    // A state that is neither Loading nor Confirmation still opens and closes its
                    // own Y and p pair before NoWhenBranchMatchedException is thrown.
                    if (currentState !is TariffCancellationState.Confirmation) {
                        val composerImpl = composer as d3.s_2
                        composerImpl.Y(-95715936)
                        composerImpl.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                    val composerImpl = composer as d3.s_2
                    composerImpl.Y(1328180715)
                    // The confirmation screen gets four uiState fields followed by onConfirm and
                    // the first two actions; thirdAction is used only in the Loading case.
                    val uiState = currentState.uiState
                    TariffCancelConfirmation(
                        uiState.lastPossibleContractDate,
                        uiState.userHasChargeCard,
                        uiState.userHasCreditOrVoucher,
                        uiState.isLoading,
                        onConfirm,
                        firstAction,
                        secondAction,
                        composerImpl,
                        0
                    )
                    composerImpl.p(false)
                }
                return result
            }
            4 -> {
                val firstState = first as OrderFlowNavigationState
                val secondState = second as OrderFlowNavigationState
                val firstReference = third as Function<*>
                val secondReference = fourth as Function<*>
                p1 as q1.d0_2
                val backStackEntry = p2 as d8.k_2
                val composer = p3 as d3.n_2
                val changed = p4 as Int
                // The last argument keeps bits 4 to 6 of changed, counted from 0, at positions 1
                // to 3: changed 54 gives 54 shr 3 = 6 and 6 and 0xe = 6, while changed 9 gives 1
                // and 1 and 0xe = 0.
                addressDataScreen(
                    backStackEntry,
                    null,
                    firstState,
                    secondState,
                    firstReference,
                    secondReference,
                    composer,
                    changed shr 3 and 0xe
                )
                return result
            }
            5 -> {
                val onEvent = first as Function1<*, *>
                val navController = second as d8.b0_2
                val onPrimary = third as Function0<*>
                val onDismiss = fourth as Function0<*>
                p1 as q1.d0_2
                p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                val composerImpl = composer as d3.s_2
                // Between Y and p(false), the bottom value of the insets returned by e() is
                // converted through R on the density local into offset.
                composerImpl.Y(851920635)
                val insets = z1.e_2.e(composerImpl).f
                val densityLocal = t4.h1_2.h
                composerImpl.j(densityLocal) as q5.c_2
                val bottomInset = insets.e().b
                val offset = (composerImpl.j(densityLocal) as q5.c_2).R(bottomInset)
                composerImpl.p(false)
                // offset enters the modifier negated, as the third argument of y, and also goes
                // unchanged to WelcomeScreenEntry.
                val modifier = z1.f_2.y(modifierCompanion, 0f, -offset)
                val eventInvalid = composerImpl.f(onEvent)
                var eventValue = composerImpl.L()
                if (eventInvalid || eventValue === empty) {
                    // FunctionCallbackLambda wraps onEvent with 27; the dismiss callback below
                    // captures onEvent as well, so both checks include it.
                    eventValue = FunctionCallbackLambda(onEvent, 27)
                    composerImpl.j0(eventValue)
                }
                val onEventAction = eventValue as Function0<*>
                val backInvalid = composerImpl.h(navController)
                var backValue = composerImpl.L()
                if (backInvalid || backValue === empty) {
                    backValue = NavControllerCallback(navController, 2)
                    composerImpl.j0(backValue)
                }
                val onBack = backValue as Function0<*>
                val primaryInvalid = composerImpl.f(onPrimary)
                var primaryValue = composerImpl.L()
                if (primaryInvalid || primaryValue === empty) {
                    primaryValue = ActionCallback(10, onPrimary)
                    composerImpl.j0(primaryValue)
                }
                val onPrimaryAction = primaryValue as Function0<*>
                // CombinedCallback captures both onEvent and onDismiss, so its check covers both.
                val dismissInvalid = composerImpl.f(onEvent) or composerImpl.f(onDismiss)
                var dismissValue = composerImpl.L()
                if (dismissInvalid || dismissValue === empty) {
                    dismissValue = CombinedCallback(7, onEvent, onDismiss)
                    composerImpl.j0(dismissValue)
                }
                WelcomeScreenEntry(
                    modifier,
                    offset,
                    onEventAction,
                    onBack,
                    onPrimaryAction,
                    dismissValue as Function0<*>,
                    composerImpl,
                    0
                )
                return result
            }
            else -> {
                // Runs for mode 6 from the second constructor and for any mode outside 0 to 5.
                val navController = second as d8.b0_2
                val component = first as MixedComponent
                val onNavigateBack = third as Function0<*>
                val onSettings = fourth as Function0<*>
                p1 as q1.d0_2
                p2 as d8.k_2
                val composer = p3 as d3.n_2
                p4 as Int
                renderPermissionSettingsScreen(navController, component, onNavigateBack, onSettings, null, composer, 0, 16)
                return result
            }
        }
    }
}
