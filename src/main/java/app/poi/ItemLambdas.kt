/*
 * Holds a lazy list item composable that renders the point of interest source view.
 */
package app.poi

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui11.ComposeScreens

object ItemLambdas {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ComposeScreens.PointOfInterestSource()
    }
}
