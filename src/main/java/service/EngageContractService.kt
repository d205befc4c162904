package service

import app.contract.data.EngageContractRepository

/**
 * The engage-contract service the graph shares (singleton key 145): the contract use cases reach
 * the engage-contract repository through [api].
 */
class EngageContractService(@JvmField val api: EngageContractRepository)
