/*
 * Bundles thirty two-argument function bodies behind one Function2 implementation, and invoke
 * picks one of them by kind. Each body casts the receiver and the call arguments to fixed types,
 * so pairing a kind with a receiver or argument of the wrong type fails at call time. The bodies
 * share no state with one another, and anything they change belongs to the receiver or the
 * arguments. Many bodies share one pattern on their s_2 argument. A call to composer.O on the
 * changed bits decides between emitting content and calling composer.R. Objects are rebuilt only
 * when composer.L returns the m_2.a object or composer.h reports a change.
 */
package app.compose.screens

import app.ui.a6_2
import app.ui.ac_2
import app.ui.ka_2
import app.ui.la_2
import app.ui.m5
import app.ui.w6_2
import android.graphics.RectF
import android.text.SpannableString
import androidx.lifecycle.d0_2
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.autocharge.AutoChargeActivationActivity
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity
import app.charging2.u0_2
import app.coroutines2.c2_2
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.coroutines2.u1_2
import app.coroutines2.w1_2
import app.coroutines2.z1_2
import app.dispatch3.o0_2
import app.finder.j0_2
import app.dispatch6.e1_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt
import o1.k0_2
import q3.y_2
import predicate.util.o_2
import app.layout2.j2_2
import app.layout2.q_2
import app.layout2.u_2
import z3.z_2

