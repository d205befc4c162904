/*
 * Bundles many small, unrelated callbacks into one Function1 whose integer kind, chosen at
 * construction, picks the branch invoke runs. Branches that read their argument cast it to the
 * type they need, so a kind must be paired with the matching argument or a ClassCastException
 * follows. Some branches act on the argument and return VoidResult.instance, while others return a
 * value: a string, a span, a transition, a negated Int, or a list of rows read from a database
 * connection. Kind is the only state, and kind 23 creates a second instance of kind 24 to supply
 * its exit offset.
 */
package app.invoice.ui3

import accessibility.PropertyReceiver
import accessibility.PropertySetters
import anim.OffsetLambda
import automation.AutomationStore
import automation.ScheduleRecord
import canvas.DrawingScope
import com.bravara.lib.mobile_ui.main.navigation.MainNavRoute
import core.VoidResult
import dbutil.Columns
import graphics.ColorValues
import graphics.LayerScope
import java.util.ArrayList
import json.JsonParsing
import kotlinx.coroutines.Job
import lazygrid.ItemSpan
import androidx.navigation.NavOptionsBuilder
import packing.SpanPacking
import sqlite.SqlConnection
import tracking.TrackingEvents
import tracking.TrackingProvider
import transitions.ContentSwap
import transitions.EnterPreset
import transitions.ExitPreset
import transitions.Transitions

/**
 * Implements Function1 over untyped values so one class can stand in for many callbacks; kind
 * never changes after construction.
 */
class DispatchingLambda(val kind: Int) : Function1<Any?, Any?> {

    // Builds the variant that reads all schedules.
    constructor(store: AutomationStore) : this(28)

