/*
 * Builds the car selection and car detail view models by hand from the app component's providers
 * and drives them against the backend stub's car catalogue. A polling helper idles the main looper
 * until a view model's state settles; the view model tests then read its state flows and the
 * backend's request log. The last test calls the runner that stores a car on a profile directly,
 * with a profile id the backend doesn't have, to check how its error comes back.
 */
package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import aldevia.CarsErrorState
import aldevia.LoadedCarsState
import app.auth.BackendClassTest
import app.autocharge2.AutoChargeServiceCall
import app.autocharge2.TransformAdapter
import app.booking.AldeViaFunction
import app.booking.ProfileActions
import app.bridge2.ProfileCarParams
import app.car.detail.CarDetailAuthError
import app.car.detail.CarDetailUiState
import app.car.detail.SuccessUiState
import app.checkout2.ProfileSyncManager
import app.coroutines4.NoticeEvents
import app.preferences.PreferencesStore
import app.pricing2.ItemRemoteSource
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.ui.screens.getAuthErrorOrNull
import autocharge4.AutoChargeDelegate
import charging.ChargingSyncRunner
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel
import com.bravara.mobplus.mobile.App
import kotlinx.coroutines.runBlocking
import model.Car
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * the profile's vehicle screens (AldeVia) over the car catalogue of the backend, their view models built as
 * the app's graph builds them (keys 11 and 12): the car selection's cascading filters and the car's details.
 */
@RunWith(RobolectricTestRunner::class)
class AldeViaViewModelsTest : BackendClassTest() {

    private val component get() = ApplicationProvider.getApplicationContext<App>().component

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms each round so background
     * work can post its results; the final check fails with "timed out" if the condition still
     * doesn't hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun carDetail(carId: String): CarDetailUiState {
        val profiles = component.profileProviderHolder.get() as ProfileSyncManager
        // The arguments come from the component's providers and factories, and the car id is
        // passed through SavedStateHandle under selectedCarId.
        val viewModel = CarDetailViewModel(
            component.preferencesStoreProvider.get() as PreferencesStore,
            component.createFilterCache(),
            component.createProfileSource(),
            TransformAdapter(),
            component.createOperatorRegistry(),
            ProfileActions(profiles, 0),
            AutoChargeServiceCall(component.binding124.get() as AutoChargeDelegate, 1),
            ProfileActions(profiles, 0),
            AldeViaFunction(component.binding130.get() as ItemRemoteSource, 0),
            component.resourcesProvider.get() as StringResources,
            component.noticeEventsProvider.get() as NoticeEvents,
            component.unitConverter.get() as PriceFormatter,
            SavedStateHandle(mapOf("selectedCarId" to carId)),
        )
        // Waits for either the success state or the auth-error state, so a test on a failing car
        // gets the error back instead of timing out.
        waitFor { viewModel.uiStateFlow.value is SuccessUiState || viewModel.uiStateFlow.value is CarDetailAuthError }
        return viewModel.uiStateFlow.value
    }

    @Test
    fun carSelectionLoadsTheCatalogueAndNarrowsByBrandAndModel() {
        val viewModel = CarSelectionViewModel(
            AldeViaFunction(component.binding130.get() as ItemRemoteSource, 1),
            component.profileProviderHolder.get() as ProfileSyncManager,
        )
        // Waiting on the error state as well lets the next line fail with the actual state rather
        // than with a timeout.
        waitFor { viewModel.carsState.value == LoadedCarsState || viewModel.carsState.value is CarsErrorState }
        assertEquals(LoadedCarsState, viewModel.carsState.value)
        assertEquals(3, viewModel.filteredCars.size)
        // manufacturerList holds Car objects; the three cars give two brands, in the order Kirin,
        // Voltwerk.
        assertEquals(listOf("Kirin", "Voltwerk"), viewModel.brandFilterState.value.manufacturerList.map { (it as model.Car).manufacturer })

        // Example: brand Voltwerk narrows the models to City and Tourer; model Tourer then leaves
        // only car-2, whose one edition is Long Range.
        viewModel.applyFilters(brand = "Voltwerk")
        assertEquals(listOf("City", "Tourer"), viewModel.modelFilterState.value.modelList)
        viewModel.applyFilters(model = "Tourer")
        assertEquals(listOf("car-2"), viewModel.filteredCars.map { it.id })
        assertEquals(listOf("Long Range"), viewModel.editionFilterState.value.editionList)
    }

    @Test
    fun anotherBrandClearsTheModelAndEditionOfTheFormerOne() {
        val viewModel = CarSelectionViewModel(
            AldeViaFunction(component.binding130.get() as ItemRemoteSource, 1),
            component.profileProviderHolder.get() as ProfileSyncManager,
        )
        waitFor { viewModel.carsState.value == LoadedCarsState || viewModel.carsState.value is CarsErrorState }
        viewModel.applyFilters(brand = "Voltwerk")
        viewModel.applyFilters(model = "Tourer")
        viewModel.applyFilters(edition = "Long Range")

        // Choosing Kirin after a full Voltwerk selection resets model and edition to null and
        // leaves only car-3.
        viewModel.applyFilters(brand = "Kirin")
        assertEquals(null, viewModel.modelFilterState.value.selectedModel)
        assertEquals(null, viewModel.editionFilterState.value.selectedEdition)
        assertEquals(listOf("car-3"), viewModel.filteredCars.map { it.id })
    }

    @Test
    fun carDetailShowsTheCarsDataAndPlugTypes() {
        val model = (carDetail("car-1") as SuccessUiState).carDetailUiModel
        assertEquals("Voltwerk", model.manufacturer)
        assertEquals("City Standard Range", model.model)
        assertEquals(330, model.range)
        assertEquals(2, model.plugTypeGroup.size)
        // The details come from the car-selector endpoint for car-1, which must have answered with
        // 200.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /car-selector/api/v1/cars/car-1 -> 200"))
    }

    @Test
    fun unknownCarShowsAnError() {
        // The backend has no car-9, and the view model reports this as CarDetailAuthError.
        assertTrue(carDetail("car-9") is CarDetailAuthError)
    }

    @Test
    fun aCarTheBackendRefusesKeepsTheBackendsError() {
        // The car's choice as the details screen runs it (key 11's runner, read as carDetailCoroutine(3) reads it),
        // for a profile the backend doesn't know.
        val runner = ChargingSyncRunner(
            component.profileProviderHolder.get() as ProfileSyncManager,
            component.preferencesStoreProvider.get() as PreferencesStore,
        )
        // Only the id is given; every other field is null.
        val car = Car("car-1", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        // runCatchingSuspend returns a Result, so the backend's failure comes back as an exception
        // inside it rather than being thrown.
        val result = runBlocking { runner.runCatchingSuspend(ProfileCarParams(999, car)) }
        // Profile 999 is unknown to the backend, which answers the vehicle PATCH with 404.
        assertTrue(backend.requests().toString(), backend.requests().contains("PATCH /v1/profiles/999/vehicle -> 404"))
        // getAuthErrorOrNull reads the error out of the failure; its message must be the backend's
        // text, No profile 999.
        assertEquals("No profile 999", getAuthErrorOrNull(result.exceptionOrNull())?.message)
    }
}
