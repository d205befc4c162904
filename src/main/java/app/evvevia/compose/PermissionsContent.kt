/*
 * Builds one function object for two callers, and which constructor built it decides the behavior.
 * The navigation constructor sets variant to 1 and stores the controller, dependency, arguments
 * bundle and four callbacks. The state constructor sets variant to 0 and stores the cards state
 * and its actions. invoke reads the same untyped fields and casts them by variant, so what each
 * field means depends only on the constructor used. Both branches treat o as their receiver,
 * either a list scope or a graph builder, and return Completion.
 */
package app.evvevia.compose

import android.os.Bundle
import callbacks.Action
import cardheader.HeaderLambda
import cards.CardStatus
import cardsections.SectionLambda
import chargingcards.ChargingCardsState
import core.Completion
import dependencies.ScreenDependency
import lazylist.ListScope
import material.StateItemLambda
import navgraph.NavGraphExtensions
import navigation.NavGraphBuilderScope
import navigation.NavigationController
import permissionsgraph.PermissionSettingsRoute
import permissionsgraph.PermissionsGraphContent
import permissionsgraph.PermissionsGraphRoute
import permissionsgraph.PermissionsOverviewRoute
import runtime.KeyedComposableLambda

/**
 * Content lambda shared by two screens: [variant] 0 fills a lazy list with the card sections,
 * any other value registers the permissions destination in a navigation graph.
 */
class ScreenContentLambda : Function1<Any?, Any?> {
    val variant: Int
    /**
     * Holds the NavigationController when variant is 1 and the ChargingCardsState when variant is
     * 0; secondaryValue and tertiaryValue also change type with variant.
     */
    val subject: Any?
    val secondaryValue: Any?
    val tertiaryValue: Any?
    val resultCallback: Function1<*, *>
    val firstAction: Action
    val secondAction: Action
    val thirdAction: Action
    val fourthAction: Action

    constructor(
        navController: NavigationController,
        dependency: ScreenDependency,
        arguments: Bundle?,
        onLayerOneGetEcoPermissionsFailed: Function1<*, *>,
        onEcoPermissionsSaved: Action,
        onAcceptEcoPermissionsFailed: Action,
        onLayerOneLaterOperationDone: Action,
        onPermissionSettingsSaveFailed: Action
    ) {
        // Variant 1 sends invoke into the navigation branch, whose casts match the types stored
        // below.
        variant = 1
        subject = navController
        secondaryValue = dependency
        tertiaryValue = arguments
        resultCallback = onLayerOneGetEcoPermissionsFailed
        firstAction = onEcoPermissionsSaved
        secondAction = onAcceptEcoPermissionsFailed
        thirdAction = onLayerOneLaterOperationDone
        fourthAction = onPermissionSettingsSaveFailed
    }

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val state = subject as ChargingCardsState
                val firstExtraAction = secondaryValue as Action
                val secondExtraAction = tertiaryValue as Action
                val scope = o as ListScope
                val header = HeaderLambda(state, firstAction, secondAction, resultCallback, 12)
                // The header is added first without condition. The rest follow in a fixed order:
                // card items, status section, empty message, then the trailing item.
                ListScope.addItem(scope, null, KeyedComposableLambda(-1050562921, header, true), 3)
                // With an empty item list, the card items entry is left out entirely.
                if (!state.items.isEmpty()) {
                    val itemsContent = StateItemLambda(state, 20)
                    ListScope.addItem(scope, null, KeyedComposableLambda(-488213774, itemsContent, true), 3)
                }
                // The section is omitted when status is CardStatus.NONE. It is the only consumer
                // of the two extra actions held in secondaryValue and tertiaryValue.
                if (state.status != CardStatus.NONE) {
                    val section = SectionLambda(state, thirdAction, fourthAction, firstExtraAction, secondExtraAction, 5)
                    ListScope.addItem(scope, null, KeyedComposableLambda(951193193, section, true), 3)
                }
                if (state.showEmptyMessage) {
                    ListScope.addItem(scope, null, EmptyStateItems.categoryItemKey1, 3)
                }
                ListScope.addItem(scope, null, EmptyStateItems.categoryItemKey2, 3)
            }
            else -> {
                val navController = subject as NavigationController
                val dependency = secondaryValue as ScreenDependency
                val arguments = tertiaryValue as Bundle?
                val builder = o as NavGraphBuilderScope
                var fromOnboarding: Boolean? = null
                // Both flags fall back to false when the bundle is null. A bundle that lacks a key
                // also yields false from getBoolean.
                val shouldNavigateToSettings: Boolean? = if (arguments != null) {
                    arguments.getBoolean("PermissionsFragment_should_navigate_to_settings")
                } else {
                    null
                }
                if (arguments != null) {
                    fromOnboarding = arguments.getBoolean("PermissionsFragment_from_onboarding")
                }
                val onLayerOneGetEcoPermissionsFailed = resultCallback
                val onEcoPermissionsSaved = firstAction
                val onAcceptEcoPermissionsFailed = secondAction
                val onLayerOneLaterOperationDone = thirdAction
                val onPermissionSettingsSaveFailed = fourthAction
                val navigateToSettings = shouldNavigateToSettings ?: false
                val isFromOnboarding = fromOnboarding ?: false
                // The route argument follows the settings flag: true gives
                // PermissionSettingsRoute, while false or absent gives PermissionsOverviewRoute.
                // For example, null arguments give the overview route.
                NavGraphExtensions.addDestination(
                    builder,
                    if (navigateToSettings) PermissionSettingsRoute else PermissionsOverviewRoute,
                    PermissionsGraphContent(
                        navController,
                        isFromOnboarding,
                        onLayerOneLaterOperationDone,
                        onLayerOneGetEcoPermissionsFailed,
                        onEcoPermissionsSaved,
                        onAcceptEcoPermissionsFailed,
                        dependency,
                        onPermissionSettingsSaveFailed
                    ),
                    PermissionsGraphRoute::class
                )
            }
        }
        return Completion
    }

    /**
     * Used for the list variant. The last two Action parameters are stored in secondaryValue and
     * tertiaryValue and only reach the status section.
     */
    constructor(
        state: ChargingCardsState,
        firstAction: Action,
        secondAction: Action,
        resultCallback: Function1<*, *>,
        thirdAction: Action,
        fourthAction: Action,
        secondaryValue: Action,
        tertiaryValue: Action
    ) {
        variant = 0
        subject = state
        this.firstAction = firstAction
        this.secondAction = secondAction
        this.resultCallback = resultCallback
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.secondaryValue = secondaryValue
        this.tertiaryValue = tertiaryValue
    }
}
