/*
 * Turns the payment methods passed in through the navigation route into screen state. At
 * construction the route's JSON text is parsed once into the selection parameters. The state then
 * moves from loading to either a success holding their payment list or empty. Only
 * loadPaymentMethods writes the state, and only init calls it, so the state never changes after
 * construction.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.mapper.AvailablePaymentMethodsMapper
import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.navigation.OrderFlowPaymentMethodSelectionParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment3.PaymentMethodsEmpty
import payment3.PaymentMethodsLoading
import payment3.PaymentMethodsState
import payment3.PaymentMethodsSuccess

internal class OrderFlowPaymentMethodSelectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    gson: Gson
) : ViewModel() {
    private val mutableState = MutableStateFlow<PaymentMethodsState>(
        PaymentMethodsLoading
    )
    /**
     * Read-only view for the screen, while writes stay on the private mutableState.
     */
    val state = mutableState.asStateFlow()
    private val jsonMapper = AvailablePaymentMethodsMapper(gson)

    init {
        loadPaymentMethods()
    }

    private fun loadPaymentMethods() {
        // The route carries the payment methods as JSON text rather than as a typed argument, so
        // it has to be parsed here.
        val route = savedStateHandle.toRoute<OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute>()

        // Malformed JSON leaves the parameters empty.
        val parameters = try {
            // The anonymous TypeToken gives Gson the full target type, and the Gson handed to the
            // mapper is reused.
            jsonMapper.gson.fromJson<OrderFlowPaymentMethodSelectionParameters>(
                route.availablePaymentMethods,
                object : TypeToken<OrderFlowPaymentMethodSelectionParameters>() {}.type
            )
        } catch (e: Exception) {
            // Any parse failure is swallowed and treated the same as having no parameters.
            null
        }

        // A null from the catch, or from Gson itself, shows the empty state rather than a success
        // with an empty list.
        if (parameters == null) {
            mutableState.value = PaymentMethodsEmpty()
            return
        }

        mutableState.value = PaymentMethodsSuccess(
            availablePaymentMethods = parameters.availablePayments
        )
    }
}
