/*
 * Supplies default values chosen by selector number. Most selectors return shared constants or
 * plain values. Several create fresh objects on each call: a theme color set, mutable states,
 * random UUIDs and class-keyed maps. One selector sends an analytics event as a side effect and
 * returns Unit. Selector 28 and any unlisted selector yield null.
 */
package app.ui

import app.graphics.ColorValue
import app.palette.ColorTokens
import app.runtime.ComposeRuntime
import app.unit.Dimension
import java.util.UUID

class DefaultValueProvider(val selector: Int) : Function0<Any?> {

    /**
     * Each call evaluates its branch again, so selectors that build objects return a new instance
     * every time. A caller that needs one shared instance must keep the result itself.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> TextStyles.DEFAULT
            1 -> Shapes.DEFAULT
            2 -> Colors.DEFAULT
            // A new ThemeColors is built from the color tokens on every call, in the order its
            // constructor takes them.
            3 -> ThemeColors(
                ColorTokens.primary,
                ColorTokens.onPrimary,
                ColorTokens.primaryContainer,
                ColorTokens.onPrimaryContainer,
                ColorTokens.inversePrimary,
                ColorTokens.secondary,
                ColorTokens.onSecondary,
                ColorTokens.secondaryContainer,
                ColorTokens.onSecondaryContainer,
                ColorTokens.tertiary,
                ColorTokens.onTertiary,
                ColorTokens.tertiaryContainer,
                ColorTokens.onTertiaryContainer,
                ColorTokens.background,
                ColorTokens.onBackground,
                ColorTokens.surface,
                ColorTokens.onSurface,
                ColorTokens.surfaceVariant,
                ColorTokens.onSurfaceVariant,
                ColorTokens.primary,
                ColorTokens.inverseSurface,
                ColorTokens.inverseOnSurface,
                ColorTokens.error,
                ColorTokens.onError,
                ColorTokens.errorContainer,
                ColorTokens.onErrorContainer,
                ColorTokens.outline,
                ColorTokens.outlineVariant,
                ColorTokens.scrim,
                ColorTokens.surfaceBright,
                ColorTokens.surfaceDim,
                ColorTokens.surfaceContainer,
                ColorTokens.surfaceContainerHigh,
                ColorTokens.surfaceContainerHighest,
                ColorTokens.surfaceContainerLow,
                ColorTokens.surfaceContainerLowest,
                ColorTokens.primaryFixed,
                ColorTokens.primaryFixedDim,
                ColorTokens.onPrimaryFixed,
                ColorTokens.onPrimaryFixedVariant,
                ColorTokens.secondaryFixed,
                ColorTokens.secondaryFixedDim,
                ColorTokens.onSecondaryFixed,
                ColorTokens.onSecondaryFixedVariant,
                ColorTokens.tertiaryFixed,
                ColorTokens.tertiaryFixedDim,
                ColorTokens.onTertiaryFixed,
                ColorTokens.onTertiaryFixedVariant
            )
            4 -> true
            // Selectors 5 and 6 each return a new mutable state holder: one holds an empty text
            // field value and the other holds false.
            5 -> ComposeRuntime.mutableValueOf(
                app.editing.TextFieldValue()
            )
            6 -> ComposeRuntime.mutableValueOf(false)
            7 -> 0.0f
            8 -> 1.0f
            9 -> true
            // Selectors 10 and 16 return dimensions of 48 and 0.
            10 -> Dimension(48f)
            11 -> false
            12 -> EmptyState.DEFAULT
            // Selector 13 returns a UUID object and selector 26 its string form; both are random
            // on each call.
            13 -> UUID.randomUUID()
            // Builds an empty color with no second value.
            14 -> ChargingStationState(
                ColorValue.EMPTY,
                null
            )
            15 -> {
                TextStylesHolder(
                    DefaultTextStyles.textStyleOne,
                    DefaultTextStyles.textStyleTwo,
                    DefaultTextStyles.textStyleThree,
                    DefaultTextStyles.textStyleFour,
                    DefaultTextStyles.textStyleSix
                )
            }
            16 -> Dimension(0f)
            17 -> app.palette.PaletteDefaults.DEFAULT
            18 -> TypographyValues()
            // Selectors 19, 20 and 22 return message texts rather than values.
            19 -> "Failed to parse experiments from remoteData payload"
            20 -> "Failed to parse ExperimentResult"
            21 -> {
                // In this side-effect branch, the event named navigateby is sent through the
                // provider's service and also recorded with Tracking.track. The branch then
                // returns Unit.
                val analyticsProvider = app.analytics.AnalyticsProvider.FIREBASE
                val tracker = arrayOf(analyticsProvider)[0]
                tracker.service.send(null, "navigateby")
                app.analytics.Tracking.track("navigateby", tracker, null)
                Unit
            }
            22 -> "MessageFragment started without a message ID. Call loadMessage(messageId) to load a message."
            23 -> {
                // Selectors 23 and 24 each build a map with a single entry keyed by a payment
                // class. The entry maps to an EntryFactory built with 10 or 9, respectively.
                val builder = app.coroutines3.MapBuilder(2)
                val factory = app.registry.EntryFactory(10)
                builder.put(
                    app.payment4.CreditCardType::class,
                    factory
                )
                builder.build()
            }
            24 -> {
                val builder = app.coroutines3.MapBuilder(2)
                val factory = app.registry.EntryFactory(9)
                builder.put(
                    app.payment4.PaymentType::class,
                    factory
                )
                builder.build()
            }
            25 -> com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute.ChargingStationModuleRoute.a()
            26 -> UUID.randomUUID().toString()
            27 -> Unit
            // Selector 28 and every unlisted selector give null.
            28 -> null
            else -> null
        }
    }
}
