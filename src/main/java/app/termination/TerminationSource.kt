package app.termination

/** The contract termination source: refreshes the contracts and asks the backend to terminate one. */
interface TerminationSource {
    suspend fun refresh()

    suspend fun fetchTermination(terminationRequest: TerminationRequest): TerminationResult?
}
