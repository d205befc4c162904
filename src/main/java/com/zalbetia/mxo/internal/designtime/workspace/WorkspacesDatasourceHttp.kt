/*
 * Reads workspaces through the injected Retrofit API and turns every HTTP response variant into an
 * MXOResult, so callers get no exception except cancellation. retrieve resolves one site key to
 * the id of the first workspace returned, and retrieveAll maps the listed items to workspaces.
 * Failures carry design-time system codes, with the HTTP code attached for error responses, and
 * unexpected exceptions are logged first. The class keeps no state beyond its two collaborators.
 */
package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDesignTime
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

internal class WorkspacesDatasourceHttp(
    private val api: WorkspacesApiRetrofit,
    private val logger: Logger
) : ReadableDataSource<Workspace, WorkspaceKey> {

    /**
     * Returns a Workspace holding only the id of the first entry in the response data; no other
     * fields are copied.
     */
    override suspend fun retrieve(key: WorkspaceKey): MXOResult<Workspace, MXOException> {
        return try {
            val siteKeyString: String? = key.siteKey?.value
            // A null or empty site key fails before any network call, wrapped as a
            // NullPointerException under HTTP_FETCH_ERROR.
            if (siteKeyString.isNullOrEmpty()) {
                MXOResult.Failure(
                    MXOException(NullPointerException("Sitekey"), SystemCodeDesignTime.HTTP_FETCH_ERROR)
                )
            } else {
                when (val apiResponse = api.get(siteKeyString)) {
                    is HttpResponse.Success -> {
                        val workspaceId: String? = apiResponse.body.data
                            ?.get(0)
                            ?.id
                            ?.value
                            ?.let {
                                // An empty id string becomes null, so it takes the not-found path
                                // below instead of producing a workspace with an empty id.
                                if (it.isNullOrEmpty()) {
                                    null
                                } else {
                                    it
                                }
                            }
                        // Null here covers missing data, a null first entry, a missing id and an
                        // empty id alike, and all of them give the same not-found failure.
                        if (workspaceId == null) {
                            MXOResult.Failure(
                                MXOException(
                                    RuntimeException("Workspace for $siteKeyString not found."),
                                    SystemCodeDesignTime.HTTP_FETCH_ERROR
                                )
                            )
                        } else {
                            val workspace: Workspace = Workspace(
                                id = Workspace.id(workspaceId)
                            )
                            MXOResult.Success(workspace)
                        }
                    }
                    is HttpResponse.SuccessNoBody -> {
                        // A successful status with no body counts as not found and carries no HTTP
                        // code.
                        MXOResult.Failure(
                            MXOException(
                                RuntimeException("Workspace for $siteKeyString not found."),
                                SystemCodeDesignTime.HTTP_FETCH_ERROR
                            )
                        )
                    }
                    is HttpResponse.ApiError,
                    is HttpResponse.ApiErrorNoBody,
                    is HttpResponse.NetworkError,
                    is HttpResponse.UnknownError -> {
                        // Error responses use HTTP_FETCH_ERROR_WITH_CODE and pass the response
                        // code, for example 404, as the third argument.
                        MXOResult.Failure(
                            MXOException(
                                RuntimeException("Workspace for $siteKeyString not found."),
                                SystemCodeDesignTime.HTTP_FETCH_ERROR_WITH_CODE,
                                apiResponse.code.value
                            )
                        )
                    }
                }
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown ahead of the catch-all so the coroutine stops instead of
            // returning a Failure.
            throw ex
        } catch (ex: Throwable) {
            // Any other exception thrown here, including from the API call, is logged and returned
            // as a Failure instead of propagating.
            logger.log(SystemCodeDesignTime.HTTP_FETCH_ERROR, ex)
            MXOResult.Failure(
                ex.toMxoException()
            )
        }
    }

    /**
     * The key is ignored; every workspace the API returns is listed.
     */
    override suspend fun retrieveAll(key: WorkspaceKey?): MXOResult<List<Workspace>, MXOException> {
        return try {
            val apiResponse = api.getAll()
            when (apiResponse) {
                is HttpResponse.Success -> {
                    // Items without an id are dropped, and missing data or items give an empty
                    // Success; three items where one lacks an id yield two workspaces.
                    val response: List<Workspace> = apiResponse.body.data
                        ?.items
                        ?.mapNotNull { it.id }
                        ?.map { Workspace(Workspace.id(it.value)) }
                        .orEmpty()
                    MXOResult.Success(response)
                }
                is HttpResponse.SuccessNoBody -> {
                    // Unlike retrieve, failures here carry no cause exception, only the system
                    // code.
                    MXOResult.Failure(
                        MXOException(
                            null,
                            SystemCodeDesignTime.HTTP_FETCH_ERROR
                        )
                    )
                }
                is HttpResponse.ApiError,
                is HttpResponse.ApiErrorNoBody,
                is HttpResponse.NetworkError,
                is HttpResponse.UnknownError -> {
                    MXOResult.Failure(
                        MXOException(
                            null,
                            SystemCodeDesignTime.HTTP_FETCH_ERROR_WITH_CODE,
                            apiResponse.code.value
                        )
                    )
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // Logged under the plain fetch code whatever the cause; toMxoException converts the
            // throwable for the returned Failure.
            logger.log(SystemCodeDesignTime.HTTP_FETCH_ERROR, ex)
            MXOResult.Failure(
                ex.toMxoException()
            )
        }
    }
}
