/*
 * Shares one FunctionNodeFactory built from DefaultValueLambda(12), and provides an extension that
 * chains DispatchLambda(24, registry, value) onto the receiver Modifier2 through chainModifier.
 */
package app.cache2

import app.coroutines2.FunctionNodeFactory
import app.dispatch3.DispatchLambda
import app.lambdas.DefaultValueLambda
import app.modifiers.chainModifier
import predicate.util.Modifier2

abstract class CacheSupport {

    companion object {
        val cache: FunctionNodeFactory<BaseFragmentContainerBinding> = FunctionNodeFactory(
            DefaultValueLambda(12)
        )

        fun Modifier2.withRegistry(
            value: String,
            registry: BaseFragmentContainerBinding
        ): Modifier2 {
            return chainModifier(this, DispatchLambda(24, registry, value))
        }
    }
}
