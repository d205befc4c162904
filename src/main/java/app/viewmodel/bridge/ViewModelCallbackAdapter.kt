/*
 * Routes one call to one of many receiver operations, chosen by the integer kind fixed at
 * construction. Each branch casts the receiver and the argument to the types it expects, so a kind
 * paired with the wrong receiver or argument throws ClassCastException. Most branches forward UI
 * events to a view model, often by launching a coroutine in its viewModelScope, and return Unit. A
 * few return a value: kind 1 a Boolean telling whether it started selection, kind 25 a Long hash
 * of a string, kind 26 a parsed MatchResponse and kind 27 whether a key event was handled. No
 * state is kept between calls except what lives in the receivers, such as the job maps and the
 * pending dead key.
 */
package app.viewmodel.bridge

import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import checkout.StartCreditCardVerification
import app.dispatch.CallbackDispatcher
import app.editing.CommitTextCommand
import app.finder.FinderFragment
import app.finder.ShowPaymentReminderEvent
import app.hashing.StringHasher
import app.invoicestate.InvoiceLoaded
import app.json.JsonValue
import app.keyinput.KeyEventHelper
import app.keyinput.KeyEventHolder
import app.chargingstations.model.Location2
import app.matching.MatchResponse
import app.messagecenter.MessageListHost
import app.version5.ListItem
import app.reference.SearchResult
import app.profile.model.PaymentReminder
import app.textinput.TextInputSession
import app.editing.OffsetMapper
import app.textselection.handles.TextEditor
import app.auth.state.Loading
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.transactions.TransactionsViewModel
import com.bravara.lib.mobile_ui.views.HinterView
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView
import creditcard.CreditCardResult
import creditcard.CreditCardResultState
import creditcard.EnterCreditCard
import creditcard.PaymentSuccessEvent
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import places.SearchHistoryItem
import unnamed.RedirectResult

/**
 * Reference adapter that forwards a call to a receiver's member by kind.
 */
class ViewModelCallbackAdapter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.o_2(arity, flags, ownerClass, receiver, name, signature), Function1<Any?, Any?> {

