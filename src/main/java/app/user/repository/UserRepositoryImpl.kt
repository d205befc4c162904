package app.user.repository

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.user.api.UsersApi
import com.bravara.lib.data.user.model.FinancialUserDataDto
import com.bravara.lib.data.user.model.ProductDataDto
import com.bravara.lib.data.user.model.UserDataDto
import app.charging6.toDomainError
import app.charging.model.FinancialUserData
import app.charging.model.ProductData
import app.charging.model.UserData
import app.misc.TaggedHolder
import app.store.StoreSource

class UserRepositoryImpl(
    private val usersApi: UsersApi,
    private val responseHandler: TaggedHolder,
) : StoreSource {
    override suspend fun fetchFinancialUserData(): FinancialUserData? =
        try {
            responseHandler.parseResponse<FinancialUserDataDto>(usersApi.fetchFinancialUserData(), false)?.toDomain()
        } catch (exception: DataError.AuthException) {
            throw exception.toDomainError()
        }

    override suspend fun fetchUserData(): UserData? =
        try {
            responseHandler.parseResponse<UserDataDto>(usersApi.fetchUserData(), false)?.toDomain()
        } catch (exception: DataError.AuthException) {
            throw exception.toDomainError()
        }

    override suspend fun fetchProductData(): ProductData? =
        try {
            responseHandler.parseResponse<ProductDataDto>(usersApi.fetchProductData(), false)?.toDomain()
        } catch (exception: DataError.AuthException) {
            throw exception.toDomainError()
        }

    override suspend fun postUserData(userData: UserData): UserData? =
        with(
            userData,
        ) {
            // The enum fields clientType and addressValidationStatus are sent as their name
            // strings; a null enum stays null.
            UserDataDto(
                isClientTypeSubmitted = isClientTypeSubmitted,
                birthday = birthday,
                city = city,
                company = company,
                contactPhoneNumber = contactPhoneNumber,
                country = country,
                email = email,
                clientType = clientType?.name,
                givenName = givenName,
                houseNumber = houseNumber,
                password = password,
                phoneNumber = phoneNumber,
                postcode = postcode,
                salutation = salutation,
                smsTan = smsTan,
                street = street,
                surname = surname,
                userId = userId,
                addressValidationStatus = addressValidationStatus?.name,
            )
        }.let {
            try {
                // The server response, not the given userData, is parsed and returned; a null
                // parse result makes the whole call return null.
                responseHandler.parseResponse<UserDataDto>(usersApi.postUserData(it), false)?.toDomain()
            } catch (exception: DataError.AuthException) {
                throw exception.toDomainError()
            }
        }
}
