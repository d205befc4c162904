/*
 * A Serializable holder of a nonUsedPayments list that defaults to empty; @Keep shields it from
 * shrinker removal or renaming.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.navigation

import androidx.annotation.Keep
import com.bravara.lib.domain.payment.model.SupportedPayments
import java.io.Serializable

@Keep
internal data class PaymentMethodSelectionParameters(
    val nonUsedPayments: List<SupportedPayments.SupportedPaymentType> = emptyList()
) : Serializable
