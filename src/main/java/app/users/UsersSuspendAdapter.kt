package app.users

import app.charging.model.UserData
import app.data.DelegatingDataSource
import interactor.ScreenFunction2

class UsersSuspendAdapter(
    val usersService: DelegatingDataSource,
    // Selects which users service call executeSuspend performs.
    val arity: Int
) : ScreenFunction2() {

    /**
     * Arities 0 to 2 ignore param. Any other arity saves param, which must be a UserData.
     */
    override suspend fun executeSuspend(param: Any?): Any? = when (arity) {
        0 -> usersService.api.fetchBalance()
        1 -> usersService.api.fetchHistory()
        2 -> usersService.api.fetchStatus()
        else -> usersService.api.saveRecord(param as UserData)
    }
}
