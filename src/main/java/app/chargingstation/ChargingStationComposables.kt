package app.chargingstation

import androidx.compose.runtime.Composable
import app.charging6.StationImagePlaceholder
import app.dispatch2.LazyListModifiers

/**
 * Both items draw the same placeholder. Each lambda is one instance held by this object.
 */
public object ChargingStationComposables {

    val firstItem: @Composable LazyListModifiers.() -> Unit = {
        StationImagePlaceholder()
    }

    val secondItem: @Composable LazyListModifiers.() -> Unit = {
        StationImagePlaceholder()
    }
}
