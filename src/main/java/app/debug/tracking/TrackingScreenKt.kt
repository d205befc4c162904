/*
 * Renders a debug screen of recorded analytics activity through a composer API. Each function
 * opens a restart group, uses change flags to decide whether to run its body or skip it, emits
 * layout nodes, and then registers an updater so the group can be re-run on its own.
 * TrackingHistoryScreen resolves theme colours and copies Tracking.history into a remembered
 * snapshot map. It then shows either a centred empty state or a lazy list driven by
 * TrackingListContent. ClearedMarkerRow and TrackedEventRow each draw a single entry and share the
 * timeFormat clock formatter. A remembered integer state decides when the snapshot is rebuilt.
 */
package app.debug.tracking

import callbacks.ClearMarkerRowUpdater
import checks.Preconditions
import collections.IterableUtils
import collections.MapBuilders
import colors.ColorConversions
import drawing.Backgrounds
import fonts.FontFamilies
import fonts.Weights
import functions.Action0
import graphics.ColorValue
import graphics.Paints
import handlers.StateAction
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.LayoutHelpers
import layout.Padding
import layout.RowPolicies
import layout.Sizes
import layout.WeightModifier
import lists.LazyLists
import material.ButtonColorDefaults
import material.MaterialWidgets
import material.TextWidgets
import nodes.NodeOps
import palette.ThemePalette
import restart.RestartBlock
import runtime.IntStateHolder
import runtime.Slots
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.Updaters
import shapes.RoundedShapes
import strings.InlineHelpers
import style.TextAlignment
import text.SpanStyleSpec
import text.StyledTextBuilder
import theme.ThemeLocals
import app.analytics.AnalyticsProvider
import app.analytics.ClearMarker
import app.analytics.TrackedEvent
import app.analytics.Tracking
import tuples.ValuePair
import app.legaldocument.Alignments
import app.legaldocument.BaseModifier
import app.legaldocument.ModifierMaterializer
import units.TextUnits
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TrackingScreenKt {

    // Colour shown for each analytics provider.
    @JvmField
    val providerColors: Any = MapBuilders.mapOfPairs(
        ValuePair(AnalyticsProvider.FIREBASE, ColorValue(Paints.color(4294944550L))),
        ValuePair(AnalyticsProvider.ADJUST, ColorValue(Paints.color(4283289825L))),
        ValuePair(AnalyticsProvider.APP_LOGGER, ColorValue(Paints.color(4290406600L)))
    )

    /**
     * Formats epoch milliseconds as 24-hour clock time in the JVM's default time zone; Locale.US
     * keeps the digits ASCII whatever the device locale is. The single instance is shared by both
     * row functions.
     */
    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /**
     * Draws a full-width divider row marking a clear: a faint line, the clear time, and another
     * faint line. The marker and colour are the only inputs besides the composer and its change
     * flags.
     */
    @JvmStatic
    fun ClearedMarkerRow(marker: ClearMarker, color: Long, composer: UiComposer, changed: Int) {
        val impl = composer as UiComposerImpl
        impl.startRestartGroup(-178017197)
        // Each argument gets its own bit slot: the marker reports 2 when unchanged and 4 when
        // changed, and the colour reports 16 or 32. For example, with changed = 0 and nothing
        // changed, dirty = 2 | 16 = 18.
        val dirty = changed or (if (impl.changed(marker)) 4 else 2) or (if (impl.changedLong(color)) 32 else 16)
        // The mask 0x13 keeps bits 1, 2 and 16. With dirty = 18 the test is false; a changed
        // marker gives 4 | 16 = 20, 20 and 0x13 = 16, so the test is true. When shouldExecute
        // returns false, the body is skipped with skipToGroupEnd.
        if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val rowAlignment = Alignments.rowAlignment
            // The row modifier fills the whole width before padding is added, so the two weighted
            // dividers below share all the space the label leaves.
            val rowModifier = LayoutHelpers.paddingDefaults(Sizes.fillWidth(BaseModifier.empty, 1.0f), 0.0f, 10f, 1)
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowStart, rowAlignment, impl, 48)
            val keyHash = impl.compoundKey.hashCode()
            val locals = impl.currentLocals()
            val modifier = ModifierMaterializer.materialize(impl, rowModifier)
            val factory = NodeOps.factory
            // A node is created on the first pass (inserting) and reused on later passes. Either
            // way, the following Updaters calls push the current policy, locals, key hash and
            // modifier into it.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            // These five updater steps run for every node in this object in the same order:
            // policy, locals, hash, attach, modifier.
            Updaters.set(impl, rowPolicy, NodeOps.policySetter)
            Updaters.set(impl, locals, NodeOps.localsSetter)
            Updaters.setHash(impl, keyHash, NodeOps.hashSetter)
            Updaters.attach(impl, NodeOps.attachBlock)
            Updaters.set(impl, modifier, NodeOps.modifierSetter)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            // Both dividers carry weight 1 with fill set to true, so they split the remaining
            // width equally and the label sits centred between them.
            val leftWeight = WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            // The line uses the same colour as the label, but at 40% alpha, so it looks fainter
            // than the text.
            val lineColor = ColorValue.withAlpha(color, 0.4f)
            val thickness = 1f
            MaterialWidgets.divider(leftWeight, thickness, lineColor, impl, 48, 0)
            val timestamp = marker.timestamp
            val date = Date(timestamp)
            val time = timeFormat.format(date)
            // A marker stamped at 14:05:09 local time gives the label "  cleared 14:05:09  ". The
            // surrounding spaces keep the text clear of the lines.
            val label = InlineHelpers.concat("  cleared ", time, "  ")
            val fontSize = TextUnits.sp(10)
            val weight = Weights.emphasized
            val alignment = TextAlignment(3)
            // Shifting dirty left by 3 moves the colour's change bits from bits 4–6 (16/32) to
            // bits 7–9, which are the bits the 0x380 mask keeps. This lets the text call see
            // whether the colour changed.
            TextWidgets.text(label, null, color, fontSize, weight, FontFamilies.data, 0L, alignment, 0L, 0, false, 0, 0, null, impl,
                    dirty shl 3 and 0x380 or 0x186000, 0,
                    260906)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            MaterialWidgets.divider(WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), thickness, ColorValue.withAlpha(color, 0.4f), impl, 48, 0)
            // Closes the row node opened by startReusableNode.
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
        // When a scope comes back, its block is set to an updater that holds this marker, colour
        // and the original changed flags, so the row can be recomposed alone.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = ClearMarkerRowUpdater(marker, color, changed)
        }
    }

    /**
     * Draws one event as a rounded card. The top line shows "#id", the time and the name. If the
     * event has params, a styled line of key: value pairs follows. Every colour comes from the
     * caller.
     */
    @JvmStatic
    fun TrackedEventRow(event: TrackedEvent, background: Long, nameColor: Long, idColor: Long, timeColor: Long, keyColor: Long, valueColor: Long, separatorColor: Long, composer: UiComposer, changed: Int) {
        val impl = composer as UiComposerImpl
        impl.startRestartGroup(1371629481)
        // Each of the eight arguments has a three-bit slot starting at bit 1 + 3·index. For
        // example, event uses 2/4, background 16/32, nameColor 128/256, and so on up to
        // separatorColor 4194304/8388608.
        val dirty = changed or (if (impl.changed(event)) 4 else 2) or (if (impl.changedLong(background)) 32 else 16) or (if (impl.changedLong(nameColor)) 256 else 128) or
                (if (impl.changedLong(idColor)) 2048 else 1024) or (if (impl.changedLong(timeColor)) 16384 else 8192) or (if (impl.changedLong(keyColor)) 131072 else 65536) or
                (if (impl.changedLong(valueColor)) 1048576 else 524288) or (if (impl.changedLong(separatorColor)) 8388608 else 4194304)
        // 0x492493 keeps bit 0 plus the "unchanged" bit of each slot. It equals 0x492492 (4793490)
        // only when bit 0 is clear and all eight arguments report unchanged; only then is
        // needsUpdate false.
        val needsUpdate = (0x492493 and dirty) != 4793490
        if (impl.shouldExecute(dirty and 1, needsUpdate)) {
            val base = BaseModifier.empty
            // Vertical padding of 3 is applied outside the background, so gaps appear between
            // cards. The card itself has a 6-unit corner radius, with inner padding of 12
            // horizontal and 8 vertical.
            val cardModifier = Backgrounds.background(LayoutHelpers.paddingDefaults(Sizes.fillWidth(base, 1.0f), 0.0f, 3f, 1), background, RoundedShapes.rounded(6f))
            val spacing = 8f
            val paddedModifier = LayoutHelpers.padding(cardModifier, 12f, spacing)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.columnTop, Alignments.columnAlignment, impl, 0)
            val keyHash = impl.compoundKey.hashCode()
            val locals = impl.currentLocals()
            val columnModifier = ModifierMaterializer.materialize(impl, paddedModifier)
            val factory = NodeOps.factory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val policySetter = NodeOps.policySetter
            Updaters.set(impl, columnPolicy, policySetter)
            val localsSetter = NodeOps.localsSetter
            Updaters.set(impl, locals, localsSetter)
            val hashSetter = NodeOps.hashSetter
            Updaters.setHash(impl, keyHash, hashSetter)
            val attachBlock = NodeOps.attachBlock
            Updaters.attach(impl, attachBlock)
            val modifierSetter = NodeOps.modifierSetter
            Updaters.set(impl, columnModifier, modifierSetter)
            val rowAlignment = Alignments.rowAlignment
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowStart, rowAlignment, impl, 48)
            val rowHash = impl.compoundKey.hashCode()
            val rowLocals = impl.currentLocals()
            val rowModifier = ModifierMaterializer.materialize(impl, base)
            // A second node, the header row, is opened inside the column. It is closed at the
            // first end(true) below, before the params text is added to the column.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updaters.set(impl, rowPolicy, policySetter)
            Updaters.set(impl, rowLocals, localsSetter)
            // Sets the row's key hash and runs the attach block in one helper call, in place of
            // the separate setHash and attach calls used for the outer column.
            InlineHelpers.setHashAndApply(rowHash, impl, hashSetter, impl, attachBlock)
            Updaters.set(impl, rowModifier, modifierSetter)
            val idLabel = InlineHelpers.withPrefix(event.id, "#")
            val smallSize = TextUnits.sp(11)
            val strong = Weights.strong
            val dataFont = FontFamilies.data
            // Shifting dirty right by 3 moves idColor's change bits from bits 10–12 (1024/2048) to
            // bits 7–9, the range kept by the 0x380 mask.
            TextWidgets.text(idLabel, null, idColor, smallSize, strong, dataFont, 0L, null, 0L, 0, false, 0, 0, null, impl, dirty shr 3 and 0x380 or 0x186000, 0,
                    261930)
            LayoutHelpers.spacer(impl, Sizes.width(base, spacing))
            val timestamp = event.timestamp
            val date = Date(timestamp)
            val time = timeFormat.format(date)
            // timeColor's bits sit at 13–15 (8192/16384); shifting right by 6 brings them to bits
            // 7–9.
            TextWidgets.text(time, null, timeColor, TextUnits.sp(11), null, dataFont, 0L, null, 0L, 0, false, 0, 0, null, impl,
                    dirty shr 6 and 0x380 or 0x6000, 0, 261994)
            LayoutHelpers.spacer(impl, Sizes.width(base, 10f))
            val name = event.name
            val nameSize = TextUnits.sp(13)
            val accent = Weights.accent
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            // The name gets weight 1, so it takes whatever width is left after the id, the time
            // and the two spacers. nameColor's bits already sit at 7–9, so no shift is needed.
            TextWidgets.text(name, WeightModifier(1.0f, true), nameColor, nameSize, accent, null, 0L, null, 0L, 2, false, 1, 0, null, impl,
                    dirty and 0x380 or 0x186000, 24960, 241576)
            impl.end(true)
            val params: Map<*, *>? = event.params
            // A null or empty params map still opens an empty replace group under a different key.
            // This keeps the two layouts apart as separate groups between passes.
            if (params != null && !params.isEmpty()) {
                impl.startReplaceGroup(-481838933)
                LayoutHelpers.spacer(impl, Sizes.height(base, 4f))
                val builder = StyledTextBuilder()
                // index counts entries visited, so a separator is written before every entry
                // except the first.
                var index = 0
                for (entry in params.entries) {
                    val next = index + 1
                    if (index < 0) {
                        com.bumptech.glide.d_2.P()
                        throw NullPointerException()
                    }
                    // Keys and values are cast to String, so any entry that is not a String throws
                    // ClassCastException during composition.
                    val key = entry.key as String
                    val value = entry.value as String
                    // For params {screen=home, tab=2}, the built text reads "screen: home  ·  tab:
                    // 2". Only the gaps between pairs get the middle-dot separator.
                    if (index > 0) {
                        val separatorStyle = builder.push(SpanStyleSpec(separatorColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65534))
                        try {
                            builder.append("  \u00b7  ")
                        } finally {
                            builder.pop(separatorStyle)
                        }
                    }
                    // Each push is paired with a pop in finally, so the builder's style stack
                    // stays balanced even if an append throws. The key is drawn in keyColor with
                    // emphasized weight; the colon and separator use separatorColor; the value
                    // uses valueColor.
                    val keyStyle = builder.push(SpanStyleSpec(keyColor, 0L, Weights.emphasized, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, 65530))
                    try {
                        builder.append(key)
                    } finally {
                        builder.pop(keyStyle)
                    }
                    val colonStyle = builder.push(SpanStyleSpec(separatorColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65534))
                    try {
                        builder.append(": ")
                    } finally {
                        builder.pop(colonStyle)
                    }
                    val valueStyle = builder.push(SpanStyleSpec(valueColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65534))
                    try {
                        builder.append(value)
                    } finally {
                        builder.pop(valueStyle)
                    }
                    index = next
                }
                // All pairs are drawn as one styled text at 11sp with a 16sp line height, in the
                // same data font as the id and time.
                TextWidgets.styledText(builder.build(), null, 0L, TextUnits.sp(11), dataFont, 0L, null, TextUnits.sp(16), 0, false, 0, 0, null, null, null, impl,
                        24576, 48, 522094)
                impl.end(false)
            } else {
                impl.startReplaceGroup(-481539101)
                impl.end(false)
            }
            // Closes the card column opened at the top of the body.
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // The stored updater carries every argument plus the original changed flags, so the
            // card can be re-run on its own.
            scope.block = TrackedEventRowUpdater(event, background, nameColor, idColor, timeColor, keyColor, valueColor, separatorColor, changed)
        }
    }

    @JvmStatic
    fun TrackingHistoryScreen(composer: UiComposer, changed: Int) {
        val impl = composer as UiComposerImpl
        impl.startRestartGroup(52658845)
        // Whether the body runs depends on shouldExecute, given bit 0 of changed and whether
        // changed is non-zero at all.
        if (impl.shouldExecute(changed and 1, changed != 0)) {
            // Every colour below resolves the same way: if the palette or its sub-group is
            // missing, a null Int goes to ColorConversions.toColor, which decides the fallback
            // colour.
            val palette = impl.consume(ThemeLocals.palette) as ThemePalette?
            val backgroundValue: Int?
            val surfaces = palette?.surfaces()
            if (palette != null && surfaces != null) {
                backgroundValue = surfaces.background()
            } else {
                backgroundValue = null
            }
            val backgroundColor = ColorConversions.toColor(backgroundValue)
            val headerValue: Int?
            val headerSurfaces = palette?.surfaces()
            if (palette != null && headerSurfaces != null) {
                headerValue = headerSurfaces.header()
            } else {
                headerValue = null
            }
            val headerBackground = ColorConversions.toColor(headerValue)
            val cardValue: Int?
            val cardSurfaces = palette?.surfaces()
            if (palette != null && cardSurfaces != null) {
                cardValue = cardSurfaces.card()
            } else {
                cardValue = null
            }
            val cardBackground = ColorConversions.toColor(cardValue)
            val titleValue: Int?
            val titleTexts = palette?.texts()
            if (palette != null && titleTexts != null) {
                titleValue = titleTexts.primary()
            } else {
                titleValue = null
            }
            val titleColor = ColorConversions.toColor(titleValue)
            val secondaryValue: Int?
            val secondaryTexts = palette?.texts()
            if (palette != null && secondaryTexts != null) {
                secondaryValue = secondaryTexts.secondary()
            } else {
                secondaryValue = null
            }
            val secondaryColor = ColorConversions.toColor(secondaryValue)
            val tertiaryValue: Int?
            val tertiaryTexts = palette?.texts()
            if (palette != null && tertiaryTexts != null) {
                tertiaryValue = tertiaryTexts.tertiary()
            } else {
                tertiaryValue = null
            }
            val tertiaryColor = ColorConversions.toColor(tertiaryValue)
            val lineValue: Int?
            val lines = palette?.lineColors()
            if (palette != null && lines != null) {
                lineValue = lines.b()
            } else {
                lineValue = null
            }
            val lineColor = ColorConversions.toColor(lineValue)
            val buttonValue: Int?
            val buttonTexts = palette?.texts()
            if (palette != null && buttonTexts != null) {
                buttonValue = buttonTexts.button()
            } else {
                buttonValue = null
            }
            val buttonColor = ColorConversions.toColor(buttonValue)
            val detailValue: Int?
            val detailTexts = palette?.texts()
            if (palette != null && detailTexts != null) {
                detailValue = detailTexts.detail()
            } else {
                detailValue = null
            }
            val detailColor = ColorConversions.toColor(detailValue)
            val keyValue: Int?
            val keyTexts = palette?.texts()
            if (palette != null && keyTexts != null) {
                keyValue = keyTexts.key()
            } else {
                keyValue = null
            }
            val keyColor = ColorConversions.toColor(keyValue)
            val accentValue: Int?
            val accents = palette?.accents()
            if (palette != null && accents != null) {
                val accent: Int
                when (accents.kind) {
                    0 -> accent = accents.color
                    else -> accent = accents.color
                }
                accentValue = accent
            } else {
                accentValue = null
            }
            val accentColor = ColorConversions.toColor(accentValue)
            // The first pass finds Slots.empty and stores a new IntStateHolder(0). Later passes
            // get the same holder back, so its value survives recomposition.
            var stateValue = impl.rememberedValue()
            val empty = Slots.empty
            if (stateValue === empty) {
                stateValue = IntStateHolder(0)
                impl.updateRememberedValue(stateValue)
            }
            val refreshState = stateValue as IntStateHolder
            // changedInt compares the holder's current value with the value recorded on the
            // previous pass. A different value forces the snapshot below to be rebuilt.
            val refreshChanged = impl.changedInt(refreshState.intValue())
            var snapshotValue = impl.rememberedValue()
            // The snapshot is rebuilt on the first pass or when the refresh value changes.
            // Otherwise the remembered map is reused, so events added to Tracking.history in
            // between do not show until the refresh value changes.
            if (refreshChanged || snapshotValue === empty) {
                val history: LinkedHashMap<*, *> = Tracking.history
                // The copy is a LinkedHashMap, so trackers keep the iteration order of
                // Tracking.history. It is pre-sized from the history's size to avoid rehashing.
                val snapshot: MutableMap<Any?, Any?> = LinkedHashMap(MapBuilders.mapCapacity(history.size))
                for (entry in history.entries) {
                    val key = entry.key
                    val list = entry.value as List<*>
                    // Copy each tracker's list under its lock so the UI reads a stable snapshot.
                    val copy = synchronized(list) {
                        IterableUtils.copyToList(list as Iterable<*>)
                    }
                    snapshot.put(key, copy)
                }
                impl.updateRememberedValue(snapshot)
                snapshotValue = snapshot
            }
            val map = snapshotValue as Map<*, *>
            var eventCount = 0
            // Only items that are TrackedEvent are counted. For example, {A: [e1, e2], B:
            // [marker]} gives eventCount = 2.
            for (list in map.values) {
                val entries = list as Iterable<*>
                var count: Int
                if (entries is Collection<*> && entries.isEmpty()) {
                    count = 0
                } else {
                    count = 0
                    for (entry in entries) {
                        if (entry is TrackedEvent && ++count < 0) {
                            com.bumptech.glide.d_2.O()
                            throw NullPointerException()
                        }
                    }
                }
                eventCount += count
            }
            // The list is shown once any tracker holds an entry, even if none is a tracked event.
            var hasEntries = false
            // For example, {A: [marker]} gives eventCount = 0, but the non-empty list still sets
            // hasEntries to true. An empty map, or one with only empty lists, leaves it false.
            if (eventCount <= 0) {
                val lists: Iterable<*> = map.values
                if (lists !is Collection<*> || !lists.isEmpty()) {
                    for (list in lists) {
                        if (!(list as Collection<*>).isEmpty()) {
                            hasEntries = true
                            break
                        }
                    }
                }
            } else {
                hasEntries = true
            }
            val base = BaseModifier.empty
            val fill = Sizes.fill
            val rectangle = Paints.rectangle
            // The root column fills the screen and paints the theme background behind everything.
            val rootModifier = Backgrounds.background(fill, backgroundColor, rectangle)
            val columnArrangement = Arrangements.columnTop
            val columnAlignment = Alignments.columnAlignment
            val rootPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, impl, 0)
            val rootHash = impl.compoundKey.hashCode()
            val rootLocals = impl.currentLocals()
            val rootMaterialized = ModifierMaterializer.materialize(impl, rootModifier)
            val factory = NodeOps.factory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val policySetter = NodeOps.policySetter
            Updaters.set(impl, rootPolicy, policySetter)
            val localsSetter = NodeOps.localsSetter
            Updaters.set(impl, rootLocals, localsSetter)
            val hashSetter = NodeOps.hashSetter
            Updaters.setHash(impl, rootHash, hashSetter)
            val attachBlock = NodeOps.attachBlock
            Updaters.attach(impl, attachBlock)
            val modifierSetter = NodeOps.modifierSetter
            Updaters.set(impl, rootMaterialized, modifierSetter)
            val rowAlignment = Alignments.rowAlignment
            // The header fills the width, adds insets padding on top of the header background, and
            // then pads its content by 20 horizontally and 16 vertically.
            val headerModifier = LayoutHelpers.insetsPadding(Backgrounds.background(Sizes.fillWidth(base, 1.0f), headerBackground, rectangle))
            val headerPadding = 16f
            val paddedHeader = LayoutHelpers.padding(headerModifier, 20f, headerPadding)
            val headerPolicy = RowPolicies.rowPolicy(Arrangements.rowStart, rowAlignment, impl, 48)
            val headerHash = impl.compoundKey.hashCode()
            val headerLocals = impl.currentLocals()
            val headerMaterialized = ModifierMaterializer.materialize(impl, paddedHeader)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updaters.set(impl, headerPolicy, policySetter)
            Updaters.set(impl, headerLocals, localsSetter)
            InlineHelpers.setHashAndApply(headerHash, impl, hashSetter, impl, attachBlock)
            Updaters.set(impl, headerMaterialized, modifierSetter)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            // The title column takes weight 1, which pushes the clear button to the row's end.
            val titleWeight = WeightModifier(1.0f, true)
            val titlePolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, impl, 0)
            val titleHash = impl.compoundKey.hashCode()
            val titleLocals = impl.currentLocals()
            val titleMaterialized = ModifierMaterializer.materialize(impl, titleWeight)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updaters.set(impl, titlePolicy, policySetter)
            Updaters.set(impl, titleLocals, localsSetter)
            InlineHelpers.setHashAndApply(titleHash, impl, hashSetter, impl, attachBlock)
            Updaters.set(impl, titleMaterialized, modifierSetter)
            TextWidgets.text("Tracking History", null, titleColor, TextUnits.sp(22), Weights.strong, null, 0L, null, 0L, 0, false, 0, 0, null, impl,
                    1597446, 0, 262058)
            if (hasEntries) {
                impl.startReplaceGroup(484659238)
                // Number of trackers holding at least one tracked event.
                var trackerCount: Int
                // Counts trackers whose list holds at least one TrackedEvent. With {A: [e1, e2],
                // B: [marker]}, the summary reads "2 events across 1 trackers". With only markers,
                // it reads "0 events across 0 trackers".
                if (map.isEmpty()) {
                    trackerCount = 0
                } else {
                    trackerCount = 0
                    for (entry in map.entries) {
                        val entries = entry.value as Iterable<*>
                        if (entries is Collection<*> && entries.isEmpty()) {
                            continue
                        }
                        for (item in entries) {
                            if (item is TrackedEvent) {
                                trackerCount++
                                break
                            }
                        }
                    }
                }
                TextWidgets.text("$eventCount events across $trackerCount trackers", null, secondaryColor, TextUnits.sp(12), null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, impl, 24576, 0, 262122)
                impl.end(false)
            } else {
                impl.startReplaceGroup(484950421)
                impl.end(false)
            }
            impl.end(true)
            val sidePadding: Float
            // The clear button is emitted only when hasEntries is true. sidePadding is 16 on both
            // branches and is reused by the list padding below.
            if (hasEntries) {
                impl.startReplaceGroup(1668487934)
                val buttonColors = ButtonColorDefaults.colors(buttonColor, 0L, 0L, impl, 14)
                val verticalPadding = 8f
                val buttonShape = RoundedShapes.rounded(verticalPadding)
                sidePadding = headerPadding
                val contentPadding = Padding(sidePadding, verticalPadding, sidePadding, verticalPadding)
                // The click action is built once from refreshState and remembered, so every pass
                // hands the same instance to the button.
                var onClear = impl.rememberedValue()
                if (onClear === Slots.empty) {
                    onClear = StateAction(refreshState, 19)
                    impl.updateRememberedValue(onClear)
                }
                MaterialWidgets.button(onClear as Action0, null, false, buttonShape, buttonColors, null, contentPadding, null, TrackingScreenContent.clearLabel, impl, 817889286, 358)
                impl.end(false)
            } else {
                sidePadding = headerPadding
                impl.startReplaceGroup(1669067851)
                impl.end(false)
            }
            impl.end(true)
            // With no entries, a box fills the screen and centres a column with a 48sp glyph, a
            // title and a hint line in the secondary and tertiary text colours.
            if (!hasEntries) {
                impl.startReplaceGroup(818537657)
                val emptyBase = BaseModifier.empty
                val boxModifier = Sizes.fill
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.boxAlignment, false)
                val boxHash = impl.compoundKey.hashCode()
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(impl, boxModifier)
                val boxFactory = NodeOps.factory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(boxFactory)
                } else {
                    impl.useNode()
                }
                val boxPolicySetter = NodeOps.policySetter
                Updaters.set(impl, boxPolicy, boxPolicySetter)
                val boxLocalsSetter = NodeOps.localsSetter
                Updaters.set(impl, boxLocals, boxLocalsSetter)
                val boxHashSetter = NodeOps.hashSetter
                Updaters.setHash(impl, boxHash, boxHashSetter)
                val boxAttachBlock = NodeOps.attachBlock
                Updaters.attach(impl, boxAttachBlock)
                val boxModifierSetter = NodeOps.modifierSetter
                Updaters.set(impl, boxMaterialized, boxModifierSetter)
                val centeredAlignment = Alignments.centeredColumnAlignment
                val emptyPolicy = ColumnPolicies.columnPolicy(Arrangements.columnTop, centeredAlignment, impl, 48)
                val emptyHash = impl.compoundKey.hashCode()
                val emptyLocals = impl.currentLocals()
                val emptyMaterialized = ModifierMaterializer.materialize(impl, emptyBase)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(boxFactory)
                } else {
                    impl.useNode()
                }
                Updaters.set(impl, emptyPolicy, boxPolicySetter)
                Updaters.set(impl, emptyLocals, boxLocalsSetter)
                InlineHelpers.setHashAndApply(emptyHash, impl, boxHashSetter, impl, boxAttachBlock)
                Updaters.set(impl, emptyMaterialized, boxModifierSetter)
                TextWidgets.text("\ud83d\udce1", null, 0L, TextUnits.sp(48), null, null, 0L, null, 0L, 0, false, 0, 0, null, impl,
                        24582, 0, 262126)
                LayoutHelpers.spacer(impl, Sizes.height(emptyBase, 12f))
                TextWidgets.text("No tracking events yet", null, secondaryColor, TextUnits.sp(16), Weights.emphasized, null, 0L, null, 0L, 0, false, 0, 0,
                        null, impl, 1597446, 0, 262058)
                TextWidgets.text("Events will appear here as they fire", null, tertiaryColor, TextUnits.sp(13), null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, impl, 24582, 0, 262122)
                // Closes, in order, the centred column, the box and the empty-state replace group.
                impl.end(true)
                impl.end(true)
                impl.end(false)
            } else {
                impl.startReplaceGroup(819452188)
                // The list's content padding is 16 at the left, right and bottom, and 12 at the
                // top.
                val listPadding = Padding(sidePadding, 12f, sidePadding, sidePadding)
                val listModifier = Sizes.fill
                // The list content is rebuilt whenever the snapshot map or any of the seven
                // colours it receives changes. Otherwise the remembered instance is passed back
                // unchanged.
                val contentChanged = impl.changed(map) or impl.changedLong(keyColor) or impl.changedLong(secondaryColor) or impl.changedLong(accentColor) or impl.changedLong(cardBackground) or impl.changedLong(titleColor) or impl.changedLong(detailColor) or
                        impl.changedLong(lineColor)
                var content = impl.rememberedValue()
                if (contentChanged || content === Slots.empty) {
                    content = TrackingListContent(map, keyColor, secondaryColor, accentColor, cardBackground, titleColor, detailColor, lineColor)
                    impl.updateRememberedValue(content)
                }
                // The remembered content is handed to the lazy column as its item-building
                // function, and the column fills the remaining space under the header.
                LazyLists.lazyColumn(listModifier, null, listPadding, null, null, null, false, null, content as Function1<*, *>, impl, 6, 506)
                impl.end(false)
            }
            // Closes the root column opened before the header.
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // The restart block stores only the changed flags, because the screen has no other
            // arguments to replay.
            scope.block = RestartBlock(changed, 3)
        }
    }
}
