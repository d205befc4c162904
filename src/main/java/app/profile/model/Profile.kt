/*
 * Serializable snapshot of a user's profile. Helpers derive completeness, an AuthError and a
 * PaymentStatus from its flags, role, customer type, payment reminder and current payment method.
 */
package app.profile.model

import app.checkout.HasOutstandingAmount
import app.checkout.PaymentExpiry
import app.checkout.PaymentMethod2
import app.checkout.PaymentStatus
import app.checkout.PaymentType
import app.checkout.PaymentWillExpire
import app.scope.DateConverter
import com.bravara.lib.domain.base.model.AuthError
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

data class Profile(
    val isProfileActive: Boolean,
    val profileId: Long?,
    val profileName: String?,
    val profileRole: ParticipantRole?,
    val activeTariffName: String?,
    val currentPaymentMethod: PaymentMethod2?,
    val status: ArrayList<Status>,
    val partnerProgram: String,
    val clientLayout: String,
    val isTermsAndConditionsAccepted: Boolean,
    val hasPayment: Boolean?,
    val hasTariff: Boolean?,
    val hasUserData: Boolean?,
    val address: Address?,
    val paymentProfileName: String?,
    val manualChargeRecordAllowed: Boolean?,
    val vehicleIdentifier: String?,
    val interestedInAutoCharge: Boolean,
    val autoChargeActive: Boolean,
    val endUserType: CustomerType?,
    val endUserId: Long?,
    val contractInfo: ContractInfo?,
    val allowedToAdministrate: Boolean,
    val chargingAccountId: String?,
    val paymentReminder: PaymentReminder?


): Serializable {

    /**
     * The profile is incomplete unless all three flags are explicitly true, so a null flag counts
     * as missing here.
     */
    fun isIncomplete(): Boolean {

        return hasTariff != true || hasUserData != true || hasPayment != true

    }

    fun isOwner(): Boolean {
        return profileRole == ParticipantRole.OWNER
    }

    /**
     * Here only an explicit false marks something as missing; null does not. Being logged in, having
     * a profile and the accepted terms are fixed to true.
     */
    fun toAuthError(): AuthError {

        return AuthError(
            paymentRequired = hasPayment == false,
            tariffsRequired = hasTariff == false,
            userInfoRequired = hasUserData == false,
            requiresAcceptingTermsAndConditions = true,
            isLoggedIn = true,
            hasProfile = true
        )

    }

    /**
     * The checks run in a fixed order and the first match wins. For example, a COMPANY user with
     * hasPayment false and an outstanding amount of 10 gets PaymentNotRequired, because that check
     * comes before the outstanding amount.
     */
    fun getPaymentStatus(dateConverter: DateConverter): PaymentStatus {

        val paymentReminder = paymentReminder

        // Fleet users get the fleet reminder whatever their role, before any other check, even
        // when the reminder is null.
        if (endUserType == CustomerType.FLEET && (isOwner() || isOwner().not())) {
            return PaymentStatus.FleetPaymentReminder(paymentReminder)
        }

        if (endUserType in listOf(CustomerType.COMPANY, CustomerType.PUBLIC) && hasPayment == false) {
            return PaymentStatus.PaymentNotRequired
        } else if (paymentReminder?.outstandingAmount?.outstandingAmount?.let { it > BigDecimal.ZERO } == true) {
            return HasOutstandingAmount(paymentReminder)
        } else if (hasPayment == false) {
            return PaymentStatus.NoPayment
        } else if (currentPaymentMethod?.baseType == PaymentType.CREDITCARD && currentPaymentMethod.secondDescription?.let { dateConverter.isOlderThanOneMonth(it) } == true) {
            return PaymentStatus.CreditCardExpired
        } else if (currentPaymentMethod?.isSoonExpire == true) {
            return PaymentWillExpire(
                PaymentExpiry(
                    currentPaymentMethod.validityDate?.toLong()?.let {
                        dateConverter.formatDotDate(it)
                    }
                )
            )
        } else {
            // This is reached when none of the earlier checks match.
            return PaymentStatus.NoPaymentStatus
        }

    }

}
