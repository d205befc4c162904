package app.navigation.compose

import app.collections.DefaultArguments
import app.composables.ComposableLambda
import app.dispatch3.NavDestinationEntry
import app.dispatch3.NavGraphBuilder

/**
 * Builder for the destinations of a [ComposeNavigator]. The transitions set on it are copied
 * onto the destination when it is built.
 */
public class ComposeDestination : NavGraphBuilder {

    public val navigator: ComposeNavigator

    public val content: ComposableLambda

    /**
     * Null means no transition was set on this builder. All four are copied as they are onto the
     * built destination.
     */
    public var enterTransition: Function1<*, *>? = null

    public var exitTransition: Function1<*, *>? = null

    public var popEnterTransition: Function1<*, *>? = null

    public var popExitTransition: Function1<*, *>? = null

    /**
     * @param navigator Navigator used to create this destination
     * @param route route of this destination
     * @param content lambda used to construct the content of this destination
     */
    public constructor(
        navigator: ComposeNavigator,
        route: String?,
        content: ComposableLambda,
    ) : super(navigator, -1, route) {
        this.navigator = navigator
        this.content = content
    }

    public constructor(
        navigator: ComposeNavigator,
        routeType: kotlin.jvm.internal.h_2,
        content: ComposableLambda,
    ) : super(navigator, routeType, DefaultArguments.INSTANCE) {
        this.navigator = navigator
        this.content = content
    }

    /**
     * The cast holds because instantiate always creates a ChargingAvailability. The transitions
     * are copied after super.build, so any values the base build sets on them are overwritten.
     */
    override fun build(): NavDestinationEntry {
        return (super.build() as ChargingAvailability).apply {
            this.enterTransition = this@ComposeDestination.enterTransition
            this.exitTransition = this@ComposeDestination.exitTransition
            this.popEnterTransition = this@ComposeDestination.popEnterTransition
            this.popExitTransition = this@ComposeDestination.popExitTransition
        }
    }

    /**
     * Uses this builder's navigator and content, so every destination it builds shares them.
     */
    override fun instantiate(): NavDestinationEntry {
        return ChargingAvailability(navigator, content)
    }
}
