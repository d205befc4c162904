/*
 * Casts the argument to a String id and returns the tariffs API's result; any other type throws
 * ClassCastException.
 */
package app.session3

import app.ui.helpers.ScreenComposables
import tariffs.TariffsService

data class GetAllTariffsAndPaymentMethodsUseCase(private val tariffsService: TariffsService) : ScreenComposables() {

    override suspend fun executeSuspend(any: Any?): Any? {
        val id = any as String
        return tariffsService.api.getAllTariffsAndPaymentMethods(id)
    }
}
