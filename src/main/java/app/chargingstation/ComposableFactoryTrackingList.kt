package app.chargingstation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.debug.tracking.CardListComposables

/**
 * The cases of the R8-merged ComposableFactory (app/chargingstation/ComposableFactory.java) that the app builds: 9
 * and 10, the tracking list's clear-all button and spacer item. id selects the target and how the first argument is
 * cast.
 */
class ComposableFactory(val id: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(var1: Any?, var2: Any?, var3: Any?): Any? {
        when (id) {
            9 -> CardListComposables.clearAllButtonBody(var1 as RowScope, var2 as Composer, var3 as Int)
            // Reached for id 10.
            else -> CardListComposables.spacerItemBody(var1 as LazyItemScope, var2 as Composer, var3 as Int)
        }
        return Unit
    }
}
