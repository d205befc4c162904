package app.embedded

import com.bravara.lib.domain.operator.model.Operator

// Single-argument functions selected by [kind]: the cases of the R8-merged group
// (app/embedded/FieldMapper.kt) that the app reaches, the operator filter's presets (10 to 15).
class FieldMapper(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each kind casts its input to the one type it handles, so a wrong input type throws
     * ClassCastException. Kinds that return Unit act only through side effects.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            10 -> {
                val operator = input as Operator
                // True when the selection differs from the preference, which is when kind 11 would
                // change something.
                operator.selected != operator.preferred
            }
            11 -> {
                val operator = input as Operator
                operator.selected = operator.preferred
                Unit
            }
            12 -> !(input as Operator).selected
            13 -> {
                (input as Operator).selected = true
                Unit
            }
            14 -> (input as Operator).selected
            else -> {
                (input as Operator).selected = false
                Unit
            }
        }
    }
}
