/*
 * Loads the proposition tree for a workspace over HTTP as a read-only data source whose
 * single-item lookup always fails. retrieveAll takes the workspace id from the key, calls the API
 * once, and maps each HTTP response variant to an MXOResult, converting a successful body with the
 * recursive toProposition. Anything thrown, except coroutine cancellation, is logged and returned
 * as a Failure.
 */
package com.zalbetia.mxo.internal.designtime.propositions

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.designtime.objects.PropositionViewObject
import com.zalbetia.mxo.internal.designtime.objects.PropositionsResponseObject
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.runtime.propositions.PropositionCode
import com.zalbetia.mxo.internal.runtime.propositions.PropositionPath
import com.zalbetia.mxo.internal.runtime.propositions.PropositionType
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.systemcodes.SystemCodePropositions
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

internal class PropositionsDatasourceHttp(
    private val api: PropositionsApiRetrofit,
    private val logger: Logger
) : ReadableDataSource<Proposition, PropositionsDataSourceKey> {
    /**
     * Class simple name, passed as an argument to the not-supported log entry and exception.
     */
    private val name = PropositionsDatasourceHttp::class.simpleName

    /**
     * Converts one view object and all its children recursively. Each absent field stays null,
     * except children, which becomes an empty list.
     */
    private fun toProposition(propositionView: PropositionViewObject): Proposition {
        val name = propositionView.name?.let { Name(it.value) }
        val path = propositionView.path?.let { PropositionPath(it.value) }
        val code = propositionView.code?.let { PropositionCode(it.value) }
        // Matches by enum constant name, so a name with no PropositionType constant makes valueOf
        // throw IllegalArgumentException, which retrieveAll turns into a Failure.
        val type = propositionView.type?.let { PropositionType.valueOf(it.name) }
        val children = propositionView.children?.map { toProposition(it) } ?: emptyList()
        val propositionId = propositionView.id?.let { Proposition.id(it.value) }
        val parentId = propositionView.parentId?.let { Proposition.id(it.value) }

        return Proposition(
            name = name,
            path = path,
            code = code,
            type = type,
            children = children,
            id = propositionId,
            parentId = parentId
        )
    }

    /**
     * Logs METHOD_NOT_SUPPORTED and returns it as a Failure for any key, without calling the API.
     */
    override suspend fun retrieve(key: PropositionsDataSourceKey): MXOResult<Proposition, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieve")
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "retrieve"
            )
        )
    }

    override suspend fun retrieveAll(key: PropositionsDataSourceKey?): MXOResult<List<Proposition>, MXOException> {
        try {
            // A null key or null workspace id returns a Failure built from a NullPointerException
            // before any request is made.
            val workspaceId = key?.workspaceId?.toString()
                ?: return MXOResult.Failure(NullPointerException("Workspace Id").toMxoException())

            val result = api.get(workspaceId)

            // For variants with a status code, toMXOFailure is tried first. When it gives null,
            // the fallback carries ERROR_GETTING_PROPOSITIONS and the raw code value.
            // SuccessNoBody also ends as a Failure, and a network error always maps to
            // NETWORK_ERROR.
            return when (result) {
                is HttpResponse.SuccessNoBody -> result.code.toMXOFailure()
                    ?: MXOResult.Failure(MXOException(null, SystemCodePropositions.ERROR_GETTING_PROPOSITIONS, result.code.value))

                is HttpResponse.Success<PropositionsResponseObject> -> {
                    // Missing data or propositions give an empty Success, not a Failure.
                    val allPropositions = result.body.data?.propositions?.map { toProposition(it) } ?: emptyList()
                    MXOResult.Success(allPropositions)
                }

                is HttpResponse.ApiErrorNoBody -> result.code.toMXOFailure()
                    ?: MXOResult.Failure(MXOException(null, SystemCodePropositions.ERROR_GETTING_PROPOSITIONS, result.code.value))

                is HttpResponse.ApiError -> result.code.toMXOFailure()
                    ?: MXOResult.Failure(MXOException(null, SystemCodePropositions.ERROR_GETTING_PROPOSITIONS, result.code.value))

                is HttpResponse.NetworkError -> MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeNetwork.NETWORK_ERROR,
                        "A failure was returned by the API"
                    )
                )

                is HttpResponse.UnknownError -> result.code.toMXOFailure()
                    ?: MXOResult.Failure(MXOException(null, SystemCodePropositions.ERROR_GETTING_PROPOSITIONS, result.code.value))
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate; the Throwable clause below would otherwise turn it into
            // an ordinary Failure.
            throw e
        } catch (t: Throwable) {
            // Every other throwable, including mapping errors, is logged and returned as a Failure,
            // never rethrown.
            logger.log(SystemCodePropositions.ERROR_GETTING_PROPOSITIONS, t)
            return MXOResult.Failure(t.toMxoException())
        }
    }
}
