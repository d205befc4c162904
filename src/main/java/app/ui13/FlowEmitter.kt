/*
 * Routes values from many flows to their consumers through one FlowCollector. The selector picks a
 * branch, and that branch casts target and value to the types it expects and passes the value on.
 * For example, the animator scale goes to a DurationScale, FAQ navigation events to a WebView, and
 * checkbox changes become form updates. Pager states feed page indicators and tracking events,
 * contract events become queued actions, and new filters go to a filter screen. Target and
 * selector are fixed for each instance, so one emitter serves one kind of subscription.
 */
package app.ui13

import android.webkit.WebView
import app.actions.PendingAction
import app.zalrilia.PowerFilterScreen
import app.charging.ChargingStatusHolder
import app.charging.ChargingStatusViewModel
import app.sellator.actions.SellaTorState
import app.dispatch6.ItemBinding
import app.embedded.Clock
import app.embedded.FieldPayload
import app.embedded.FieldResult
import app.embedded.FieldUpdate
import app.events.EventSink
import app.faq.FaqEvent
import app.faq.FaqLoadUrl
import app.faq.FaqTransitions
import app.flow6.PermissionState
import app.flow7.AirshipInstance
import app.flow8.FormChannel
import app.flow8.FormFlow
import app.flow8.FormViewHolder
import app.flow8.PagerListHolder
import app.flow8.PagerSnapshot
import app.flow8.PagerViewModel
import app.flow8.SourceCallback
import app.flow8.TocSourceHolder
import app.forms.FieldState
import app.forms.FormOperation
import app.indicator.IndicatorAdapter
import app.indicator.PageIndicator
import app.lists.ListChecks
import app.pagestate.PagerStore
import app.paging.PageConfig
import app.paging.PageEntry
import app.paging.PageViewEvent
import app.policy.UpdatePolicy
import app.reporting.PageTrigger
import app.telemetry.state.ContractEvent
import app.telemetry.state.ContractEventA
import app.telemetry.state.ContractEventB
import app.telemetry.state.ContractEventC
import app.telemetry.state.ContractEventD
import app.telemetry.state.ContractEventState
import app.telemetry.state.PageTracker
import app.telemetry.state.PagingState
import app.telemetry.state.TrackingContexts
import charging.map.SellaTorViewModel2
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import kotlin.time.Duration.Companion.milliseconds
import app.coroutines2.MutableValueHolder

/**
 * If the selector does not match the runtime type of target, the first emit fails with
 * ClassCastException. Every selector outside 0 to 14 goes to the final branch, which stores the
 * value as a SellaTorState in the view model's state.
 */
