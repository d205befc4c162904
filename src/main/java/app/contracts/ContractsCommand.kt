/*
 * Sends executeSuspend to the contracts service API by a mode fixed at construction. The request
 * is cast to whatever type that mode expects.
 */
package app.contracts

import app.ui.helpers.ScreenComposables
import app.termination.TerminationRequest
import service.ContractsService

/**
 * Mode 0 refreshes without input, any other mode forwards the request.
 */
class ContractsCommand(
    val contractsService: ContractsService,
    val mode: Int
) : ScreenComposables() {
    override suspend fun executeSuspend(request: Any?): Any? {
        return when (mode) {
            0 -> {
                // A request that is not Unit throws ClassCastException here.
                request as Unit
                execute()
            }

            else -> contractsService.api.fetchTermination(request as TerminationRequest)
        }
    }

    suspend fun execute() {
        contractsService.api.refresh()
    }
}
