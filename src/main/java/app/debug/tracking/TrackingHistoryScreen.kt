/*
 * Shows the analytics history kept in Tracking.pendingEventsByTracker, one group per provider.
 * TrackingHistoryScreen copies every tracker's list into a snapshot that is rebuilt only when a
 * refresh counter changes, and the clear button bumps that counter right after calling
 * Tracking.resetTracking. Each snapshot entry goes to TrackedEventRow or ClearedMarkerRow by its
 * type. Both rows format their times with the shared timeFormat.
 */
package app.debug.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsProvider
import app.analytics.ClearMarker
import app.analytics.TrackedEvent
import app.analytics.Tracking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The colour shown for each analytics provider. */
private val providerColors = mapOf(
    AnalyticsProvider.FIREBASE to Color(0xFFFFA726),
    AnalyticsProvider.ADJUST to Color(0xFF4DD0E1),
    AnalyticsProvider.APP_LOGGER to Color(0xFFBA68C8),
)

/** SimpleDateFormat keeps state: this screen formats on the main thread only. */
private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

/**
 * The tracking debug screen: a header with the counts and a clear button, then either an empty
 * state or each tracker's history (newest first, with the markers where it was cleared).
 * The history is copied when the screen opens and after each clear.
 */
@Composable
fun TrackingHistoryScreen() {
    val colors = MaterialTheme.colorScheme
    // The state object is kept apart from the delegated value so the clear button can write it.
    // Its value keys the snapshot below, so each increment rebuilds it.
    val refreshState = remember { mutableIntStateOf(0) }
    val refresh by refreshState
    // A snapshot of each tracker's list, copied under its lock.
    val history = remember(refresh) {
        // mapValuesTo a LinkedHashMap keeps the tracker order of the source map. Each list is
        // copied inside its own lock, so later appends never change what the lazy list is drawing.
        Tracking.pendingEventsByTracker.mapValuesTo(LinkedHashMap()) { (_, list) ->
            synchronized(list) { list.toList() }
        }
    }
    // Only TrackedEvent entries count, not clear markers. For example, FIREBASE [event, marker,
    // event] and ADJUST [marker] give 2.
    val eventCount = history.values.sumOf { list -> list.count { it is TrackedEvent } }
    // This is true once any list holds any entry, markers included. So a history holding only
    // markers still shows its groups, with a count of 0 events.
    val hasEntries = eventCount > 0 || history.values.any { it.isNotEmpty() }
    Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceVariant)
                .statusBarsPadding()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the title column all leftover width, which pushes the button to the
            // end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text("Tracking History", color = colors.onBackground, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                if (hasEntries) {
                    // Trackers holding at least one tracked event.
                    val trackerCount = history.values.count { list -> list.any { it is TrackedEvent } }
                    // With the example above, this reads "2 events across 1 trackers", since
                    // ADJUST holds only a marker.
                    Text("$eventCount events across $trackerCount trackers", color = colors.onSurfaceVariant, fontSize = 12.sp)
                }
            }
            if (hasEntries) {
                // After resetTracking, the counter increment invalidates the remembered snapshot.
                // The next composition then copies the lists in their reset state.
                Button(
                    onClick = {
                        Tracking.resetTracking()
                        refreshState.intValue++
                    },
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    content = CardListComposables.clearAllContent,
                )
            }
        }
        // The empty state is shown only when every tracker's list is empty.
        if (!hasEntries) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("\ud83d\udce1", fontSize = 48.sp)
                    Spacer(Modifier.height(12.dp))
                    Text("No tracking events yet", color = colors.onSurfaceVariant, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text("Events will appear here as they fire", color = colors.outline, fontSize = 13.sp)
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            ) {
                // Groups follow the snapshot's order, and a tracker with an empty list gets
                // neither a header nor rows.
                for ((provider, entries) in history) {
                    if (entries.isEmpty()) continue
                    // A provider missing from providerColors falls back to the theme's primary
                    // colour.
                    val color = providerColors[provider] ?: colors.primary
                    // The header key uses the provider name, which is unique because the map keys
                    // are distinct.
                    item(key = "header_${provider.name}") {
                        // Like the header line, this count leaves out markers, so [event, marker,
                        // event] reads "FIREBASE (2)".
                        Text(
                            "${provider.name} (${entries.count { it is TrackedEvent }})",
                            color = color,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                        )
                    }
                    for (entry in entries) {
                        // Entry items have no key, so the lazy list tells them apart by their
                        // position.
                        item {
                            when (entry) {
                                is TrackedEvent -> TrackedEventRow(entry, colors.surface, color, colors.onSurface, colors.outline)
                                is ClearMarker -> ClearedMarkerRow(entry, color)
                            }
                        }
                    }
                }
                // A trailing spacer item follows the last group.
                item(content = CardListComposables.spacerContent)
            }
        }
    }
}

/** Where a tracker's history was cleared: "cleared HH:mm:ss" between two lines. */
@Composable
private fun ClearedMarkerRow(marker: ClearMarker, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This divider and the one after the label take equal weights, so they split the free
        // width and keep the label centred.
        HorizontalDivider(modifier = Modifier.weight(1f), thickness = 1.dp, color = color.copy(alpha = 0.4f))
        Text(
            "  cleared ${timeFormat.format(Date(marker.timestampMillis))}  ",
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.Center,
        )
        HorizontalDivider(modifier = Modifier.weight(1f), thickness = 1.dp, color = color.copy(alpha = 0.4f))
    }
}

/** One tracked event: its number, time and name, then its parameters as "key: value" pairs. */
@Composable
private fun TrackedEventRow(event: TrackedEvent, background: Color, accent: Color, textColor: Color, detailColor: Color) {
    // Modifier order matters here. The first padding lies outside the rounded background and
    // leaves a 3dp gap between cards, while the padding after the background insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp)
            .background(background, RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("#${event.number}", color = accent, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            Spacer(Modifier.width(8.dp))
            // The event time comes from the shared HH:mm:ss format, the same one the clear markers
            // use.
            Text(timeFormat.format(Date(event.timestampMillis)), color = detailColor, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Spacer(Modifier.width(10.dp))
            // The weight lets the name take only the width left after the number and time. A long
            // name is cut to one line with an ellipsis.
            Text(
                event.eventName,
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
        }
        val params = event.params
        // Null or empty parameters add neither the spacer nor the parameter line.
        if (!params.isNullOrEmpty()) {
            Spacer(Modifier.height(4.dp))
            // {a=1, b=2} reads "a: 1  ·  b: 2".
            val text = buildAnnotatedString {
                params.entries.forEachIndexed { index, (key, value) ->
                    if (index > 0) withStyle(SpanStyle(color = detailColor)) { append("  \u00b7  ") }
                    withStyle(SpanStyle(color = accent, fontWeight = FontWeight.SemiBold)) { append(key) }
                    withStyle(SpanStyle(color = detailColor)) { append(": ") }
                    withStyle(SpanStyle(color = textColor)) { append(value) }
                }
            }
            // The monospaced font and fixed line height keep the wrapped pairs evenly spaced.
            Text(text, fontSize = 11.sp, fontFamily = FontFamily.Monospace, lineHeight = 16.sp)
        }
    }
}