class FlowEmitter(@JvmField val target: Any, @JvmField val selector: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                // Casting through Number accepts any numeric type, so 1 and 0.5 both become a
                // Float factor.
                val fraction = (value as Number).toFloat()
                (target as DurationScale).factor.update(fraction)
            }

            1 -> {
                val event = value as FaqEvent
                val holder = target as MutableValueHolder<*>
                // FaqLoadUrl loads its URL, FaqTransitions.default goes back, alternate goes
                // forward, and any other event throws NoWhenBranchMatchedException. A null WebView
                // in the holder skips navigation.
                if (event is FaqLoadUrl) {
                    (holder.value as WebView?)?.loadUrl(event.url)
                } else if (event == FaqTransitions.default) {
                    (holder.value as WebView?)?.goBack()
                } else {
                    if (event != FaqTransitions.alternate) {
                        throw NoWhenBranchMatchedException()
                    }
                    (holder.value as WebView?)?.goForward()
                }
            }

            2 -> {
                (target as AirshipInstance).onLocaleChanged()
            }

            3 -> {
                val state = value as PermissionState
                val multiplePermissionsState = target as MultiplePermissionsState
                // Every emission launches the request, whatever permission state it carries.
                multiplePermissionsState.launchMultiplePermissionRequest()
            }

            4 -> {
                (target as ChargingStatusHolder).controller.reload()
            }

            5 -> {
                val n = value as String
                (target as ChargingStatusViewModel).update(UpdatePolicy.KEEP)
            }

            6 -> {
                val checked = value as Boolean
                val viewModel = target as FormFlow
                val activityLauncher = viewModel.launcher
                val fieldState = viewModel.field as FieldState
                val fieldId = fieldState.descriptor.id
                val trackingField = fieldState.trackingKey
                val text = fieldState.trackingValue
                // The tracking map exists only when key and value are both set; key k and value v
                // give {k=v}. If either is null, the payload carries null instead.
                val mapOfChargingIdentifier =
                    if (trackingField != null && text != null) mapOf(trackingField to text) else null
                // An unchecked required field reports a result with no payload. Otherwise the
                // payload carries the checked flag and the tracking map.
                val encodeJson = if (!checked && fieldState.requirement.required) {
                    FieldResult(null)
                } else {
                    FieldResult(FieldPayload(checked, null, mapOfChargingIdentifier))
                }
                activityLauncher.launch(FieldUpdate(fieldId, checked, encodeJson), viewModel.session.id)
                // FORM_INPUT is reported only after the update has been launched, and only when
                // the form's properties pass the ListChecks test. The properties must be an
                // ArrayList for the cast to succeed.
                if (ListChecks.hasFormInput(fieldState.form.properties as ArrayList<*>)) {
                    viewModel.report(PageTrigger.FORM_INPUT, checked)
                }
            }

            7 -> {
                val enabled = value as Boolean
                val imeText = (target as FormViewHolder).inputView
                // A true value disables the input view and false enables it. With no input view,
                // nothing changes.
                imeText?.setEnabled(!enabled)
            }

            8 -> {
                val event = value as ContractEvent
                val viewModel = target as PagerViewModel
                val pagerId = (viewModel.paging.state.value as PagingState).pagerId
                val pager = viewModel.pager
                val store = pager.store as PagerStore
                val elapsed = (pager.clock as Clock).now().milliseconds
                // Elapsed time is recorded only on the tracker of the pager that is current in the
                // paging state. If no tracker exists for that id, nothing is recorded.
                val tracker = ((store.trackers as MutableStateFlow<*>).value as Map<*, *>)[pagerId] as PageTracker?
                tracker?.record(elapsed)

                // Rebuild the page entries of every pager and report the one that was shown
                val configStore = pager.store as PagerStore
                // Entries are built from a snapshot of the configs map, in its iteration order.
                // Each entry takes its items from the matching tracker, or an empty list when that
                // pager has no tracker.
                val configs = (configStore.configs as MutableStateFlow<*>).value as Map<*, *>
                val entries = ArrayList<PageEntry>(configs.size)
                for ((key, config) in configs) {
                    val id = key as String
                    val pageConfig = config as PageConfig
                    val pageTracker =
                        ((configStore.trackers as MutableStateFlow<*>).value as Map<*, *>)[id] as PageTracker?
                    val items = pageTracker?.items ?: emptyList()
                    entries.add(PageEntry(id, items, pageConfig.count, pageConfig.enabled))
                }
                // A page view is sent only when the current pager has a config. With pagerId a and
                // configs for a and b, a's entry is sent; an unknown id sends nothing.
                val match = entries.firstOrNull { it.id == pagerId }
                if (match != null) {
                    val context = TrackingContexts.derive(viewModel.trackingContext)
                    val pageEvent = PageViewEvent(match, context)
                    (pager.sink as EventSink).send(pageEvent)
                }
            }

            9 -> {
                val state = value as PagingState
                val binding = (target as PagerListHolder).binding as androidx.car.app.v_2?
                if (binding != null) {
                    val size = state.pages.size
                    val position = state.currentPage
                    val indicator = binding.c as PageIndicator
                    // setCount runs only when the page count differs from binding.b, which then
                    // takes the new count. After a 3-page state, another 3-page state only moves
                    // the position, while a 4-page state also calls setCount(4).
                    if (size != binding.b) {
                        indicator.setCount(size)
                        binding.b = size
                    }
                    indicator.setPosition(position)
                }
            }

            10 -> {
                val snapshot = value as PagerSnapshot
                val pageCount = snapshot.pageCount
                val currentPage = snapshot.currentPage
                val targetPage = snapshot.targetPage
                val pages = snapshot.pages
                val animate = snapshot.animate
                // All five snapshot fields go to the adapter in one call. When the binding is
                // null, the snapshot is dropped.
                val holder2 = (target as PagerListHolder).binding as IndicatorAdapter?
                holder2?.update(pageCount, currentPage, targetPage, pages, animate)
            }

            11 -> {
                val event = value as ContractEventState
                val vmWrapper = target as TocSourceHolder
                val secondaryId = vmWrapper.secondaryId
                val primaryId = vmWrapper.primaryId
                val queue = vmWrapper.actions
                // Each of the four event types enqueues its own callback index and operation, but
                // only when the id matches. A and B compare against primaryId, C and D against
                // secondaryId. Other ids do nothing, and any other event type throws
                // NoWhenBranchMatchedException.
                if (event is ContractEventA) {
                    if (event.id == primaryId) {
                        val callback = SourceCallback(vmWrapper, 0)
                        val operation = FormOperation(19)
                        queue.enqueue(PendingAction(vmWrapper, operation, callback, 27))
                    }
                } else if (event is ContractEventB) {
                    if (event.id == primaryId) {
                        val callback = SourceCallback(vmWrapper, 2)
                        val operation = FormOperation(21)
                        queue.enqueue(PendingAction(vmWrapper, operation, callback, 27))
                    }
                } else if (event is ContractEventC) {
                    if (event.id == secondaryId) {
                        val callback = SourceCallback(vmWrapper, 1)
                        val operation = FormOperation(20)
                        queue.enqueue(PendingAction(vmWrapper, operation, callback, 27))
                    }
                } else {
                    if (event !is ContractEventD) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (event.id == secondaryId) {
                        val callback = SourceCallback(vmWrapper, 3)
                        val operation = FormOperation(22)
                        queue.enqueue(PendingAction(vmWrapper, operation, callback, 27))
                    }
                }
            }

            // Each emission reports a TAP trigger with no value, whatever was emitted.
            12 -> {
                (target as FormChannel).report(PageTrigger.TAP, null)
            }

            13 -> {
                val locale = value as Locale
                val iterator = (target as ItemBinding).listeners.iterator()
                if (iterator.hasNext()) {
                    throw com.google.android.gms.internal.icing.a_2.f(iterator)
                }
            }

            14 -> {
                // The new filter is written to the holder's state flow before applyFilter is
                // called, so the stored filter is already updated when it runs.
                val newFilter = value as Filter
                val cardSettingsVm = target as PowerFilterScreen
                val viewModel = cardSettingsVm.filterHolder
                (viewModel.e as MutableStateFlow<Filter>).value = newFilter
                cardSettingsVm.applyFilter()
            }

            else -> {
                (target as SellaTorViewModel2).state.value = value as SellaTorState
            }
        }
    }
}
