/*
 * Fills a lazy column with one block per analytics provider, in the map's iteration order. For
 * each provider that has events, it adds a keyed header and then one row per event. After the loop
 * it adds the shared trailing spacer, even when no section produced rows. The constructor colors
 * are passed on, under new names, to the header and row lambdas. The header takes the provider's
 * color from serviceColors, or fallbackColor when there is none.
 */
package app.debug.tracking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProvider
import app.analytics.TrackedEvent
import app.charge.ui.MultiActionHandler
import app.render.ComposeLambda
import app.ui.composables.IndexedItemGetter

class LazyColumnSectionsBuilder(
    private val sections: Map<AnalyticsProvider, List<AnalyticsEvent>>,
    private val fallbackColor: Color,
    private val headerTextColor: Color,
    private val itemBackground: Color,
    private val dividerColor: Color,
    private val secondaryColor: Color,
    private val accentColor: Color,
    private val borderColor: Color
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        for ((section, events) in sections) {
            // An empty section adds nothing, not even its header.
            if (events.isEmpty()) continue
            val sectionEvents = events
            // Only TrackedEvent entries are counted, so a section of 5 events with 3 TrackedEvent
            // shows "3 events" above 5 rows.
            val eventCount = sectionEvents.count { it is TrackedEvent }
            val color = serviceColors[section] ?: fallbackColor

            // The header key is built from the provider name, which ties each header's item state
            // to its provider when sections appear or vanish.
            lazyColumn.item(
                key = "header_${section.name}",
                content = composableLambdaInstance(
                    -1744002649,
                    true,
                    SectionHeaderItem(
                        titleColor = color,
                        section = section,
                        eventCount = eventCount,
                        countColor = headerTextColor
                    )
                )
            )

            // Uses the items(count, key, contentType, itemContent) form: MultiActionHandler gives
            // each index its key, IndexedItemGetter its content type, and ColoredListLambda draws
            // the card for that index.
            lazyColumn.items(
                sectionEvents.size,
                MultiActionHandler(11, ComposeLambda(section, 14), sectionEvents),
                IndexedItemGetter(sectionEvents, 7),
                composableLambdaInstance(
                    2039820996,
                    true,
                    ColoredListLambda(
                        events = sectionEvents,
                        cardBg = itemBackground,
                        iconBg = dividerColor,
                        headlineColor = secondaryColor,
                        bodyColor = headerTextColor,
                        timeColor = fallbackColor,
                        borderLight = accentColor,
                        borderDark = borderColor
                    )
                )
            )
        }

        lazyColumn.item(content = CardListComposables.spacerItem)
    }
}
