/*
 * Adapts one-argument callbacks to several owners, with caseIndex deciding which types the
 * receiver and argument are cast to and which method or coroutine receives them. A receiver or
 * argument of the wrong type throws ClassCastException when the callback is invoked, not when the
 * adapter is constructed.
 */
package address.search

import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listfeature.ListViewModel
import onboardingcoroutines.OnboardingCoroutine
import onboardingmodel.OnboardingChoice
import rangesfeature.RangesController
import rangesmodel.RangesState
import viewmodelcoroutines.ListUpdateCoroutine

class SearchFunctionAdapter(
    private val caseIndex: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val list = p1 as List<*>
                val model = receiver as AddressSearchViewModel
                model.viewModelScope.launch(block = ListUpdateCoroutine(model, list, 16))
            }
            1 -> {
                // Case 1 and the default case both forward a non-null String with a null second
                // argument, and a null input throws on the cast.
                val newState = p1 as String
                (receiver as OrderFlowAddressDataViewModel).onAddressQueryChanged(newState, null)
            }
            2 -> {
                val choice = p1 as OnboardingChoice
                val context = receiver as OnboardingActivity
                // Onboarding work runs on Dispatchers.IO in GlobalScope, so it is not cancelled
                // with the activity's lifecycle.
                GlobalScope.launch(context = Dispatchers.IO, block = OnboardingCoroutine(context, choice, 3))
            }
            3 -> {
                // Cases 3 and 4 accept null, unlike the other cases.
                val list = p1 as List<*>?
                (receiver as ListViewModel).onItemsChanged(list, null)
            }
            4 -> {
                val remainingRangesState = p1 as RangesState?
                (receiver as RangesController).onRangesStateChanged(remainingRangesState)
            }
            else -> {
                val newState = p1 as String
                (receiver as AddressDataViewModel).onAddressQueryChanged(newState, null)
            }
        }
    }
}
