/*
 * Casts receiver to the model type that matches kind, then runs that model's routine. Kinds 0 to 4
 * and 9 collect a flow into a collector object, so they suspend while that flow keeps emitting.
 * Kinds 5 to 8 and 10 do one load, update or send and then return. If the receiver's type does not
 * match its kind, the cast throws ClassCastException. Any kind outside 0 to 10 runs the feedback
 * inbox branch.
 */
package app.flow8

import account.AccountSelectionModel
import account.AccountSummaryModel
import account.Selection
import badge.BadgeModel
import cardorder.CardOrderEvent
import cardorder.OrderError
import cardorder.ShowPendingOrder
import cards.NotEligible
import cards.PendingOrder
import collectors.ModelStateCollector
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import datetime.TimeFormat
import entities.AccountSummary
import entities.unwrap
import errors.toErrorMessage
import feedback.FeedbackInboxController
import filter.FilterViewModel
import flows.MappedStateFlow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.base.LoadState
import localization.localizedString
import network.ApiException
import overview.OverviewModel
import state.StateHolder
import userdata.LoadUserData

// Runs the coroutine body of one screen model, chosen by kind.
class ScreenStateCollector(private val receiver: Any, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> ((receiver as DetailScreenModel).uiState as StateHolder).flow.collect(DetailStateCollector(receiver, 2))
            1 -> { val r = receiver as DetailScreenModel
                // With no session or no state, the safe-call chain stops and nothing is collected.
                // Otherwise consecutive equal mapped values reach the collector only once.
                r.sessionHolder.session?.state?.let { MappedStateFlow(it, r, 14) }?.distinctUntilChanged()
                    ?.collect(ModelStateCollector(r, 10)) }
            2 -> (receiver as PanelModel).uiState.flow.collect(PanelStateCollector(receiver, 0))
            3 -> (receiver as SheetModel).uiState.flow.collect(SheetStateCollector(receiver, 2))
            4 -> (receiver as OverviewModel).content.distinctUntilChanged().collect(ModelStateCollector(receiver, 13))
            5 -> { val r = receiver as BadgeModel
                // The badge shows only for a positive count, and counts above 99 display as "99+".
                // For example, 42 shows "42" and 150 shows "99+".
                val c = r.unreadCounter.countUnread()
                r.badgeVisible.update(c > 0)
                r.badgeText.update(c.toString().let { if (c <= 99) it else "99+" })
            }
            6 -> { val r = receiver as AccountSummaryModel
                val v = r.repository.loadAccount(r.arguments.accountId)
                // The loaded account is published before the summary is derived from it.
                r.account.value = v
                val name = v.profile?.name
                // The name falls back to fallbackName when the profile name is null. The last flag
                // compares raw names, so a missing profile with a missing owner name gives true.
                r.summary.value = AccountSummary(name ?: r.fallbackName, v.profile == null, name == v.owner?.name) }
            7 -> { val r = receiver as AccountSelectionModel
                val s = r.selectedKey.value; val c = r.selectedItem.value
                // A Selection is reported only when both key and item are set. Otherwise null is
                // reported.
                if (s != null && c != null) r.onSelection(Selection(s, c)) else r.onSelection(null) }
            8 -> { val m = (receiver as ZalriRelViewModel)
                val n = m.checkOrderStatus.execute(Unit).unwrap()
                // A pending order or ineligibility emits its event and skips ordering. Otherwise
                // loading goes true before the order call and back to false on both outcomes,
                // ahead of the event.
                if (n is PendingOrder) m.events.emit(ShowPendingOrder(n.order)) else if (n is NotEligible) m.events.emit(CardOrderEvent.NOT_ELIGIBLE) else { m.setLoading(true)
                    m.orderCard.execute(m.orderRequest)
                        .onSuccess { m.setLoading(false); m.events.emit(CardOrderEvent.ORDERED) }
                        .onFailure { val error = it as ApiException
                            m.setLoading(false); m.events.emit(OrderError(toErrorMessage(error))) } } }
            9 -> { val r = receiver as FilterViewModel
                // combine waits until all nine flows have emitted. It then calls createState with
                // their latest values, in this list order, on every later change.
                combine(listOf(r.query, r.sortOrder, r.connectorTypes, r.minPower, r.availableOnly, r.operators,
                    r.favoritesOnly, r.paymentOptions, r.location)) { values -> r.createState(values) }
                    .collect(ModelStateCollector(r, 15)) }
            // Requests the user-data load by sending one LoadUserData action, and then returns.
            10 -> (receiver as UserDataViewModel).actions.send(LoadUserData)
            else -> { val r = receiver as FeedbackInboxController
                // A null message list and a failed load both end in the FAILED state.
                r.loadMessages.execute(true).onSuccess { q ->
                    if (q != null) {
                        val context = r.context
                        // Newest messages come first, and messages with a null timestamp sort
                        // last.
                        val q1 = q.sortedByDescending { it.timestamp }
                        for (message in q1) {
                            val timestamp = message.timestamp
                            // The suffix is a format string that takes the time text, and it is
                            // fetched again for each message.
                            val timeSuffix = localizedString(R.string.feedback_message_inbox_item_time_suffix, context)
                            // Time of the message as HH:mm, or the empty string when it can't be formatted
                            val timeText = if (timestamp != null) {
                                // The timestamp is read as epoch milliseconds.
                                val time = Calendar.getInstance().apply { timeInMillis = timestamp.toLong() }.time
                                val format = TimeFormat.HHMM
                                if (time != null) {
                                    // The pattern comes from TimeFormat.HHMM for this context and
                                    // is applied in the device's default locale.
                                    SimpleDateFormat(format.getFormat(context), Locale.getDefault()).format(time)
                                        ?: context.getString(R.string.empty)
                                } else {
                                    context.getString(R.string.empty)
                                }
                            } else {
                                context.getString(R.string.empty)
                            }
                            // The formatted text is stored on the message itself, so the adapter
                            // items carry it.
                            message.timeText = String.format(timeSuffix, timeText)
                        }
                        val adapter = r.adapter
                        val items = adapter.items
                        // The old size is captured before clearing so the removal notice covers
                        // every old row. For example, 5 old and 3 new rows give a removal of 5
                        // from position 0, then an insertion of 3 at 0.
                        val size = items.size
                        items.clear()
                        adapter.notifyItemRangeRemoved(0, size)
                        items.addAll(q1)
                        adapter.notifyItemRangeInserted(0, q1.size)
                        // COMPLETED is set before onMessagesLoaded receives the new count.
                        r.setLoadState(LoadState.COMPLETED); r.onMessagesLoaded(q1.size)
                    } else r.setLoadState(LoadState.FAILED)
                }.onFailure { r.setLoadState(LoadState.FAILED) } }
        }
    }
}
