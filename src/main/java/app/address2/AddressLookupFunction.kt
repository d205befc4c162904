/*
 * Picks the address lookup by kind: 0 requests cities for a numeric argument, and any other kind
 * requests streets for the post code and city of a Params argument.
 */
package app.address2

import app.address3.DelegatingAddressApi
import app.ui.helpers.ScreenComposables

class AddressLookupFunction(
    private val addressCheckService: DelegatingAddressApi,
    private val kind: Int,
) : ScreenComposables() {
    override suspend fun executeSuspend(argument: Any?): Any = when (kind) {
        0 -> addressCheckService.delegate.getCities((argument as Number).toInt())
        else -> with(argument as Params) {
            addressCheckService.delegate.getStreets(postCode, city)
        }
    }
}
