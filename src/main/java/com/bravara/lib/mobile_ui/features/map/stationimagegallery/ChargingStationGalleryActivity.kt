/*
 * Hosts the charging station image gallery as a Compose screen inside the shared BaseActivity,
 * backed by a ChargingStationGalleryViewModel. inject() fills the injected fields, then onCreate
 * reads the tapped image index, the station id and the serialized image list from the launching
 * intent. It passes them to ChargingStationGalleryScreen along with the view model and a back
 * action that finishes the activity.
 */
package com.bravara.lib.mobile_ui.features.map.stationimagegallery

import app.events2.SharedEvents
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui5.BaseActivity
import com.bravara.ev.R
import dagger.hilt.android.AndroidEntryPoint
import coil.ImageLoader as ImageLoaderProvider
import androidx.databinding.ViewDataBinding
import javax.inject.Inject

@AndroidEntryPoint
class ChargingStationGalleryActivity :
    BaseActivity<ViewDataBinding, ChargingStationGalleryViewModel>(
        layoutRes = R.layout.activity_charging_station_image_gallery,
        viewModelClass = ChargingStationGalleryViewModel::class,
    ) {
    companion object {
        const val REQUEST_STATION_IMAGES_GALLERY_UPDATE = 0
    }

    @Inject
    lateinit var imageLoaderProvider: ImageLoaderProvider

    private var injected = false

    // Member injection (BaseActivity2 runs it once a context exists, before onCreate).
    override fun inject() {
        // The flag turns repeated calls into no-ops, so the base fields and the unit converter are
        // set only on the first call.
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            // The as cast throws ClassCastException if the provided converter is not a
            // PriceFormatter.
            unitConverter = component.unitConverter.get() as PriceFormatter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null intent or a missing extra falls back to index 0 and station id 0.
        val selectedImagePosition = intent?.getIntExtra("slider_image_clicked_index", 0) ?: 0
        val stationId = intent?.getIntExtra("station_id", 0) ?: 0
        // The image list has no fallback: without it, error() throws IllegalStateException and the
        // activity stops before any content is set.
        val stationImages = intent.getStringExtra("station_images") ?: error("ChargingStationImages must be provided to ChargingStationGalleryActivity")

        setContent {
            ChargingStationGalleryScreen(
                viewModel = viewModel,
                navigateBack = { finish() },
                stationId = stationId,
                stationImages = stationImages,
                sliderImageClickedIndex = selectedImagePosition,
            )
        }
    }
}
