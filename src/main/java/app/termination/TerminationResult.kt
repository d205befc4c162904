/*
 * Pairs a contract state with a termination date string as a value object: two results are equal
 * only when both fields match, and the hash combines both in declaration order.
 */
package app.termination

import app.profile.model.ContractState

class TerminationResult(val contractState: ContractState, val terminationDate: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminationResult) return false

        if (contractState != other.contractState) return false
        if (terminationDate != other.terminationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contractState.hashCode()
        // The date is compared and hashed as raw text, so two spellings of the same day count as
        // different results.
        result = 31 * result + terminationDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "TerminationResult(contractState=$contractState, terminationDate=$terminationDate)"
    }
}
