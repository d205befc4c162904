package app.ui

/**
 * The cases of the R8-merged default-value group (app/ui/DefaultValueProvider.kt) that the app
 * reaches: the no-op callback (27, returns Unit). Unknown selectors return null, the same as 28.
 */
class DefaultValueProvider(val selector: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (selector) {
            27 -> Unit
            28 -> null
            else -> null
        }
    }
}
