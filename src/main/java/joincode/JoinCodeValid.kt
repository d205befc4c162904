/*
 * Event emitted with the validator's result once a join code passes validation.
 */
package joincode

import joincode2.JoinCodeValidationResult

data class JoinCodeValid(val joinCodeValidationResult: JoinCodeValidationResult) : JoinCodeEvent
