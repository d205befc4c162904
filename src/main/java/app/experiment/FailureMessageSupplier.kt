/*
 * Builds the error text for a failed field parse only when invoked, choosing the message by the
 * state passed at construction.
 */
package app.experiment

import audience.HashAlgorithm
import audience.HashIdentifier

class FailureMessageSupplier(val state: Int) : Function0<String> {

    override fun invoke(): String {
        // States 0 to 2 pick their own messages; any other value, negative ones included, falls
        // through to the hash-algorithm message.
        return when (state) {
            0 -> {
                "Failed to parse ${ExperimentType::class.simpleName} from experiment_type"
            }

            1 -> {
                "Failed to parse ${ExperimentResolutionType::class.simpleName} from type"
            }

            2 -> {
                "Failed to parse ${HashIdentifier::class.simpleName} from hash_identifier"
            }

            else -> {
                "Failed to parse ${HashAlgorithm::class.simpleName} from hash_algorithm"
            }
        }
    }
}