    /**
     * Kinds above 28 fall to the else branch, which behaves exactly like kind 28. The locals z and
     * list are scratch: only kind 27 writes z, and list is never assigned, so it is always null
     * when kind 26 uses it.
     */
    override fun invoke(p0: Any?): Any? {
        val unit = Unit
        var z = false
        var list: List<Any>? = null
        return when (kind) {
            0 -> {
        val p = p0 as ListItem
        val bController = receiver as MultiSelectState
        // Kind 0 handles a tap on a message list item. In selection mode the tap flips the item's
        // selection, because toggle receives the opposite of its current membership. Otherwise the
        // tap goes to the editable adapter or to the message-selected callback.
        if (bController.isSelectionMode()) {
            bController.toggle(p, !bController.selected.contains(p))
        } else {
            val aittLayout = bController.recycler.dispatcher as MessageRecyclerView

            // When b is set on the recycler, the tap toggles selection in the editable adapter,
            // and a null adapter makes it a no-op.
            if (aittLayout.b) {
                val adapter = aittLayout.editableAdapter
                if (adapter != null) {
                    adapter.toggle(p, !adapter.selected.contains(p))
                }
            } else {
                // Otherwise the tap walks from the recycler's listener to the MessageListView's
                // listener and then to MessageListHost's onMessageSelectedListener, which gets the
                // message and its position. A null recycler listener ends the walk silently, while
                // a missing listener at either later step only logs.
                val listView = aittLayout.listener

                if (listView != null) {
                    val actualListView = (listView as androidx.dynamicanimation.animation.e_2).b as MessageListView
                    val actualListener = actualListView.listener
                    if (actualListener != null) {
                        val callbackDispatcher = (actualListener as CallbackDispatcher).dispatcher as MessageListHost
                        val callback = callbackDispatcher.onMessageSelectedListener
                        if (callback != null) {
                            callback.delegate.onMessageSelected(
                              p.message,
                              p.position
                            )
                        } else {
                            UALog.w { "OnMessageSelectedListener is not set, onMessageClickListener ignored" }
                        }
                    } else {
                        UALog.e { "MessageListView listener is not set" }
                    }
                }
            }
        }
        unit
    }
            1 -> {
        val p = p0 as ListItem
        val aController = receiver as MultiSelectState
        // Kind 1 returns true only when it starts selection mode: it selects the item and turns
        // editing on unless b is already set. If selection mode is already active, it changes
        // nothing and returns false.
        var bBoolean = false
        if (!aController.isSelectionMode()) {
            bBoolean = true
            aController.toggle(p, bBoolean)
            val aittLayout = aController.recycler.dispatcher as MessageRecyclerView
            if (!aittLayout.b) {
                aittLayout.setEditing(true)
            }
        }
        bBoolean
    }
            2 -> {
        val p = p0 as Boolean
        val c = receiver as InvoiceOverviewViewModel
        c.mutableUiState.value = p
        // Invoices are reloaded only when the state is not InvoiceLoaded, so an overview that is
        // already loaded is not fetched again, though the flag is always stored.
        if (c.uiState.value != InvoiceLoaded) {
            c.viewModelScope.launch { c.loadInvoices() }
        }
        unit
    }
            3 -> {
        val p0 = p0 as String
        val viewModel = receiver as OperatorFilterViewModel
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.filterOperators(p0) }
        unit
    }
            4 -> {
        val p0 = p0 as String
        val viewModel = receiver as CarDetailViewModel
        viewModel.viewModelScope.launch { viewModel.selectProduct(p0) }
        unit
    }
            5 -> {
        // Kinds 5, 7, 18 and 19 all pass the query text unchanged to onQueryChanged.
        val p0 = p0 as String

        (receiver as AddressSearchViewModel).onQueryChanged(p0)
        unit
    }
            6 -> {
        // MutableStateFlow.update retries the copy until it wins against concurrent writers, and
        // only isFooterVisible changes.
        val p0 = p0 as Boolean
        (receiver as AddressSearchViewModel).mutableUiState.update {
            it.copy(
              isFooterVisible = p0,
            )
        }
        unit
    }
            7 -> {
        val p0 = p0 as String
        (receiver as AddressSearchViewModel).onQueryChanged(p0)
        unit
    }
            8 -> {
        // Kinds 8 and 20 both pass the clicked result to onSearchResultClicked.
        val p0 = p0 as SearchResult
        (receiver as AddressSearchViewModel).onSearchResultClicked(p0)
        unit
    }
            9 -> {
        val p = p0 as RedirectResult
        val c = receiver as EnterCreditCardViewModel

        val current = c.uiState.value
        // The loading flag is cleared only when the current state is EnterCreditCard, and any
        // other state is left as it is.
        val state = if (current is EnterCreditCard) current else null
        if (state != null) {
            c.uiState.value = state.copy(isLoading = false)
        }

        // Every redirect outcome first sets CreditCardResultState. The back and failed outcomes
        // then overwrite it with PaymentSuccessEvent.
        c.setResult(newState = CreditCardResultState)

        // Ordinal 0 finishes setup in a coroutine, 1 only records the back outcome, and 2 also
        // publishes the challenge-failed title. Each outcome is logged to the Firebase service and
        // through Tracking.recordEvent under the same event name, and any other ordinal throws
        // NoWhenBranchMatchedException.
        when (p.ordinal) {
          0 -> {
            c.viewModelScope.launch { c.finishCreditCardSetup() }
            with(AnalyticsProvider.FIREBASE) {
              getService().trackEvent(null, "addPayment_payone_redirect_result_success")
              Tracking.recordEvent("addPayment_payone_redirect_result_success", this, null)
            }
          }

          1 -> {
            c.setResult(newState = PaymentSuccessEvent)

            with(AnalyticsProvider.FIREBASE) {
              getService().trackEvent(null, "addPayment_payone_redirect_result_back")
              Tracking.recordEvent("addPayment_payone_redirect_result_back", this, null)
            }
          }

          2 -> {
            c.setResult(newState = PaymentSuccessEvent)

            // The title is resolved to text before publishing, so receivers of the event get a
            // string rather than a resource id.
            c.eventChannel.publish(
              c.resourcesProvider.getString(R.string.payment_method_selection_credit_card_notification_challenge_failed_title)
            )

            with(AnalyticsProvider.FIREBASE) {
              getService().trackEvent(null, "addPayment_payone_redirect_result_failed")
              Tracking.recordEvent("addPayment_payone_redirect_result_failed", this, null)
            }
          }

          else -> throw NoWhenBranchMatchedException()
        }
        unit
    }
            10 -> {
        val p = p0 as CreditCardResult

        (receiver as EnterCreditCardViewModel).setResult(newState = p)
        unit
    }
            11 -> {
        val p = p0 as StartCreditCardVerification

        val c = receiver as EnterCreditCardViewModel
        // Verification runs in the background, and invoke returns before it finishes.
        c.viewModelScope.launch { c.verifyCreditCard(p) }
        unit
    }
            12 -> {
        val p = p0 as Boolean
        val c = receiver as TransactionsViewModel

        c.isLoading.value = p
        // The load is skipped while the state is Loading, so a second trigger during a fetch does
        // not start another one, but isLoading is still set to the argument.
        if (c.state.value != Loading) {
          c.viewModelScope.launch { c.loadTransactions() }
        }
        unit
    }
            13 -> {
        val p = p0 as String

        val viewModel = receiver as AddressSearchViewModel
        // resultCache maps each query to its search job. Cancelling the old job before storing the
        // new one keeps only the newest search per query, so typing the same query twice cancels
        // the first search.
        val jobs = viewModel.resultCache
        jobs[p]?.cancel()
        jobs.put(
          p, viewModel.viewModelScope.launch { viewModel.search(p) }
        )
        unit
    }
            14 -> {
        val p0 = p0 as String
        (receiver as AddressSearchViewModel).apply {
          // Kind 14 cancels and forgets the job for a query, and a query with no entry is a no-op.
          val jobs = resultCache
          jobs[p0]?.cancel()
          jobs.remove(p0)
        }
        unit
    }
            15 -> {
        // Kinds 15 and 21 both pass the tapped history item to onHistoryItemClicked.
        val p0 = p0 as SearchHistoryItem
        (receiver as AddressSearchViewModel).onHistoryItemClicked(p0)
        unit
    }
            16 -> {
        val p0 = p0 as SearchHistoryItem
        val viewModel = receiver as AddressSearchViewModel
        // distanceCache follows the same rule as resultCache, keyed by history item, so each item
        // keeps only its newest distance job.
        val jobs = viewModel.distanceCache
        jobs[p0]?.cancel()
        jobs.put(
          p0, viewModel.viewModelScope.launch { viewModel.loadDistance(p0) }
        )
        unit
    }
            17 -> {
        val p0 = p0 as SearchHistoryItem
        (receiver as AddressSearchViewModel).apply {
          // Kind 17 cancels and drops the distance job for an item, and an item with no job
          // changes nothing.
          val jobs = distanceCache
          jobs[p0]?.cancel()
          jobs.remove(p0)
        }
        unit
    }
            18 -> {
        val p0 = p0 as String
        (receiver as AddressSearchViewModel).onQueryChanged(p0)
        unit
    }
            19 -> {
        val p0 = p0 as String
        (receiver as AddressSearchViewModel).onQueryChanged(p0)
        unit
    }
            20 -> {
        val p0 = p0 as SearchResult
        (receiver as AddressSearchViewModel).onSearchResultClicked(p0)
        unit
    }
            21 -> {
        val p0 = p0 as SearchHistoryItem
        (receiver as AddressSearchViewModel).onHistoryItemClicked(p0)
        unit
    }
            22 -> {
        val p = p0 as Location2
        val c = receiver as FinderFragment
        // Kind 22 handles a picked location. The search field loses focus and the shared view
        // model records the selection before the code chooses between the map preview and a full
        // location screen.
        c.viewModel().searchField.setFocused(false)
        c.sharedViewModel().selectedLocation = p
        // With the map visible, the preview is updated only when the location has an id and a
        // preview exists, and otherwise nothing more happens. With the map hidden, openLocation is
        // called instead.
        if (c.sharedViewModel().isMapVisible.value as Boolean) {
          val locationId = p.id

          if (locationId != null) {

            val finderContent = c.locationPreview
            if (finderContent != null) {
              // expand is posted to run later on the container's message queue. A null binding or
              // container skips the expansion, but the page is still selected.
              finderContent.binding?.sheetContainer?.post { finderContent.expand() }
              val previewViewModel = finderContent.viewModel
              // The page is looked up by location id, with the inverse of compact mode as the
              // second argument.
              val page = previewViewModel.pageFor(locationId, !previewViewModel.settings.isCompactMode())
              previewViewModel.mutableState.update {
                it.copy(selectedPage = page)
              }
            }
          }
        } else {
          c.openLocation(p, true)
        }
        unit
    }
            23 -> {
        val p0 = p0 as String
        val hinterFinder = (receiver as FinderFragment).binding.hinterFinder
        hinterFinder.show(HinterView.HintType.ERROR, p0, 0, HinterView.DisplayMode.IMMEDIATE, 2500, null)
        unit
    }
            24 -> {
        val p = p0 as PaymentReminder
        val c = receiver as FinderViewModel
        // The refresh runs in the background while the reminder event is sent at once, so the
        // event does not wait for the refresh.
        c.viewModelScope.launch { c.refreshReminders() }
        c.sendEvent(ShowPaymentReminderEvent(p))
        unit
    }
            25 -> {
        // 64-bit hash of the string's UTF-8 bytes, mixed in length-dependent ways
        val p = p0 as String
        // The hash works on UTF-8 bytes, so a non-ASCII character adds several bytes: "é" gives
        // length 2.
        val bytes = p.toByteArray(StandardCharsets.UTF_8)
        val length = bytes.size
        // An empty string returns this starting value unchanged, since no length branch assigns
        // hash when length is 0.
        var hash = -7286425919675154353L
        // Inputs are split into the ranges 0..16, 17..32, 33..64 and above 64. Only the last range
        // loops; the others read a fixed set of words from the front and the back.
        if (length <= 32) {
          if (length <= 16) {
            // For 8 to 16 bytes, two 8-byte reads at 0 and length-8 cover the whole input and
            // overlap below 16; length 10 reads bytes 0..7 and 2..9.
            if (length >= 8) {
              val mul = length * 2L + -7286425919675154353L
              val a = StringHasher.readLong(bytes, 0) + -7286425919675154353L
              val b = StringHasher.readLong(bytes, length - 8)
              hash = StringHasher.mix(b.rotateRight(37) * mul + a, (a.rotateRight(25) + b) * mul, mul)
            } else if (length >= 4) {
              // For 4 to 7 bytes, two 4-byte reads at 0 and length-4 overlap the same way. Masking
              // with 0xffffffff keeps them unsigned when widened to Long.
              hash = StringHasher.mix(
                length + ((StringHasher.readInt(0, bytes).toLong() and 0xffffffffL) shl 3),
                StringHasher.readInt(length - 4, bytes).toLong() and 0xffffffffL,
                length * 2 + -7286425919675154353L
              )
            } else if (length > 0) {
              // For 1 to 3 bytes, the first, middle and last bytes are used: length 3 takes
              // indexes 0, 1 and 2, and length 1 takes index 0 three times. Each byte is masked
              // with 0xff, so negative bytes do not sign-extend.
              val mixed = ((bytes[0].toInt() and 0xff) + ((bytes[length shr 1].toInt() and 0xff) shl 8)) *
                -7286425919675154353L xor
                (length + ((bytes[length - 1].toInt() and 0xff) shl 2)) * -4348849565147123417L
              // The ushr 47 folds the top 17 bits into the low bits before the final multiply.
              hash = -7286425919675154353L * (mixed xor (mixed ushr 47))
            }
          } else {
            // For 17 to 32 bytes, words at 0, 8, length-16 and length-8 cover every byte,
            // overlapping when the length is under 32.
            val mul = length * 2L + -7286425919675154353L
            val a = StringHasher.readLong(bytes, 0) * -5435081209227447693L
            val b = StringHasher.readLong(bytes, 8)
            val c = StringHasher.readLong(bytes, length - 8) * mul
            val d = StringHasher.readLong(bytes, length - 16) * -7286425919675154353L
            val rotated = (a + b).rotateRight(43)
            hash = StringHasher.mix(
              c.rotateRight(30) + rotated + d,
              (b + -7286425919675154353L).rotateRight(18) + a + c,
              mul
            )
          }
        } else if (length > 64) {
          // Above 64 bytes, the input is consumed in 64-byte blocks. Two 2-word arrays v and w and
          // running x, y and mixZ, started from fixed seeds, carry state between blocks.
          val seedX = 81L
          val seedY = 113L
          var y = seedX * -5435081209227447693L + seedY
          val yMixed = y * -7286425919675154353L + seedY
          var mixZ = ((yMixed ushr 47) xor yMixed) * -7286425919675154353L
          val v = LongArray(2)
          val w = LongArray(2)
          var x = StringHasher.readLong(bytes, 0) + seedX * -7286425919675154353L
          val lastIndex = length - 1
          // end is the largest multiple of 64 not above length-1: length 100 gives lastIndex 99,
          // end 64 and tail 35. Because length exceeds 64, end is at least 64, so the loop body
          // runs at least once.
          val end = lastIndex / 64 * 64
          val tail = lastIndex and 0x3f
          // lastEnd equals lastIndex, and last64 is length-64. The final pass therefore reads the
          // last 64 bytes, which overlap bytes already hashed when the length is not a multiple of
          // 64 (36..63 for length 100).
          var lastEnd = end + tail
          val last64 = lastEnd - 63
          var offset = 0
          // The loop never ends by its condition. It exits only through the return below, once
          // offset reaches end.
          while (true) {
            val xSum = x + y + v[0]
            val xRot = (StringHasher.readLong(bytes, offset + 8) + xSum).rotateRight(37) * -5435081209227447693L
            val yRot = (y + v[1] + StringHasher.readLong(bytes, offset + 48)).rotateRight(42) * -5435081209227447693L
            val xNext = xRot xor w[1]
            val v0 = v[0]
            y = StringHasher.readLong(bytes, offset + 40) + v0 + yRot
            x = (mixZ + w[0]).rotateRight(33) * -5435081209227447693L
            // Each block is passed to mixBlock twice, at offset and at offset+32, once with v and
            // once with w.
            StringHasher.mixBlock(bytes, offset, v[1] * -5435081209227447693L, xNext + w[0], v)
            StringHasher.mixBlock(bytes, offset + 32, x + w[1], StringHasher.readLong(bytes, offset + 16) + y, w)
            offset += 64
            if (offset == end) {
              // The final multiplier depends on the low byte of the last xNext. tail is added into
              // w[0] before the last block is mixed.
              val mul = ((0xffL and xNext) shl 1) + -5435081209227447693L
              w[0] += tail.toLong()
              val w0 = w[0]
              v[0] += w0
              val v0Sum = v[0]
              w[0] += v0Sum
              val xFinal = x + y + v[0]
              val xRotFinal = (StringHasher.readLong(bytes, lastEnd - 55) + xFinal).rotateRight(37) * mul
              val ySum = y + v[1]
              val yRotFinal = (StringHasher.readLong(bytes, lastEnd - 15) + ySum).rotateRight(42) * mul
              val w1 = w[1]
              val nine = 9L
              val xMixed = xRotFinal xor w1 * nine
              val v0Scaled = v[0] * nine
              val yFinal = yRotFinal + (StringHasher.readLong(bytes, lastEnd - 23) + v0Scaled)
              val zFinal = (xNext + w[0]).rotateRight(33) * mul
              StringHasher.mixBlock(bytes, last64, v[1] * mul, xMixed + w[0], v)
              val wOffset = lastEnd - 31
              val zw = zFinal + w[1]
              // lastEnd is reused as the offset lastIndex-47 for the word read in the second final
              // mixBlock call.
              lastEnd -= 47
              StringHasher.mixBlock(bytes, wOffset, zw, StringHasher.readLong(bytes, lastEnd) + yFinal, w)
              hash = StringHasher.mix(
                (yFinal xor (yFinal ushr 47)) * -4348849565147123417L + StringHasher.mix(v[0], w[0], mul) + xMixed,
                StringHasher.mix(v[1], w[1], mul) + zFinal,
                mul
              )
              // This return leaves invoke directly with the Long hash.
              return hash
            }
            // xNext becomes mixZ, so the next block's x depends on this block.
            mixZ = xNext
          }
        } else {
          // For 33 to 64 bytes, a computation like the 17..32 one runs on the outer words. A
          // second round then mixes words at 16 and 24 with those at length-32 and length-24,
          // seeded by the first result, covering all bytes.
          val mul = length * 2L + -7286425919675154353L
          val a = StringHasher.readLong(bytes, 0) * -7286425919675154353L
          val b = StringHasher.readLong(bytes, 8)
          val c = StringHasher.readLong(bytes, length - 8) * mul
          val d = StringHasher.readLong(bytes, length - 16) * -7286425919675154353L
          val rotated = (a + b).rotateRight(43)
          val y = c.rotateRight(30) + rotated + d
          val zHash = StringHasher.mix(y, (b + -7286425919675154353L).rotateRight(18) + a + c, mul)
          val e = StringHasher.readLong(bytes, 16) * mul
          val f = StringHasher.readLong(bytes, 24)
          val g = (StringHasher.readLong(bytes, length - 32) + y) * mul
          val h = (StringHasher.readLong(bytes, length - 24) + zHash) * mul
          val rotated2 = (e + f).rotateRight(43)
          hash = StringHasher.mix(g.rotateRight(30) + rotated2 + h, (f + a).rotateRight(18) + e + g, mul)
        }
        hash
    }
            26 -> {
        val p0 = p0 as JsonValue
        val s1 = p0.optMap()
        // A missing is_match throws JsonException, while a present value is read with getBoolean
        // and false as its default.
        val s2 = s1.get("is_match") ?: throw JsonException("Missing required field: 'is_match'")
        val isMatch: Boolean = s2.getBoolean(false)
        val s3 = s1.get("reporting_metadata")
        // reporting_metadata is optional. When it is absent, metadata is null; when it is present,
        // its items are copied into a new list.
        val metadata = if (s3 != null) s3.optList().list.toList() else list
        MatchResponse(isMatch, metadata)
    }
            27 -> {
        val p1 = p0 as KeyEventHolder

        val p = p1.event
        val c = receiver as TextInputSession
        val selectionState = c.selectionState
        val editable = c.editable
        // Only key-down events (action 0) carrying a non-control character can become a text
        // commit. Everything else goes to the key-mapping path below.
        val a = if (p.action == 0 && !Character.isISOControl(p.unicodeChar)) {
          val deadKeys = c.deadKeyCombiner
          val unicodeChar = p.unicodeChar
          val codePoint: Int?
          // A set high bit marks a dead key that combines with the next character
          if ((Int.MIN_VALUE and unicodeChar) != 0) {
            // The accent, with the marker bit cleared, waits in the combiner, and this event
            // commits nothing.
            deadKeys.pendingDeadChar = unicodeChar and 0x7fffffff
            codePoint = null
          } else {
            // The next character always consumes a pending dead key. getDeadChar returns 0 when
            // the pair does not combine, and then only the plain character is committed; an acute
            // dead key followed by e commits é.
            val pending = deadKeys.pendingDeadChar
            if (pending != null) {
              deadKeys.pendingDeadChar = null
              val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
              val combined: Int? = if (deadChar == 0) null else deadChar
              codePoint = combined ?: unicodeChar
            } else {
              codePoint = unicodeChar
            }
          }

          if (codePoint != null) {
            // appendCodePoint writes a surrogate pair for code points outside the Basic
            // Multilingual Plane, so the committed string may hold two chars.
            CommitTextCommand(
              StringBuilder().appendCodePoint(codePoint).toString(),
              1
            )
          } else {
            null
          }
        } else {
          null
        }

        // A commit is sent only when the field is editable, and on a read-only field the key is
        // reported as unhandled. After sending, the cached offset is cleared.
        if (a != null) {
          if (editable) {
            c.sendCommands(com.bumptech.glide.d_2.E(a))
            selectionState.cachedOffset = null
            z = true
          }
        } else if (KeyEventHelper.getType(p) == 2) {
          val action = c.keyMapping.map(p)
          if (action != null && (!action.editsText || editable)) {
            var handled = true
            // handled starts as true and is replaced by the result of execute.
            val execute: (TextEditor) -> Unit = { editor ->
              handled = c.execute(action, editor)
            }
            val value = c.value
            val offsetMapping = c.offsetMapping
            val layoutResult = c.layoutState.layoutResult()
            // The editor works on the current value. onValueChange is called once, and only when
            // the text or the selection actually changed.
            val editor = TextEditor(value, offsetMapping, layoutResult, selectionState)
            execute(editor)
            val selectionUnchanged = OffsetMapper.isSame(editor.selection, value.selection)
            val text = editor.text
            if (!selectionUnchanged || text != value.text) {
              c.onValueChange(value.copy(text, editor.selection))
            }

            // The tracker is marked as edited whenever a mapped action ran, even if it left the
            // value unchanged.
            val editTracker = c.editTracker
            if (editTracker != null) {
              editTracker.edited = true
            }

            z = handled
          }
        }
        z
    }
            28 -> {
        val p = p0 as String
        val viewModel = receiver as AddressSearchViewModel
        // Kind 28 starts a suggestions search whose job is not stored, so unlike kind 13, earlier
        // searches keep running.
        viewModel.viewModelScope.launch { viewModel.searchSuggestions(p) }
        unit
    }
            else -> {
                val p = p0 as String
                val viewModel = receiver as AddressSearchViewModel
                viewModel.viewModelScope.launch { viewModel.searchSuggestions(p) }
        unit
    }
        }
    }
}
