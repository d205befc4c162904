package app.payment.contract

import service.EngageContractService
import app.ui.helpers.ScreenComposables

/**
 * [mode] 0 engages a contract with [EngageContractParams],
 * any other value verifies a credit card for a contract with [CreditCardVerificationParams].
 */
class EngageContractFunction(
    private val engageContractService: EngageContractService,
    private val mode: Int,
) :
    ScreenComposables(){

        /**
         * The body is cast to the params class for the mode. A null body or one of the other
         * params type makes the cast throw.
         */
        override suspend fun executeSuspend(body: Any?): Any? =
            when (mode) {
                0 -> {
                    with(body as EngageContractParams) {
                        engageContractService.api.engageContract(contractId, paymentMethodForContract)
                    }
                    // Mode 0 discards the engage call's response and returns Unit, while the
                    // verification branch returns the api's response as is.
                    Unit
                }

                else ->
                    with(body as CreditCardVerificationParams) {
                        engageContractService.api.verifyCreditCardForContract(
                            contractId,
                            creditCardVerificationForContractRequest,
                        )
                    }
            }

}
