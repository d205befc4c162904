package app.car.session

import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.car.app.CarContext
import androidx.car.app.model.OnClickListener

/**
 * The actions of [StationDetailsScreen], one class for the three (kind): 0 is the pane's primary
 * action, which hands the station's position to the car's navigation app; 1 is the favourite toggle
 * of the action strip; 3 is the back callback that the screen registers when it was opened with
 * loadOnStart, which closes the screen.
 */
class StationDetailsClickHandler(
    private val screen: StationDetailsScreen,
    private val kind: Int,
) : OnBackPressedCallback(true), OnClickListener {

    override fun onClick() {
        when (kind) {
            0 -> {
                // Without a loaded station (or without its coordinates) there is nowhere to go.
                val geo = screen.viewModel.locationFlow.value?.location ?: return
                val uri = Uri.parse("geo:${geo.latitude},${geo.longitude}")
                screen.carContext.startCarApp(Intent(CarContext.ACTION_NAVIGATE, uri))
            }
            1 -> {
                // The flag flips at once; the controller restores it if the use case fails.
                if (screen.viewModel.loadOnStartFlow.value) {
                    screen.viewModel.disable()
                } else {
                    screen.viewModel.enable()
                }
                screen.invalidate()
            }
        }
    }

    override fun handleOnBackPressed() {
        screen.finish()
    }
}
