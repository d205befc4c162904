/*
 * Routes a single executeSuspend call to one users service operation chosen by arity and returns
 * that operation's result.
 */
package app.users

import app.charging.model.UserData
import app.data.DelegatingDataSource
import app.ui.helpers.ScreenComposables

class UsersSuspendAdapter(
    val usersService: DelegatingDataSource,
    // Selects which users service call executeSuspend performs.
    val arity: Int
) : ScreenComposables() {

    /**
     * Any arity other than 0 to 2 posts param, which must then be a UserData or the cast throws.
     */
    override suspend fun executeSuspend(param: Any?): Any? = when (arity) {
        0 -> usersService.fetchFinancialUserData()
        1 -> usersService.fetchUserData()
        2 -> usersService.fetchProductData()
        else -> usersService.postUserData(param as UserData)
    }
}
