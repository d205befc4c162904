/*
 * Implements a writable customer-attribute data source on top of an HTTP API wrapper, returning
 * MXOResult values instead of throwing. Each operation checks the workspace and attribute ids in
 * the key, calls the api, and maps each HttpResponse variant to either a Success or a Failure with
 * a system code. toCustomerAttribute turns response view objects into domain CustomerAttribute
 * trees. Writes can only create: upsert rejects keys that carry an attribute id, and a 409
 * conflict on create hands off to retryNameConflict, which reposts with numbered name suffixes.
 * Coroutine cancellation is rethrown, and any other throwable is logged and wrapped as a Failure.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata

import com.zalbetia.mxo.internal.Description
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.designtime.objects.DataAdapterAttributeRequestObject
import com.zalbetia.mxo.internal.designtime.objects.DataAdapterAttributeTypeObject
import com.zalbetia.mxo.internal.designtime.objects.DescriptionObject
import com.zalbetia.mxo.internal.designtime.objects.NameObject
import com.zalbetia.mxo.internal.designtime.objects.TransformationTypeObject
import com.zalbetia.mxo.internal.designtime.objects.DataAdapterAttributeViewObject
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCustomerMetadata
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Customer Attributes HTTP datasource
 */
class CustomerAttributesDatasourceHttp(

    private val api: CustomerAttributesApiRetrofit,
    private val logger: Logger

) : WritableDataSource<CustomerAttribute?, CustomerAttributeDataSourceKey> {

    /**
     * Simple class name, passed as the context in the not-supported log entry and exception in
     * deleteAll.
     */
    private val name: String? = CustomerAttributesDatasourceHttp::class.simpleName

    /**
     * Bulk deletion is not offered here. The call makes no request, logs METHOD_NOT_SUPPORTED and
     * returns a Failure carrying the same code, so attributes can only be removed one key at a
     * time through delete.
     */
    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "deleteAll")
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "deleteAll"))
    }

    /**
     * Converts an HTTP Data Adapter Attribute to [CustomerAttribute]
     *
     * @param viewObject Data Adapter Attribute
     * @return CustomerAttribute
     */
    private fun toCustomerAttribute(viewObject: DataAdapterAttributeViewObject?): CustomerAttribute? {
        // A null view object yields null. This lets the list mappings drop it through mapNotNull
        // and lets retrieve return Success(null).
        return viewObject?.let {
            // An id for which CustomerAttribute.id returns null becomes NEW_ID. Children are
            // converted recursively, so a null list stays null and null children are dropped. A
            // missing data type or transformation type falls back to BOOLEAN or AS_PROVIDED. Enum
            // names are matched with valueOf, so a name with no matching constant throws
            // IllegalArgumentException, which the catch in the calling public method turns into a
            // Failure.
            CustomerAttribute(
                id = CustomerAttribute.id(it.id?.value) ?: CustomerAttribute.NEW_ID,
                childCustomerAttributes = it.attributes?.mapNotNull { toCustomerAttribute(it) },
                type = it.dataType?.name?.let { CustomerAttributeType.valueOf(it) } ?: CustomerAttributeType.BOOLEAN,
                name = it.alias?.let { Name(it.value) },
                description = it.description?.let { Description(it.value) },
                externalApiKeyName = it.keyApiName?.let { Name(it.value) },
                enabled = it.isEnabled.value,
                transformationType = it.transformationType?.name?.let { CustomerAttributeTransformationType.valueOf(it) } ?: CustomerAttributeTransformationType.AS_PROVIDED,
                modifiable = it.isModifiable.value,
            )
        }
    }

    /**
     * Deletes a customer attribute
     *
     * @param key [CustomerAttributeDataSourceKey]
     * @return [MXOResult] with [Boolean] and/or [MXOException]
     */
    override suspend fun delete(key: CustomerAttributeDataSourceKey): MXOResult<Boolean, MXOException> {
        return try {
            // The workspace id is checked before the attribute id, so a key missing both reports
            // "Workspace Id". A null at either level falls through the elvis operators to a
            // Failure wrapping a NullPointerException with that label, and no request is sent.
            key.workspaceId
                ?.toString()
                ?.let { workspaceId ->
                    key.customerAttributeId
                        ?.toString()
                        ?.let { customerAttributeId ->
                            when (val apiResponse = api.delete(workspaceId, customerAttributeId)) {
                                is HttpResponse.NetworkError -> {
                                    // Network errors are returned without logging, using the
                                    // generic NETWORK_ERROR system code.
                                    MXOResult.Failure(
                                        MXOException(
                                            null,
                                            SystemCodeNetwork.NETWORK_ERROR,
                                            "A failure was returned by the API"
                                        )
                                    )
                                }
                                is HttpResponse.ApiError,
                                is HttpResponse.ApiErrorNoBody,
                                is HttpResponse.SuccessNoBody,
                                is HttpResponse.UnknownError -> {
                                    // SuccessNoBody is grouped with the error responses here, so a
                                    // delete only counts as done when the API returns the Success
                                    // variant. The HTTP code value is logged before the result is
                                    // chosen.
                                    logger.log(
                                        SystemCodeCustomerMetadata.ERROR_DELETING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                                        null,
                                        apiResponse.code.value
                                    )
                                    // toMXOFailure on the response code is tried first. When it
                                    // gives null for this code, a generic deletion Failure
                                    // carrying the code value is built instead.
                                    apiResponse.code.toMXOFailure()
                                        ?: MXOResult.Failure(
                                            MXOException(
                                                null,
                                                SystemCodeCustomerMetadata.ERROR_DELETING_CUSTOMER_ATTRIBUTE,
                                                apiResponse.code.value
                                            )
                                        )
                                }
                                is HttpResponse.Success -> {
                                    // Reports true on Success without looking at the response
                                    // body.
                                    MXOResult.Success(true)
                                }
                            }
                        } ?: MXOResult.Failure(java.lang.NullPointerException("Attribute Id").toMxoException())
                } ?: MXOResult.Failure(java.lang.NullPointerException("Workspace Id").toMxoException())
        } catch (throwable: CancellationException) {
            // This catch must come before the generic Throwable catch. Otherwise cancelling the
            // calling coroutine would be swallowed and turned into an ordinary Failure.
            throw throwable
        } catch (throwable: Throwable) {
            // Anything else thrown inside the try, whether by the API call or by mapping, is logged and
            // returned as a Failure instead of propagating.
            logger.log(SystemCodeCustomerMetadata.ERROR_DELETING_CUSTOMER_ATTRIBUTE, throwable)
            // toMxoException gives callers the same MXOException type as the HTTP failure
            // branches.
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    /**
     * Retrieves a customer attribute
     *
     * @param key [CustomerAttributeDataSourceKey]
     * @return [MXOResult] with [CustomerAttribute] and/or [MXOException]
     */
    override suspend fun retrieve(key: CustomerAttributeDataSourceKey): MXOResult<CustomerAttribute?, MXOException> {
        return try {
            // Validates the key in the same way as delete: workspace id first, then attribute id.
            // Each null produces a labelled NullPointerException Failure before any request is
            // made.
            key.workspaceId
                ?.toString()
                ?.let { workspaceId ->
                    key.customerAttributeId
                        ?.toString()
                        ?.let { customerAttributeId ->
                            when (val apiResponse = api.get(workspaceId, customerAttributeId)) {
                                is HttpResponse.NetworkError -> {
                                    // As in delete, network errors map to NETWORK_ERROR with no
                                    // log entry.
                                    MXOResult.Failure(
                                        MXOException(
                                            null,
                                            SystemCodeNetwork.NETWORK_ERROR,
                                            "A failure was returned by the API"
                                        )
                                    )
                                }
                                is HttpResponse.ApiError,
                                is HttpResponse.ApiErrorNoBody,
                                is HttpResponse.SuccessNoBody,
                                is HttpResponse.UnknownError -> {
                                    // Error responses, and a success without a body, log the HTTP
                                    // code under the single-attribute retrieval entry before the
                                    // result is chosen.
                                    logger.log(
                                        SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                                        null,
                                        apiResponse.code.value
                                    )
                                    // toMXOFailure takes precedence. The
                                    // ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE fallback applies only
                                    // when it returns null.
                                    apiResponse.code.toMXOFailure()
                                        ?: MXOResult.Failure(
                                            MXOException(
                                                null,
                                                SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE,
                                                apiResponse.code.value
                                            )
                                        )
                                }
                                is HttpResponse.Success -> {
                                    // The data in the body may be null. toCustomerAttribute then
                                    // returns null and the result is Success(null) rather than a
                                    // Failure, so callers must handle a successful lookup with no
                                    // attribute.
                                    val data = apiResponse.body.data
                                    MXOResult.Success(toCustomerAttribute(data))
                                }
                            }
                        } ?: MXOResult.Failure(java.lang.NullPointerException("Attribute Id").toMxoException())
                } ?: MXOResult.Failure(java.lang.NullPointerException("Workspace Id").toMxoException())
        } catch (throwable: CancellationException) {
            // Rethrown so that coroutine cancellation propagates, as in delete.
            throw throwable
        } catch (throwable: Throwable) {
            // Failures from the API call, or from enum-name parsing in toCustomerAttribute, end up
            // here and are logged with the retrieval code.
            logger.log(SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE, throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    /**
     * Retrieves all customer attribute
     *
     * @param key [CustomerAttributeDataSourceKey]
     * @return [MXOResult] with [List] of [CustomerAttribute] and/or [MXOException]
     */
    override suspend fun retrieveAll(key: CustomerAttributeDataSourceKey?): MXOResult<List<CustomerAttribute>, MXOException> {
        return try {
            // Here the key itself may be null. A null key and a null workspace id both give the
            // "Workspace Id" Failure. getAll takes only the workspace id, so the attribute id in
            // the key is ignored.
            key?.workspaceId
                ?.toString()
                ?.let { workspaceId ->
                    when (val apiResponse = api.getAll(workspaceId)) {
                        is HttpResponse.NetworkError -> MXOResult.Failure(
                            MXOException(
                                null,
                                SystemCodeNetwork.NETWORK_ERROR,
                                "A failure was returned by the API"
                            )
                        )
                        is HttpResponse.ApiError,
                        is HttpResponse.ApiErrorNoBody,
                        is HttpResponse.SuccessNoBody,
                        is HttpResponse.UnknownError -> {
                            // Logged under the plural
                            // ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES_HTTP_CODE entry. When
                            // toMXOFailure gives null, the Failure below carries
                            // ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE.
                            logger.log(
                                SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES_HTTP_CODE,
                                null,
                                apiResponse.code.value
                            )
                            apiResponse.code.toMXOFailure()
                                ?: MXOResult.Failure(
                                    MXOException(
                                        null,
                                        SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE,
                                        apiResponse.code.value
                                    )
                                )
                        }
                        is HttpResponse.Success -> {
                            // Only the children of rootAttribute are returned, not the root
                            // itself. If data, the root or its children are null, the result is
                            // an empty list.
                            val data = apiResponse.body.data
                            // Each child goes through toCustomerAttribute, which also builds its
                            // nested children. For example, a root with children A and B, where A
                            // has child C, yields [A, B] with C inside A.
                            MXOResult.Success(
                                data?.rootAttribute?.attributes?.mapNotNull { toCustomerAttribute(it) }.orEmpty()
                            )
                        }
                    }
                } ?: MXOResult.Failure(java.lang.NullPointerException("Workspace Id").toMxoException())
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            // Logged under the plural retrieval code, unlike the single-item retrieve.
            logger.log(SystemCodeCustomerMetadata.ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES, throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    /**
     * Recursive method to retry posting a new attribute (recursion depth 5)
     */
    private suspend fun retryNameConflict(
        workspaceId: String,
        requestObject: DataAdapterAttributeRequestObject,
        depth: Int = 1
    ): MXOResult<CustomerAttribute?, MXOException> {
        // depth counts renamed attempts, starting at 1 for the first retry after the original
        // create has already failed with 409.
        val maxRetry = 5
        // Once depth reaches 6, five renamed posts have all conflicted. Recursion then stops with
        // a NETWORK_409 Failure and makes no further request.
        if (depth > maxRetry) {
            return MXOResult.Failure(
                MXOException(
                    null,
                    SystemCodeNetwork.NETWORK_409,
                    "A failure was returned by the API"
                )
            )
        }
        // The suffix is applied to the name of the requestObject that was passed in, and each
        // recursive call passes it unmodified. For "Age" the posts use "Age - 1", "Age - 2" up to
        // "Age - 5", never "Age - 1 - 2".
        val modifiedRequestObject = requestObject.copy(
            name = NameObject("${requestObject.name.value} - $depth")
        )
        // This method has no try block of its own. Exceptions propagate to upsert, whose catch
        // logs and wraps them.
        return when(val response = api.create(workspaceId, modifiedRequestObject)) {
            is HttpResponse.ApiError -> {
                when (response.code) {
                    // A further conflict recurses with depth + 1 and the original request, so the
                    // next post uses the next number.
                    HttpResponseCode.CODE_409_CONFLICT -> retryNameConflict(workspaceId, requestObject, depth + 1)
                    else -> {
                        // Non-409 API errors are logged and returned with the HTTP-code creation
                        // system code and the response code object. toMXOFailure is not consulted
                        // here, unlike in upsert.
                        logger.log(
                            SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                            null,
                            response.code.value
                        )
                        MXOResult.Failure(
                            MXOException(
                                null,
                                SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                                response.code
                            )
                        )
                    }
                }
            }
            is HttpResponse.Success -> {
                // A successful create returns the converted attribute, or Success(null) if the
                // body has no data.
                MXOResult.Success(response.body.data?.let { toCustomerAttribute(it) })
            }
            else -> {
                // Every other response, including NetworkError and SuccessNoBody, is treated as a
                // creation failure and logged by its code.
                logger.log(
                    SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                    null,
                    response.code.value
                )
                MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                        response.code
                    )
                )
            }
        }
    }

    /**
     * Upserts a customer attribute
     *
     * @param key [CustomerAttributeDataSourceKey]
     * @return [MXOResult] with [CustomerAttribute] and/or [MXOException]
     */
    override suspend fun upsert(
        key: CustomerAttributeDataSourceKey,
        instance: CustomerAttribute?
    ): MXOResult<CustomerAttribute?, MXOException> {
        return try {
            // upsert only creates. Any non-empty attribute id in the key means an update and is
            // refused, while an empty string id is treated like a missing one.
            val id = key.customerAttributeId
                ?.toString()
            if (id.isNullOrEmpty().not())
                // This check runs before the instance is validated, so an update key fails here
                // even when instance is null, and nothing is logged.
                MXOResult.Failure(MXOException(IllegalStateException("Update not supported")))
            else {
                val customerAttribute = instance
                val customerAttributeName = customerAttribute?.name?.value
                // A null instance and a null or empty name get the same "Customer Attribute"
                // Failure. The name becomes the NameObject of the request and the base for
                // conflict-retry suffixes.
                if (customerAttribute == null || customerAttributeName.isNullOrEmpty())
                    MXOResult.Failure(NullPointerException("Customer Attribute").toMxoException())
                else {
                    // A null workspace id yields the "Workspace Id" Failure through the final
                    // elvis, before any request is built. The request uses only the name, external
                    // API key name, transformation type, type and description. Domain enums map to
                    // API enums by constant name through valueOf, and a name with no match throws,
                    // which ends in the catch below.
                    key.workspaceId
                        ?.toString()
                        ?.let { workspaceId ->
                            val requestObject = DataAdapterAttributeRequestObject(
                                name = NameObject(customerAttributeName),
                                keyApiName = customerAttribute.externalApiKeyName?.let { NameObject(it.value) },
                                transformationType = TransformationTypeObject.valueOf(customerAttribute.transformationType.name),
                                type = DataAdapterAttributeTypeObject.valueOf(customerAttribute.type.name),
                                description = customerAttribute.description?.let { DescriptionObject(it.value) }
                            )
                            // The first attempt posts the unmodified name. Only a 409 conflict on
                            // this attempt leads to retryNameConflict, which starts numbering at
                            // 1.
                            when (val apiResponse = api.create(workspaceId, requestObject)) {
                                is HttpResponse.ApiError ->
                                    when (apiResponse.code) {
                                        HttpResponseCode.CODE_409_CONFLICT ->
                                            retryNameConflict(workspaceId = workspaceId, requestObject = requestObject)
                                        else -> {
                                            // Other API errors log the code, then prefer
                                            // toMXOFailure and fall back to the HTTP-code creation
                                            // Failure.
                                            logger.log(
                                                SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                                                null,
                                                apiResponse.code.value
                                            )
                                            apiResponse.code.toMXOFailure()
                                                ?: MXOResult.Failure(
                                                    MXOException(
                                                        null,
                                                        SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                                                        apiResponse.code.value
                                                    )
                                                )
                                        }
                                    }
                                is HttpResponse.NetworkError -> {
                                    // Network errors on the first attempt are returned directly
                                    // with NETWORK_ERROR and no log. retryNameConflict instead
                                    // logs them as creation failures.
                                    MXOResult.Failure(
                                        MXOException(
                                            null,
                                            SystemCodeNetwork.NETWORK_ERROR,
                                            "A failure was returned by the API"
                                        )
                                    )
                                }
                                is HttpResponse.Success -> {
                                    val data = apiResponse.body.data
                                    // A success without data gives Success(null), so a null
                                    // attribute in a Success does not mean the create failed.
                                    MXOResult.Success(data?.let { toCustomerAttribute(it) })
                                }
                                is HttpResponse.ApiErrorNoBody,
                                is HttpResponse.SuccessNoBody,
                                is HttpResponse.UnknownError -> {
                                    // A success without a body counts as a creation failure. The
                                    // fallback here uses ERROR_CREATING_CUSTOMER_ATTRIBUTE rather
                                    // than the HTTP-code code used for ApiError.
                                    logger.log(
                                        SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE,
                                        null,
                                        apiResponse.code.value
                                    )
                                    apiResponse.code.toMXOFailure()
                                        ?: MXOResult.Failure(
                                            MXOException(
                                                null,
                                                SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE,
                                                apiResponse.code.value
                                            )
                                        )
                                }
                            }
                        }
                        ?: MXOResult.Failure(java.lang.NullPointerException("Workspace Id").toMxoException())
                }
            }
        } catch (throwable: CancellationException) {
            // Rethrown so that cancellation propagates, including cancellation during the
            // recursive requests in retryNameConflict.
            throw throwable
        } catch (throwable: Throwable) {
            // Also covers exceptions from the retry path and from enum-name mapping while the
            // request is built.
            logger.log(SystemCodeCustomerMetadata.ERROR_CREATING_CUSTOMER_ATTRIBUTE, throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }
}
