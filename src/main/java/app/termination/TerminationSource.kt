package app.termination

/**
 * The source of contract terminations: [fetchTermination] asks the backend when the current
 * contract can end (null when it sends no answer); [refresh] reloads what the source keeps.
 */
interface TerminationSource {
    suspend fun refresh()

    suspend fun fetchTermination(terminationRequest: TerminationRequest): TerminationResult?
}
