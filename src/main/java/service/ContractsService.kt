package service

import ordering.TerminationRepository

/**
 * The contracts service the graph shares (singleton key 163): the contract commands reach the
 * contracts (termination) repository through [api].
 */
class ContractsService(@JvmField val api: TerminationRepository)
