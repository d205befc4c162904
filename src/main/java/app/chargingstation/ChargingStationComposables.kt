/*
 * Holds two lazy-list item lambdas for callers to pass as content; both draw the same
 * StationImagePlaceholder.
 */
package app.chargingstation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.charging6.StationImagePlaceholder

public object ChargingStationComposables {

    val firstItem: @Composable LazyItemScope.() -> Unit = {
        StationImagePlaceholder()
    }

    val secondItem: @Composable LazyItemScope.() -> Unit = {
        StationImagePlaceholder()
    }
}
