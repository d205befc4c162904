/*
 * Holds one suspend effect selected by mode, with five untyped slots that are cast only when used.
 * Mode 0 handles a finished transition: it passes each visible entry to the navigator and removes
 * every z-index key other than the target entry's f. Mode 1 routes UiEvent values to callbacks or
 * state holders. Any other mode routes ActionEvent values to a callback or to coroutines launched
 * in a stored scope.
 */
package app.navigation.compose

import app.ui.ka_2
import actions.ActionCoroutine
import actions.ActionEvent
import actions.CallbackActionEvent
import actions.LaunchActionEvent
import actions.LaunchAndNotifyActionEvent
import app.coroutines2.z0_2
import app.coroutines2.z2_2
import app.dispatch3.NavBackStackEntry
import app.dispatch3.b0_2
import app.dispatch3.o0_2
import autocharge2.PrimaryCallbackEvent
import autocharge2.PrimaryStateEvent
import autocharge2.SecondaryCallbackEvent
import autocharge2.SecondaryStateEvent
import autocharge2.TriggerEvent
import autocharge2.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o1.d0_2
import app.support2.r1_2

class NavHostEffectLambda private constructor(
    private val mode: Int,
    private val transition: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (Any?) -> Unit {

    constructor(first: Function<*>, second: Any?, third: Function<*>, fourth: Any?, fifth: z0_2<*>, mode: Int) :
        this(mode, null, first, second, third, fourth, fifth)

    /**
     * The mode-0 constructor, whose arguments fill first to fifth in order.
     */
    constructor(
        transition: r1_2<*>,
        controller: b0_2,
        entry: NavBackStackEntry,
        zIndices: d0_2<String>,
        visibleEntries: z2_2<List<NavBackStackEntry>>,
        navigator: i_2,
    ) : this(0, transition, controller, entry, zIndices, visibleEntries, navigator)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val transition = transition as r1_2<*>
                val controller = first as b0_2
                val entry = second as NavBackStackEntry
                val zIndices = third as d0_2<*>
                val visibleEntries = fourth as z2_2<*>
                val targetState = transition.d
                // Work happens only when transition.a.m() equals the target value and either
                // controller.b.j() is null or the target is this instance's own entry.
                if (transition.a.m() == targetState.value &&
                    (controller.b.j() == null || targetState.value == entry)
                ) {
                    val navigator: o0_2<*> = fifth as i_2
                    for (visibleEntry in visibleEntries.value as List<*>) {
                        navigator.b().c(visibleEntry as NavBackStackEntry)
                    }
                    // Drops every z-index whose key is not the target entry's id. Metadata bytes below 0x80
                    // mark full slots; a removed slot is marked 0xFE in the slot and in its mirrored copy.
                    val highBits = -0x7f7f7f7f7f7f7f80L
                    val metadata = zIndices.a
                    // Groups occupy words 0 to size minus 2, so a metadata array shorter than two
                    // words leaves nothing to scan.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A byte contributes its top bit only if that bit is set and its
                            // lowest bit is clear, so the test equals highBits, and the group is
                            // skipped, only when no byte marks a full slot. For example, a word of
                            // eight 0x80 bytes is skipped.
                            if (((word.inv() shl 7) and word and highBits) != highBits) {
                                // The last group scans 7 slots and the others scan 8. When group
                                // equals lastIndex, (0).inv() is -1 and ushr 31 gives 1; for
                                // smaller groups the inverted difference is non-negative and gives
                                // 0.
                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = zIndices.b[index] as String?
                                        if (key != (targetState.value as NavBackStackEntry).f) {
                                            zIndices.e--
                                            val slotMetadata = zIndices.a
                                            val capacity = zIndices.d
                                            val wordIndex = index shr 3
                                            val shift = (index and 7) shl 3
                                            // Replaces the slot's byte with 0xFE; for index 10 the
                                            // byte is in word 1 at shift 16.
                                            val updated = (slotMetadata[wordIndex] and (255L shl shift).inv()) or
                                                (254L shl shift)
                                            slotMetadata[wordIndex] = updated
                                            // Writes the same word into the mirrored position.
                                            // With capacity 7 and index 2 this is ((2 - 7) and 7)
                                            // + 7 = 10, which shifted right by 3 gives word 1.
                                            slotMetadata[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updated
                                            zIndices.b[index] = null
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    return
                                }
                            }
                            // Also ends the scan when the last group was skipped by the full-slot
                            // test.
                            if (group == lastIndex) {
                                return
                            }
                            group++
                        }
                    }
                }
            }
            1 -> {
                when (val event = value as UiEvent) {
                    is TriggerEvent -> (first as () -> Any?)()
                    is PrimaryCallbackEvent -> (second as (Any?) -> Any?)(event.payload)
                    is SecondaryCallbackEvent -> (third as (Any?) -> Any?)(event.payload)
                    is PrimaryStateEvent -> (fourth as z0_2<Any?>).value = event.payload
                    is SecondaryStateEvent -> (fifth as z0_2<Any?>).value = event.payload
                }
            }
            else -> {
                val state = fifth as z0_2<*>
                val holder = fourth as ka_2
                // fourth and fifth are cast before the match, so they must be a ka_2 and a z0_2
                // even for a CallbackActionEvent. The notify variant launches with flag 1 and then
                // calls third at once, without waiting for the launched coroutine.
                when (val action = value as ActionEvent) {
                    is CallbackActionEvent -> (first as (Any?) -> Any?)(action.payload)
                    is LaunchActionEvent ->
                        (second as CoroutineScope).launch(block = ActionCoroutine(holder, state, null, 0))
                    is LaunchAndNotifyActionEvent -> {
                        (second as CoroutineScope).launch(block = ActionCoroutine(holder, state, null, 1))
                        (third as () -> Any?)()
                    }
                }
            }
        }
    }
}
