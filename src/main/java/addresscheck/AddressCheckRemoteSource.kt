/*
 * Adapts the address-check API to LocationApi by calling the API for each lookup and mapping its
 * response body to City or Street models, with a missing body giving an empty list. Cancellation
 * is rethrown so coroutine cancellation still propagates. Any other exception is wrapped as an
 * auth error carrying the exception's message, else its cause's message, else an empty string, and
 * is converted to a domain error.
 */
package addresscheck

import address.City
import address.Street
import api.location.LocationApi
import com.bravara.lib.data.addresscheck.remote.api.AddressCheckApi
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.commons.model.AuthErrorDto
import app.charging6.toDomainError
import kotlin.coroutines.cancellation.CancellationException

internal class AddressCheckRemoteSource(private val api: AddressCheckApi) : LocationApi {
    override suspend fun getCities(postCode: Int): List<City> {
        return try {
            api.getCities(postCode).body()?.map { City(it.postCode, it.city) } ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw DataError.AuthException(
                AuthErrorDto(message = e.message ?: e.cause?.message ?: "")
            ).toDomainError()
        }
    }

    override suspend fun getStreets(postCode: Int, city: String): List<Street> {
        return try {
            api.getStreets(postCode, city).body()?.map { Street(it.postCode, it.city, it.street) }
                ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw DataError.AuthException(
                AuthErrorDto(message = e.message ?: e.cause?.message ?: "")
            ).toDomainError()
        }
    }
}
