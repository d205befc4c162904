package app.core2

import androidx.car.app.model.SearchTemplate
import app.carsearch.SearchScreen
import app.config.MobileAppConfig

/**
 * The roles of the R8-merged WrappedValue (WrappedValue.kt) that the app uses: kind 12, the search
 * callback of the car search screen (target: the screen), and kind 29, the app config holder
 * (target: MobileAppConfig).
 *
 * kind selects the role, and target holds the object that role casts it to, so calling a method
 * meant for another kind fails with a ClassCastException.
 */
class WrappedValue : SearchTemplate.SearchCallback {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(mobileAppConfig: MobileAppConfig) {
        kind = 29
        target = mobileAppConfig
    }

    /**
     * Each change of the search text asks for predictions near the screen's last location (none
     * when it has none); an emptied field goes back to the search history.
     */
    override fun onSearchTextChanged(searchText: String) {
        val screen = target as SearchScreen
        if (searchText.isBlank()) {
            screen.viewModel.loadSearchHistory()
        } else {
            screen.viewModel.fetchSearchPredictions(searchText, screen.lastLocation)
        }
    }
}