// Holds many two-argument lambdas in one class; [kind] selects the body that runs.
class SwitchLambda(
    val receiver: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Takes a middle Int and discards it, so SwitchLambda(r, n, k) behaves the same as
     * SwitchLambda(r, k) for any n.
     */
    constructor(
        receiver: Any?,
        @Suppress("UNUSED_PARAMETER") unused: Int,
        kind: Int,
    ) : this(receiver, kind)

    /**
     * Returns whatever the chosen body returns, and bodies declared Unit yield Unit. Each body
     * gets only the arguments handed to it here: kinds 8 and 19 ignore p1, kind 1 ignores both,
     * and kinds 2, 6, 7, 9, 10, 12, 15, 18, 20, 22, 26, 28 and 29 ignore p2.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // No kind is rejected: 29, negative numbers and anything above 29 all run dispatch29,
        // which casts p1 to s_2.
        return when (kind) {
            0 -> dispatch0(receiver, p1, p2)
            1 -> dispatch1(receiver)
            2 -> dispatch2(receiver, p1)
            3 -> dispatch3(receiver, p1, p2)
            4 -> dispatch4(receiver, p1, p2)
            5 -> dispatch5(receiver, p1, p2)
            6 -> dispatch6(receiver, p1)
            7 -> dispatch7(receiver, p1)
            8 -> dispatch8(receiver, p2)
            9 -> dispatch9(receiver, p1)
            10 -> dispatch10(receiver, p1)
            11 -> dispatch11(receiver, p1, p2)
            12 -> dispatch12(receiver, p1)
            13 -> dispatch13(receiver, p1, p2)
            14 -> dispatch14(receiver, p1, p2)
            15 -> dispatch15(receiver, p1)
            16 -> dispatch16(receiver, p1, p2)
            17 -> dispatch17(receiver, p1, p2)
            18 -> dispatch18(receiver, p1)
            19 -> dispatch19(receiver, p2)
            20 -> dispatch20(receiver, p1)
            21 -> dispatch21(receiver, p1, p2)
            22 -> dispatch22(receiver, p1)
            23 -> dispatch23(receiver, p1, p2)
            24 -> dispatch24(receiver, p1, p2)
            25 -> dispatch25(receiver, p1, p2)
            26 -> dispatch26(receiver, p1)
            27 -> dispatch27(receiver, p1, p2)
            28 -> dispatch28(receiver, p1)
            else -> dispatch29(receiver, p1)
        }
    }

    /**
     * These bodies keep no fields of their own. A cast to a non-null type throws
     * NullPointerException on null and ClassCastException on a value of another type, so a bad
     * receiver fails at the cast and not further in.
     */
    private companion object {
        private fun dispatch0(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            // Tags are matched exactly and case-sensitively, so a tag such as "Email" or "sms"
            // emits nothing. tryEmit never suspends and its Boolean result is not read, so an
            // event the flow cannot take at that moment is not retried.
            val navigator = receiver as ka.f_2
            val tag = p1 as String
            val text = p2 as String
            if (tag == "email") {
                (navigator.c as MutableSharedFlow<Any?>).tryEmit(ks.k_2(text))
            } else if (tag == "phone") {
                (navigator.c as MutableSharedFlow<Any?>).tryEmit(ks.c_2(text))
            }
        }

        /**
         * Returns the receiver itself after the cast and ignores p1 and p2.
         */
        private fun dispatch1(
            receiver: Any?,
        ): Any? {
            return receiver as r1.c1_2
        }

        private fun dispatch2(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            // Kinds 6, 7, 12, 18, 20, 22, 26 and 28 have the same shape: the receiver and p1 are
            // cast and forwarded together with t_2.D(1), and nothing is returned.
            val content = receiver as w6_2
            content.a(p1 as n_2, t_2.D(1))
        }

        private fun dispatch3(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Any? {
            // Builds a map from la_2 states to offsets and picks the state to settle on. With
            // fullHeight 1000, sheet height 700 and sheetState.a false, the map is Hidden 1000,
            // PartiallyExpanded 500, Expanded 300. With height 400, only Hidden 1000 and Expanded
            // 600 exist, because 400 is not above 500. With height 1200, Expanded is clamped to 0.
            val sheetState = receiver as ka_2
            val sheetSize = p1 as q5.l_2
            val fullHeight = q5.a_2.g((p2 as q5.a_2).a).toFloat()
            // LinkedHashMap keeps insertion order, so entries come out as Hidden, then
            // PartiallyExpanded, then Expanded when each is present.
            val anchors = LinkedHashMap<la_2, Float>()
            anchors[la_2.Hidden] = fullHeight
            // The lower 32 bits of the packed size hold the sheet height.
            if ((sheetSize.a and 0xffffffffL).toInt() > fullHeight / 2 && !sheetState.a) {
                // The half-height anchor is left out whenever sheetState.a is true, even if the
                // sheet is taller than half of fullHeight.
                anchors[la_2.PartiallyExpanded] = fullHeight / 2.0f
            }
            val height = (sheetSize.a and 0xffffffffL).toInt()
            // A height of zero adds no Expanded anchor. Math.max keeps the offset from going below
            // 0 when the sheet is taller than fullHeight.
            if (height != 0) {
                anchors[la_2.Expanded] = Math.max(0.0f, fullHeight - height)
            }
            val draggableAnchors = b3.a1_2(anchors)
            // The current value is kept when its anchor exists. Otherwise PartiallyExpanded falls
            // back to Expanded and then Hidden, and Expanded falls back to Hidden. Hidden is
            // always in the map, so the target always names a key present in anchors.
            val target =
                when (sheetState.e.f.value as la_2) {
                    la_2.Hidden -> la_2.Hidden
                    la_2.PartiallyExpanded ->
                        when {
                            anchors.containsKey(la_2.PartiallyExpanded) -> la_2.PartiallyExpanded
                            anchors.containsKey(la_2.Expanded) -> la_2.Expanded
                            else -> la_2.Hidden
                        }
                    la_2.Expanded -> if (anchors.containsKey(la_2.Expanded)) la_2.Expanded else la_2.Hidden
                }
            return Pair(draggableAnchors, target)
        }

        private fun dispatch4(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Any? {
            // Finds the first delimiter at or after startIndex with case-sensitive matching and
            // reports it as Pair(position, 1), where 1 is the length of a one-character match.
            // With delimiters ',' and ';', text "a,b;c" and start 2, the result is Pair(3, 1).
            // From start 4 there is no match, so the result is null.
            val delimiters = receiver as CharArray
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            val index = sequence.indexOfAny(delimiters, startIndex, false)
            return if (index < 0) null else Pair(index, 1)
        }

        private fun dispatch5(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val activity = receiver as AutoChargeActivationActivity
            val composer = p1 as s_2
            val changed = p2 as Int
            // For changed 2, composer.O gets 0 and false; for changed 3 it gets 1 and true; for
            // changed 0 it gets 0 and true. When O returns false, only composer.R runs.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                var remembered = composer.L()
                val empty = m_2.a
                // The ac_2 instance is made and handed to composer.j0 only when composer.L returns
                // the m_2.a object, compared by identity; on later passes the returned instance is
                // reused.
                if (remembered === empty) {
                    remembered = ac_2()
                    composer.j0(remembered)
                }
                val snackbarHostState = remembered as ac_2
                val modifier = o_2.a
                val fillModifier = z1.f_2.H(modifier)
                val measurePolicy = q_2.d(s3.c_2.a, false)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materializedModifier = s3.a_2.c(composer, fillModifier)
                val nodeFactory = s4.g_2.b
                // composer.c0 comes first here and composer.p(true) closes the branch. composer.S
                // chooses between composer.k with the node factory and composer.m0. The five t_2
                // calls then pass the measure policy, local map, hash and materialized modifier
                // with their s4.g_2 keys, in this order.
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                t_2.z(composer, measurePolicy, s4.g_2.f)
                t_2.z(composer, localMap, s4.g_2.e)
                t_2.p(composer, compositeKeyHash, s4.g_2.g)
                t_2.v(composer, s4.g_2.h)
                t_2.z(composer, materializedModifier, s4.g_2.d)
                val boxScope = u_2.a
                // Y(-483167186) here and composer.p(false) after m1.a_2.c enclose the navigation
                // calls. Moving only one of the two changes which calls fall between them.
                composer.Y(-483167186)
                // The navController returned here is shared by NavigationEffects and m1.a_2.c, so
                // both act on one controller.
                val navController = b0.c_2.J(arrayOf<o0_2>(), composer)
                app.navigation.compose.NavigationEffects(activity.lifecycleOwnerNavigator, navController, activity)
                val navigator = activity.lifecycleOwnerNavigator
                val first = activity.Y
                val second = activity.Z
                val third = activity.j0
                val activityChanged = composer.h(activity)
                var onClose = composer.L()
                // onClose is rebuilt with m5(activity, 21) when composer.h reports the activity as
                // changed or composer.L returns m_2.a. Otherwise the earlier lambda is reused, so
                // it keeps the activity it was built with.
                if (activityChanged || onClose === empty) {
                    onClose = m5(activity, 21)
                    composer.j0(onClose)
                }
                m1.a_2.c(navController, navigator, first, second, third, onClose as Function0<Unit>, composer, 0)
                composer.p(false)
                // The value read by composer.j for v7.d_2.a_3 is cast to d0_2, which throws if the
                // provided value has another type.
                p10.i_2.c(snackbarHostState, activity.hinterEventQueue, composer.j(v7.d_2.a_3) as d0_2, composer, 6)
                p10.r_2.k(j2_2.d(boxScope.a(modifier, s3.c_2.b), 1.0f), snackbarHostState, composer, 48)
                composer.p(true)
            } else {
                composer.R()
            }
        }

        private fun dispatch6(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            d50.n_2.v(receiver as u0_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch7(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            gu.b_2.w(receiver as ct.s0_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch8(
            receiver: Any?,
            p2: Any?,
        ): Unit {
            // Only p2 is read. The three type tests are separate ifs, so an object matching more
            // than one type runs each matching branch in the order shown. A null or unmatched p2
            // does nothing.
            val holder = receiver as l3.j
            if (p2 is d3.j) {
                var observers = holder.h
                // The k0_2 on holder.h is created on the first d3.j and stored back, so later
                // calls add to the same collection.
                if (observers == null) {
                    observers = k0_2()
                    holder.h = observers
                }
                observers.j(p2)
                holder.f.b(p2)
            }
            if (p2 is c2_2) {
                holder.e(p2)
            }
            if (p2 is u1_2) {
                p2.e()
            }
        }

        private fun dispatch9(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            // Records changed objects as invalidations in recomposer.h and resumes the
            // continuation that recomposer.y returns. Nothing is recorded or resumed while
            // recomposer.u holds a w1_2 ordered before Idle.
            val recomposer = receiver as z1_2
            val changed = p1 as Set<*>
            var continuation: CancellableContinuation<Unit>? = null
            // The state read, the adds to recomposer.h and the call to recomposer.y all happen
            // while holding the lock on recomposer.c, so other code locking that object cannot
            // interleave with them.
            synchronized(recomposer.c) {
                if ((recomposer.u.value as w1_2).compareTo(w1_2.Idle) >= 0) {
                    val invalidations = recomposer.h
                    // An f3.h_2 is walked through its backing arrays instead of its Iterator, and
                    // any other Set is iterated normally. Both paths filter the same way: a y_2
                    // element is added only when f(1) is true, and any other element, null
                    // included, is always added.
                    if (changed is f3.h_2) {
                        val scatterSet = changed.a
                        val elements = scatterSet.b
                        val metadata = scatterSet.a
                        // A metadata array with fewer than two entries gives a negative lastIndex,
                        // and the walk is skipped.
                        val lastIndex = metadata.size - 2
                        // Walks the scatter set's metadata groups; a byte below 0x80 marks a full slot.
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                // A group that fails this test holds no full slot and is passed
                                // over without reading its eight bytes.
                                if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                    // slotCount is 8 for every group before lastIndex and 7 for
                                    // the last group. With lastIndex 2, group 0 gives (-2).inv() =
                                    // 1 and 1 ushr 31 = 0, so 8 slots. Group 2 gives (0).inv() =
                                    // -1 and -1 ushr 31 = 1, so 7 slots.
                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((slots and 0xffL) < 128L) {
                                            // Each group covers eight elements, so group 1, slot 3
                                            // reads elements[11].
                                            val element = elements[(group shl 3) + slot]
                                            if (element !is y_2 || element.f(1)) {
                                                invalidations.a(element)
                                            }
                                        }
                                        // Shifting right by 8 moves the next slot's byte into the
                                        // low bits tested above.
                                        slots = slots shr 8
                                    }
                                    // Only the last group has fewer than 8 slots, so the walk ends
                                    // after it.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                    } else {
                        for (element in changed) {
                            if (element is y_2 && !element.f(1)) {
                                continue
                            }
                            invalidations.a(element)
                        }
                    }
                    // recomposer.y is called only after the state check passes. A null result
                    // means nothing is resumed below.
                    continuation = recomposer.y()
                }
            }
            // Resuming happens after the synchronized block exits, so work started by the resume
            // does not run while recomposer.c is held.
            continuation?.resumeWith(Result.success(Unit))
        }

        private fun dispatch10(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            // Sends the whole changed set to the channel at most once, as soon as one element
            // passes the filter. Here a y_2 element must pass f(4), where dispatch9 tests f(1).
            // trySend does not suspend and its result is not read, so a full or closed channel
            // leaves the set unsent.
            val textPreviewCacheChannel = receiver as Channel<Any?>
            val changed = p1 as Set<*>
            if (changed is f3.h_2) {
                val scatterSet = changed.a
                val elements = scatterSet.b
                val metadata = scatterSet.a
                // Uses the same group and slot walk as dispatch9, but the return inside the loop
                // stops the walk after the first send.
                val lastIndex = metadata.size - 2
                // Walks the scatter set's metadata groups; a byte below 0x80 marks a full slot.
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val element = elements[(group shl 3) + slot]
                                    if (element !is y_2 || element.f(4)) {
                                        textPreviewCacheChannel.trySend(changed)
                                        return
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // The f3.h_2 path ends here whether or not anything was sent, so the plain-Set
                // loop below never receives an f3.h_2.
                return
            }
            // An empty set sends nothing and returns before the loop.
            if (changed.isEmpty()) {
                return
            }
            for (element in changed) {
                if (element is y_2 && !element.f(4)) {
                    continue
                }
                textPreviewCacheChannel.trySend(changed)
                return
            }
        }

        private fun dispatch11(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Any? {
            // Both RectF values pass through z_2.E first. When comparison.a is 20 the result is
            // rect.g(rect2). Any other value, 0 included, gives rect2.a(rect.b()), so the two
            // rectangles swap roles between the branches.
            val comparison = receiver as com.google.firebase.appcheck.playintegrity.internal.c_2
            val rectF = p1 as RectF
            val rectF2 = p2 as RectF
            val rect = z_2.E(rectF)
            val rect2 = z_2.E(rectF2)
            return when (comparison.a) {
                20 -> rect.g(rect2)
                else -> rect2.a(rect.b())
            }
        }

        private fun dispatch12(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            z9.u_2.c(receiver as e8.o_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch13(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val model = receiver as eo.a_2
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // A navController is obtained on each emitting pass and captured with model in
                // ContentSwitchLambda(22, ...) before being passed on.
                val navController = b0.c_2.J(arrayOf<o0_2>(), composer)
                ns.d_2.a(null, l3.e_2.c(1280380723, ContentSwitchLambda(22, model, navController), composer), composer, 48)
            } else {
                composer.R()
            }
        }

        private fun dispatch14(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val viewModel = receiver as OperatorFilterViewModel
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier =
                    z1.f_2.F(
                        o_2.a,
                        0.0f,
                        0.0f,
                        ow.c_2.r(composer, R.dimen.margin_medium),
                        0.0f,
                        11,
                    )
                composer.Y(-2015380594)
                // Labels follow the order of ew.c_2.entries, so index i of labels belongs to entry
                // i. The Y call before and the p(false) call after keep this mapping step between
                // them.
                val entries = ew.c_2.entries
                val labels = entries.map { oy.b_2.y(composer, it.labelRes) }
                composer.p(false)
                // The two action keys are passed in this order: activate-all first, then
                // deselect-all.
                val list =
                    com.bumptech.glide.d_2.F(
                        arrayOf(
                            "operator.action_sheet.action.activate_all",
                            "operator.action_sheet.action.deselect_all",
                        ),
                    )
                val viewModelChanged = composer.h(viewModel)
                var onSelect = composer.L()
                // onSelect is rebuilt with d20.f_2(viewModel, 12) only when composer.h reports
                // viewModel as changed or composer.L returns m_2.a.
                if (viewModelChanged || onSelect === m_2.a) {
                    onSelect = d20.f_2(viewModel, 12)
                    composer.j0(onSelect)
                }
                k9.a_2.l(modifier, null, 0L, 0L, labels, onSelect as Function1<Any?, Unit>, list, composer, 1572864)
            } else {
                composer.R()
            }
        }

        private fun dispatch15(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            val state = receiver as f10.q_2
            // Writes p1 straight into state.m.value with no range check. A p1 that is not a Float
            // throws before the write.
            state.m.value = p1 as Float
        }

        private fun dispatch16(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val item = receiver as xw.a_2
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // default_margin_small is applied twice through nested z1.f_2.D calls, and then
                // the item fields d, b, c and e are passed in that order.
                com.bumptech.glide.d_2.i(
                    z1.f_2.D(
                        z1.f_2.D(
                            o_2.a,
                            ow.c_2.r(composer, R.dimen.default_margin_small),
                            0.0f,
                            2,
                        ),
                        0.0f,
                        ow.c_2.r(composer, R.dimen.default_margin_small),
                        1,
                    ),
                    item.d,
                    item.b,
                    item.c,
                    item.e,
                    null,
                    null,
                    composer,
                    0,
                    96,
                )
            } else {
                composer.R()
            }
        }

        private fun dispatch17(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            // Builds three callbacks from the fragment and its t() result, then passes them with
            // t().M0 to a.b_2.d. Each callback is rebuilt only when composer.h reports its own
            // target as changed or composer.L returns m_2.a. A new fragment whose t() returns the
            // same object therefore rebuilds only the first callback.
            val fragment = receiver as j0_2
            val composer = p1 as s_2
            val changed = p2 as Int
            val empty = m_2.a
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val fragmentChanged = composer.h(fragment)
                var onNavigate = composer.L()
                if (fragmentChanged || onNavigate === empty) {
                    // The JVM descriptors of the three bound methods show that the first takes
                    // nothing and returns nothing, the second takes one argument, and the third
                    // returns a Job. The leading 0, 1 and 0 line up with the Function0, Function1
                    // and Function0 casts at the call below.
                    val reference =
                        fp.c_2(
                            0,
                            fragment,
                            j0_2::class.java,
                            "navigateToDatabankFragment",
                            "navigateToDatabankFragment()V",
                            0,
                            20,
                        )
                    composer.j0(reference)
                    onNavigate = reference
                }
                // fragment.t() is called three times in this branch rather than read once into a
                // local.
                val paymentReminder = fragment.t().M0
                val finderViewModel = fragment.t()
                val finderViewModelChanged = composer.h(finderViewModel)
                var onShowReminder = composer.L()
                if (finderViewModelChanged || onShowReminder === empty) {
                    val reference =
                        d40.r_2(
                            1,
                            finderViewModel,
                            FinderViewModel::class.java,
                            "showPaymentReminderBottomSheet",
                            "showPaymentReminderBottomSheet(Lcom/bravara/lib/domain/profiles/model/PaymentReminder;)V",
                            0,
                            24,
                        )
                    composer.j0(reference)
                    onShowReminder = reference
                }
                val finderViewModel2 = fragment.t()
                val finderViewModel2Changed = composer.h(finderViewModel2)
                var onNoticeShown = composer.L()
                if (finderViewModel2Changed || onNoticeShown === empty) {
                    val reference =
                        ap.b_2(
                            0,
                            finderViewModel2,
                            FinderViewModel::class.java,
                            "markPaymentMethodNoticeAsShown",
                            "markPaymentMethodNoticeAsShown()Lkotlinx/coroutines/Job;",
                            8,
                            14,
                        )
                    composer.j0(reference)
                    onNoticeShown = reference
                }
                a.b_2.d(
                    paymentReminder,
                    onNavigate as Function0<Unit>,
                    onShowReminder as Function1<Any?, Unit>,
                    onNoticeShown as Function0<Unit>,
                    composer,
                    0,
                )
            } else {
                composer.R()
            }
        }

        private fun dispatch18(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            i2.s0_2.j(receiver as t2.s0_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch19(
            receiver: Any?,
            p2: Any?,
        ): Unit {
            val manager = receiver as e1_2
            // Only p2 is read: its field a goes to manager.d, and p1 is ignored.
            manager.d((p2 as y3.a_2).a)
        }

        private fun dispatch20(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            val content = receiver as i2.w1_2
            content.a(p1 as n_2, t_2.D(1))
        }

        private fun dispatch21(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val holder = receiver as com.bumptech.glide.d_2
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier = j2_2.m(o_2.a, ow.c_2.r(composer, R.dimen.margin_medium_large))
                // holder is cast to d_2 and then to ir.a_2, so the receiver must have both types
                // for this branch to run.
                val icon = holder as ir.a_2
                val painter = ow.b_2.r(icon.f, composer, 0)
                val tint = icon.h
                val color: Long
                // With no tint, color comes from yb.b_2.e0 applied to the palette value.
                // colorValue stays null when the theme read through ns.d_2.e, or its c() result,
                // is null, and e0 then receives null. Each branch opens Y with its own key and
                // closes with p(false), so both paths make one call of each.
                if (tint == null) {
                    composer.Y(-1707791890)
                    var colorValue: Int? = null
                    val theme = composer.j(ns.d_2.e) as gz.g_2?
                    if (theme != null) {
                        val palette = theme.c()
                        if (palette != null) {
                            colorValue = palette.c()
                        }
                    }
                    color = yb.b_2.e0(colorValue)
                    composer.p(false)
                } else {
                    composer.Y(-1707794122)
                    composer.p(false)
                    color = tint.a
                }
                a6_2.a(painter, null, modifier, color, composer, e4.c_2.`$stable` or 0x30, 0)
            } else {
                composer.R()
            }
        }

        private fun dispatch22(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            jr.j.f(receiver as a3.a1_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch23(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val activity = receiver as QRScannerActivity
            val response = p1 as el.k_2?
            val qrCode = p2 as String
            // The previous dialog in k0 is dismissed on every call, even when response is null; a
            // null response stops right after this.
            activity.k0?.dismissAllowingStateLoss()
            if (response != null) {
                val tracker = arrayOf(xh.h_2.ADJUST)[0]
                // The event is sent once per non-null response, before the check on activity.j0,
                // so it is sent even when no dialog is prepared.
                tracker.service.b(null, "ADJUST_EVENT_TOKEN")
                xh.m_2.c("ADJUST_EVENT_TOKEN", tracker, null)
                // A dialog is prepared only when activity.j0 is null. If j0 already holds one,
                // nothing further happens.
                if (activity.j0 == null) {
                    val applicationContext = activity.applicationContext
                    val listener = ge.k_2(activity, response)
                    var dialog: xq.n_2? = null
                    val chargingFlag = response.i
                    // i true builds no dialog. i false with g and f both false builds the
                    // one-button not-possible dialog. Any other mix, including i null or g or f
                    // being null or true, builds the two-button possible dialog. For example, i
                    // null, g false and f false gives the possible dialog.
                    if (chargingFlag != true) {
                        if (chargingFlag == false && response.g == false && response.f == false) {
                            val type = xq.l_2.DECISION
                            val cancellable = type.isCancellable
                            dialog = xq.n_2()
                            dialog.b = cancellable
                            val config = xq.j(type)
                            config.g = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_not_possible_title)
                            val message = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_not_possible_message)
                            config.c = SpannableString(message)
                            config.j = 17
                            config.i = 17
                            val acceptText = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_not_possible_accept)
                            val acceptAction = vq.w_2(listener, 0)
                            config.k = false
                            config.e = acceptText
                            config.m = acceptAction
                            config.n = null
                            dialog.a = config
                        } else {
                            val type = xq.l_2.DECISION
                            val cancellable = type.isCancellable
                            dialog = xq.n_2()
                            dialog.b = cancellable
                            val config = xq.j(type)
                            config.g = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_title)
                            val message = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_message)
                            config.c = SpannableString(message)
                            config.j = 17
                            config.i = 17
                            val acceptText = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_accept)
                            val buttonStyle = xq.h_2.DEFAULT
                            // This accept action is the only one that receives qrCode; the other
                            // actions get only the listener and 0 or 1.
                            val acceptAction = com.google.android.material.snackbar.a_2(10, listener, qrCode)
                            config.b.put(acceptText, xq.i_2(acceptAction, buttonStyle, null))
                            val cancelText = applicationContext.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_cancel)
                            val cancelAction = vq.w_2(listener, 1)
                            config.k = false
                            config.e = cancelText
                            config.m = cancelAction
                            config.n = null
                            dialog.a = config
                        }
                    }
                    // j0 is overwritten with the new dialog, or with null in the i-true case.
                    activity.j0 = dialog
                    dialog?.o(activity, "remoteDlg")
                    // j0 is null here only in the i-true case, so activity.s(response) runs
                    // directly without any dialog.
                    if (activity.j0 == null) {
                        activity.s(response)
                    }
                }
            }
        }

        private fun dispatch24(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Any? {
            val safeCollector = receiver as SafeCollector<*>
            val count = p1 as Int
            // Forwards the collector, p1 as an Int and p2 as h50.g_2, and returns the callee's
            // result. A null p1 fails the Int cast.
            return SafeCollector_commonKt.a(safeCollector, count, p2 as h50.g_2)
        }

        private fun dispatch25(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Any? {
            val deferred = receiver as CompletableDeferred<Any?>
            // p2 may be null or a Throwable, while p1 is passed on without any cast; the callee's
            // result is returned.
            val e = p2 as Throwable?
            return FutureKt.c(deferred, p1, e)
        }

        private fun dispatch26(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            m1.a_2.q(receiver as an.g_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch27(
            receiver: Any?,
            p1: Any?,
            p2: Any?,
        ): Unit {
            val activity = receiver as GardaTraActivity
            val composer = p1 as s_2
            val changed = p2 as Int
            val empty = m_2.a
            // Uses the same box layout steps as dispatch5 but has no navigation group, so
            // composer.p(true) is the only closing call after the box content.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier = o_2.a
                val fillModifier = z1.f_2.H(modifier)
                val measurePolicy = q_2.d(s3.c_2.a, false)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materializedModifier = s3.a_2.c(composer, fillModifier)
                val nodeFactory = s4.g_2.b
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                t_2.z(composer, measurePolicy, s4.g_2.f)
                t_2.z(composer, localMap, s4.g_2.e)
                t_2.p(composer, compositeKeyHash, s4.g_2.g)
                t_2.v(composer, s4.g_2.h)
                t_2.z(composer, materializedModifier, s4.g_2.d)
                val boxScope = u_2.a
                val activityChanged = composer.h(activity)
                var onNavigateWithFlag = composer.L()
                // Both callbacks name navigateToMapScreen with descriptor (Z)V, a method taking
                // one boolean. The one cast to Function1 is built with a leading 1, and the one
                // cast to Function0 with a leading 0. Each is rebuilt only when
                // composer.h(activity) is true or composer.L returns m_2.a.
                if (activityChanged || onNavigateWithFlag === empty) {
                    onNavigateWithFlag =
                        iw.b_2(
                            1,
                            activity,
                            GardaTraActivity::class.java,
                            "navigateToMapScreen",
                            "navigateToMapScreen(Z)V",
                            0,
                            18,
                        )
                    composer.j0(onNavigateWithFlag)
                }
                val function = onNavigateWithFlag as Function1<Any?, Unit>
                val activityChanged2 = composer.h(activity)
                var onNavigate = composer.L()
                if (activityChanged2 || onNavigate === empty) {
                    onNavigate =
                        ap.b_2(
                            0,
                            activity,
                            GardaTraActivity::class.java,
                            "navigateToMapScreen",
                            "navigateToMapScreen(Z)V",
                            0,
                            16,
                        )
                    composer.j0(onNavigate)
                }
                ou.a_2.f(null, function, onNavigate as Function0<Unit>, composer, 0)
                var remembered = composer.L()
                // The ac_2 value is created after the two callbacks and made only when composer.L
                // returns m_2.a; later passes reuse it.
                if (remembered === empty) {
                    remembered = ac_2()
                    composer.j0(remembered)
                }
                val snackbarHostState = remembered as ac_2
                val hinterEventQueue = activity.hinterEventQueue
                // The same ac_2 instance goes to p10.i_2.c together with hinterEventQueue, and
                // then to p10.r_2.k, so both calls share one object.
                p10.i_2.c(snackbarHostState, hinterEventQueue, composer.j(v7.d_2.a_3) as d0_2, composer, 6)
                p10.r_2.k(j2_2.d(boxScope.a(modifier, s3.c_2.b), 1.0f), snackbarHostState, composer, 48)
                composer.p(true)
            } else {
                composer.R()
            }
        }

        private fun dispatch28(
            receiver: Any?,
            p1: Any?,
        ): Unit {
            fz.c_2.r(receiver as gt.m_2, p1 as n_2, t_2.D(1))
        }

        private fun dispatch29(
            receiver: Any?,
            p1: Any?,
        ): Any? {
            val resource = receiver as l2.d_2
            val composer = p1 as s_2
            // Returns resource.b, read between the Y(666084174) and p(false) calls; p2 is ignored.
            composer.Y(666084174)
            val text = resource.b
            composer.p(false)
            return text
        }
    }
}