    /**
     * Dispatches on kind; the matched branches return either VoidResult.instance or a computed
     * value, and the final else branch returns true.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Kinds 0 and 1, like 25 and 26 further down, hand the receiver to the same configure
            // call.
            0, 1 -> {
                val semanticsScope = p1 as PropertyReceiver
                PropertySetters.configure(semanticsScope)
                return VoidResult.instance
            }
            2 -> {
                // Kind 2 ignores its argument and does nothing.
                return VoidResult.instance
            }
            3 -> {
                // The one-element array is indexed at once, so the provider is always the FIREBASE
                // entry; the event is logged with null parameters and then recorded through
                // TrackingEvents under the same name and provider.
                val firebaseLogger: TrackingProvider = arrayOf(TrackingProvider.FIREBASE)[0]
                firebaseLogger.getService().logEvent(null, "enbwCollectExit")
                TrackingEvents.recordEventParams("enbwCollectExit", firebaseLogger, null)
                return VoidResult.instance
            }
            4, 5 -> {
                val navOptions = p1 as NavOptionsBuilder
                val mapRoute = MainNavRoute.Map
                // With inclusive set, popUpTo also removes the Map destination itself, not only
                // those above it; kinds 4 and 5 build identical options.
                navOptions.popUpTo(mapRoute) { inclusive = true }
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                return VoidResult.instance
            }
            6 -> {
                val graphicsLayerScope = p1 as LayerScope
                graphicsLayerScope.setAlpha(0.99f)
                return VoidResult.instance
            }
            7 -> {
                // Dim the canvas and draw a centred rounded square 65% of its width
                val drawScope = p1 as DrawingScope
                // The scrim fill at 65% alpha is drawn first, so the rounded square drawn
                // afterwards sits on top of it.
                DrawingScope.fillRect(drawScope, ColorValues.withAlpha(ColorValues.scrim, 0.65f), 0L, 0L, 0.0f, null, 126)
                // packedSize holds the width as float bits in its upper 32 bits and the height in
                // its lower 32; the square's side is 65% of the width.
                val indicatorWidth = java.lang.Float.intBitsToFloat((drawScope.packedSize() shr 32).toInt()) * 0.65f
                // Despite its name, this is the width left beside the square, and it is halved
                // below to get the left edge; on a 1000 by 800 canvas the side is 650 and this
                // value is 350.
                val indicatorHeight = java.lang.Float.intBitsToFloat((drawScope.packedSize() shr 32).toInt()) - indicatorWidth
                // The top edge centres the square vertically, (800 - 650) / 2 = 75 for the same
                // canvas, and it turns negative when the height is below 65% of the width.
                val indicatorY = (java.lang.Float.intBitsToFloat((drawScope.packedSize() and 0xffffffffL).toInt()) - indicatorWidth) / 2.0f
                // The left edge (350 / 2 = 175) goes in the upper half and the top edge in the
                // lower half, the layout packedSize uses, so the square spans 175 to 825 across
                // and 75 to 725 down.
                val packedTopLeft = (java.lang.Float.floatToRawIntBits(indicatorHeight / 2.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(indicatorY).toLong() and 0xffffffffL)
                val packedSize = (java.lang.Float.floatToRawIntBits(indicatorWidth).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(indicatorWidth).toLong() and 0xffffffffL)
                // Both corner radii are 12, packed in the same two-float layout.
                val packedCornerRadius = (java.lang.Float.floatToRawIntBits(12.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(12.0f).toLong() and 0xffffffffL)
                DrawingScope.fillRoundRect(drawScope, ColorValues.cutout, packedTopLeft, packedSize, packedCornerRadius, null, 112)
                return VoidResult.instance
            }
            8 -> {
                val codePoint = p1 as Int
                val chars = Character.toChars(codePoint)
                // Character.toChars gives two chars for a supplementary code point and throws
                // IllegalArgumentException for an invalid one, so the string is one or two chars
                // long.
                return String(chars)
            }
            9 -> {
                // Kind 9 passes its argument back unchanged.
                return p1
            }
            10, 11, 12, 13, 14 -> {
                // Kinds 10 to 14 ignore the argument and return the same span for every grid item.
                val span = SpanPacking.pack(2)
                return ItemSpan(span)
            }
            15 -> {
                return EnterPreset.value
            }
            16 -> {
                val exit = Transitions.fadeOutDefault(null, 3)
                return exit
            }
            17 -> {
                val enter = Transitions.fadeInDefault(null, 3)
                return enter
            }
            18 -> {
                return ExitPreset.value
            }
            19, 20, 21, 22, 24 -> {
                // Kinds 19 to 22 and 24 negate an Int argument, so 300 becomes -300; kind 24 also
                // serves as the offset lambda for the exit slide in kind 23.
                return -(p1 as Int)
            }
            23 -> {
                // Exiting content slides by the negated offset from kind 24, while entering
                // content uses OffsetLambda(11); ContentSwap takes the enter transition first.
                val exitTransition = Transitions.slideOutVertical(DispatchingLambda(24))
                val enterTransition = Transitions.slideInVertical(OffsetLambda(11))
                val transform = ContentSwap(enterTransition, exitTransition)
                return transform
            }
            25, 26 -> {
                val semanticsUpdate = p1 as PropertyReceiver
                PropertySetters.configure(semanticsUpdate)
                return VoidResult.instance
            }
            27 -> {
                val connection = p1 as SqlConnection
                // Only the first column of each row is read as text, so the list holds one entry
                // per row in step order, and an empty table yields an empty list.
                val statement = connection.prepare("SELECT scheduleId FROM automation_trigger_data")
                try {
                    val result = ArrayList<Any?>()
                    while (statement.step()) {
                        result.add(statement.getText(0))
                    }
                    return result
                } finally {
                    // The statement is closed on the normal return and also when step or getText
                    // throws.
                    statement.close()
                }
            }
            28 -> {
                val connection = p1 as SqlConnection
                val statement = connection.prepare("SELECT * FROM schedules")
                try {
                    // Column indices are resolved by name once before the loop, so each row is
                    // then read by position.
                    val scheduleIdIndex = Columns.indexOrThrow(statement, "scheduleId")
                    val groupIndex = Columns.indexOrThrow(statement, "group")
                    val scheduledCountIndex = Columns.indexOrThrow(statement, "executionCount")
                    val preparedScheduleInfoIndex = Columns.indexOrThrow(statement, "preparedScheduleInfo")
                    val scheduleIndex = Columns.indexOrThrow(statement, "schedule")
                    val scheduleStateIndex = Columns.indexOrThrow(statement, "scheduleState")
                    val scheduleStateChangeDateIndex = Columns.indexOrThrow(statement, "scheduleStateChangeDate")
                    val triggerInfoIndex = Columns.indexOrThrow(statement, "triggerInfo")
                    val triggerSessionIdIndex = Columns.indexOrThrow(statement, "triggerSessionId")
                    val associatedDataIndex = Columns.indexOrThrow(statement, "associatedData")
                    val result = ArrayList<ScheduleRecord>()
                    while (statement.step()) {
                        val scheduleId = statement.getText(scheduleIdIndex)
                        // Nullable text columns are tested with isNull and become null, while NULL
                        // JSON columns pass null to JsonParsing.parse.
                        val group = if (statement.isNull(groupIndex)) null else statement.getText(groupIndex)
                        // executionCount is stored as a long and narrowed with toInt, which keeps
                        // only its low 32 bits.
                        val executionCount = statement.getLong(scheduledCountIndex).toInt()
                        val preparedScheduleInfo = JsonParsing.parse(if (statement.isNull(preparedScheduleInfoIndex)) null else statement.getText(preparedScheduleInfoIndex))
                        // Of the JSON columns, only schedule must yield a non-null value; a NULL
                        // column or a null parse makes checkNotNull throw IllegalStateException,
                        // and the finally block still closes the statement.
                        val schedule = checkNotNull(JsonParsing.parse(if (statement.isNull(scheduleIndex)) null else statement.getText(scheduleIndex))) { "Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL." }
                        val scheduleState = statement.getText(scheduleStateIndex)
                        val scheduleStateChangeDate = statement.getLong(scheduleStateChangeDateIndex)
                        val triggerInfo = JsonParsing.parse(if (statement.isNull(triggerInfoIndex)) null else statement.getText(triggerInfoIndex))
                        val triggerSessionId = if (statement.isNull(triggerSessionIdIndex)) null else statement.getText(triggerSessionIdIndex)
                        val associatedData = JsonParsing.parse(if (statement.isNull(associatedDataIndex)) null else statement.getText(associatedDataIndex))
                        // Each row becomes one ScheduleRecord, and the list keeps the query's row
                        // order.
                        result.add(ScheduleRecord(scheduleId, group, executionCount, preparedScheduleInfo, schedule, scheduleState, scheduleStateChangeDate, triggerInfo, triggerSessionId, associatedData))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            else -> {
                (p1 as Job).cancel()
                // Any kind not matched above, including 29 and higher and negative values, expects
                // a Job, cancels it and returns true.
                return true
            }
        }
    }
}
