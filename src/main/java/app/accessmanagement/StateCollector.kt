/*
 * Defines one FlowCollector whose behaviour is chosen by an integer kind. Each branch casts first,
 * second and third to the types it needs, so mismatched arguments throw ClassCastException on the
 * first emit. Kind 0 turns a partner theme into a colored message, and kind 1 follows back-gesture
 * progress. Kind 2 re-emits a resolved list, kind 3 recomputes a form flag, and kind 4 reports
 * changes in whether a paging step is current. Any other kind applies show and hide rules that add
 * views and navigate.
 */
package app.accessmanagement

import android.content.Context
import android.text.SpannableString
import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.form.StationFormState
import app.holder.ColoredSpannableBuilder
import app.items.ItemResolver
import app.navigation.ScreenNavigator
import app.telemetry.state.NavigationRule
import app.telemetry.state.PagingState
import app.telemetry.state.ViewState
import app.util.getLocalizedString
import com.bravara.ev.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import partner.PrineNo

/**
 * Collector whose behaviour is selected by [kind]; the meaning of [first], [second]
 * and [third] depends on that kind.
 */
class StateCollector(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : FlowCollector<Any?> {

    /**
     * Fixes kind 4 for tracking whether the current paging step matches the navigator's route.
     */
    constructor(
        lastResult: Ref.BooleanRef,
        navigator: ScreenNavigator,
        onChange: suspend (Boolean) -> Unit
    ) : this(lastResult, 4, navigator, onChange)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every kind outside 0 to 4 falls through to the rule-based branch.
        when (kind) {
            0 -> {
                val key = (third as AccountStateViewModel).key
                val target = first as FlowCollector<SpannableString>
                // With a null theme, null is passed as the color to the span builder.
                val theme = value as PrineNo?
                val message = String.format(
                    getLocalizedString(R.string.access_management_change_password_whitescreen_body, second as Context),
                    key
                )
                val holder = ColoredSpannableBuilder(SpannableString(message))
                // Colors the key inside the formatted message with the partner's icon color.
                holder.addColorSpan(
                    key,
                    theme?.partnerColors?.icons?.color
                )
                val spannable = holder.buildSpannable()
                target.emit(spannable)
            }
            1 -> {
                val backEvent = value as BackEventCompat
                // Only reacts when the state list has more than one entry. For example, with two
                // entries a gesture at progress 0.4 sets the flag true and the float to 0.4, while
                // with one entry nothing changes.
                if ((first as MutableState<List<*>>).value.size > 1) {
                    (second as MutableState<Boolean>).value = true
                    (third as MutableFloatState).floatValue = backEvent.progress
                }
            }
            2 -> {
                val target = first as FlowCollector<Any?>
                // The emitted value is ignored; each emission resolves the same list held in
                // third.
                val result = (second as ItemResolver).resolve(third as List<*>)
                target.emit(result)
            }
            3 -> {
                val isVisible = value as Boolean
                val form = second as StationFormState
                (first as MutableState<Boolean>).value = if (isVisible) {
                    val emailRequired = (third as MutableState<(Any?, Any?) -> Boolean>).value
                    emailRequired(form.chargingStationProperties.current(), form.email.value)
                } else {
                    false
                }
            }
            4 -> {
                val state = value as PagingState<String>
                // The index must lie within items, or the lookup throws.
                val currentStep = state.items[state.index]
                val lastResult = first as Ref.BooleanRef
                val before = lastResult.element
                val isActive = currentStep == (second as ScreenNavigator).current.route
                lastResult.element = isActive
                // The callback fires only on a change. Starting from false, a matching step calls
                // it with true, and later matching emissions do not call it again.
                if (before != isActive) {
                    (third as suspend (Boolean) -> Unit).invoke(isActive)
                }
            }
            else -> {
                val state = value as ViewState
                val rules = first as List<NavigationRule>
                val viewsInView = second as MutableSet<String>
                val navigator = third as ScreenNavigator
                // Rules run in list order, and hiding is checked before showing. A shown view
                // whose hide and show conditions both match is therefore removed, added again and
                // navigated to once more.
                for (rule in rules) {
                    val view = rule.id
                    if (viewsInView.contains(view) && rule.hideWhen.matches(state)) {
                        viewsInView.remove(view)
                    }
                    if (!viewsInView.contains(view) && rule.showWhen.matches(state)) {
                        viewsInView.add(view)
                        // Navigation happens only when a view is newly added, so a view that stays
                        // shown does not navigate again.
                        navigator.navigate(rule.destination.route, null)
                    }
                }
            }
        }
    }
}
