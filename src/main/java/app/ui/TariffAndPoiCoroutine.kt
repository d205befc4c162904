/*
 * Scrolls a list to a month position, runs the tariff booking or order-reference submission for
 * the advantage tariff screen, and loads a charging location's points of interest into a flow.
 * Each method is an extension, so it reads and writes its receiver's state. bookTariff wraps one
 * data-source call in the loading flag, then sends an event, queues a no-connection hint, or
 * writes an error string into the ui state. fetchPointsOfInterest fills the repository cache on a
 * miss and builds its result from the cached entry.
 */
package app.ui

import booking.BookTariffRequest
import com.bravara.ev.R
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationPointsOfInterestDto
import com.bravara.lib.data.charginglocation.dto.detail.PointOfInterestDto
import com.bravara.lib.data.charginglocation.dto.detail.PointsOfInterestBySubCategoriesDto
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.base.model.EmpSharedApiError
import com.bravara.lib.domain.base.model.EmpSharedApiErrorType
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import app.charge.ui.ListState
import errorhandling.authErrorOf
import errorhandling.errorMessageOf
import errors.EmpSharedErrorInfo
import app.auth.errors.ErrorInfo
import errors.NoConnectionError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import loading.LoadResult
import ordering.AuthErrorCode
import ordering.OrderReferenceRequest
import outcome.Failure
import poi.PoiCategory
import app.chargingstations.model.PointOfInterest
import poi.PointsOfInterestBySubCategory
import poistate.PoiLoaded
import poistate.PoiLoading
import repository.ChargingLocationPoiRepository
import app.dispatch2.IntRange2
import tariffui.OrderReferenceSubmitted
import tariffui.SelectedTariff
import tariffui.TariffBooked

internal class TariffAndPoiCoroutine {

	// Scrolls to the list index of the month, twelve entries for every step away from the start of the range
	internal suspend fun IntRange2.loadMonth(currentMonth: Int, loadedMonth: LoadResult, currentYear: ListState) {
		// For example currentMonth 3, loadedMonth.first 1 and currentYear.month 5 give (3 - 1) *
		// 12 + 5 - 1 = 28.
		val targetMonth: Int = (currentMonth - loadedMonth.first) * 12 + currentYear.month - 1
		this.scrollToItem(targetMonth)
	}

	/*
	 * Books the selected tariff, or only submits the order reference,
	 * and reports the outcome through the events channel or the ui state.
	 */
	internal suspend fun AdvantageTariffScreenViewModel.bookTariff() {
		// Loading is switched on before any early return, so every return path below sets it back
		// to false, including the missing-tariff case.
		setLoading(true)

		if (!mutableUiState.value.isOrderReferenceOnly) {
			val selectedTariff: SelectedTariff = uiState.value.selectedTariff ?: run { setLoading(false); return }

			val bookTariffRequest: BookTariffRequest = BookTariffRequest(
				partnerId = selectedTariff.partnerId,
				productId = selectedTariff.productId,
				tariffId = selectedTariff.tariffId,
				orderReference = mutableUiState.value.orderReference,
			)

			// Book the tariff
			val result = dataSource.execute(bookTariffRequest)

			// Any result whose value is not a Failure counts as success; loading is cleared before
			// the event with the tariff's url is sent.
			if (result.value !is Failure) {
				setLoading(false)
				events.send(TariffBooked(url = selectedTariff.url))
			} else {
				// The failure's error is expected to be an ErrorInfo; the cast throws otherwise.
				val error: ErrorInfo = result.errorOrNull() as ErrorInfo
				setLoading(false)

				// A missing connection only queues the network hint and leaves the ui state's
				// error untouched.
				if (error is NoConnectionError) {
					hinterEventQueue.add(resourcesProvider.getString(stringResId = R.string.error_network_no_connection_message))
					return
				}

				val authError: AuthError? = authErrorOf(error)
				val errorId: Int? = authError?.errorId
				// Without an auth error id the generic message is used; with one, only the two
				// order-reference codes get their own strings and every other id falls back to the
				// generic message.
				val errorMessage: String? = if (errorId == null) {
					errorMessageOf(error)
				} else {
					when (AuthErrorCode.map[errorId]) {
						AuthErrorCode.ORDER_CUSTOMER_REFERENCE_ALREADY_IN_USE -> resourcesProvider.getString(stringResId = R.string.advantage_tariff_error_order_customer_reference_already_in_use)
						AuthErrorCode.ORDER_CUSTOMER_REFERENCE_INVALID -> resourcesProvider.getString(stringResId = R.string.advantage_tariff_error_order_customer_reference_invalid)
						else -> errorMessageOf(error)
					}
				}
				// A null message leaves the state unchanged, so an earlier error stays in it.
				if (errorMessage != null) mutableUiState.update { state -> state.copy(error = errorMessage) }
			}
			// Returning here keeps the order-reference-only branch below from running after a
			// booking.
			return
		}

		// Only the order reference is submitted
		val result = orderReferenceDataSource.execute(OrderReferenceRequest(mutableUiState.value.orderReference))

		if (result.value !is Failure) {
			setLoading(false)
			events.send(OrderReferenceSubmitted)
		} else {
			val error: ErrorInfo = result.errorOrNull() as ErrorInfo
			setLoading(false)

			if (error is NoConnectionError) {
				hinterEventQueue.add(resourcesProvider.getString(stringResId = R.string.error_network_no_connection_message))
				return
			}

			// Every failure except no connection ends in an error string: an error that is not
			// EmpSharedErrorInfo, or has an unmatched type, gets the same invalid-reference
			// message.
			mutableUiState.update { state ->
				val empSharedApiError: EmpSharedApiError? = (error as? EmpSharedErrorInfo)?.empSharedApiError
				val errorMessage = when (empSharedApiError?.errorType) {
					EmpSharedApiErrorType.ORDER_CUSTOMER_REFERENCE_ALREADY_IN_USE -> resourcesProvider.getString(stringResId = R.string.advantage_tariff_error_order_customer_reference_already_in_use)
					EmpSharedApiErrorType.ORDER_CUSTOMER_REFERENCE_INVALID -> resourcesProvider.getString(stringResId = R.string.advantage_tariff_error_order_customer_reference_invalid)
					else -> resourcesProvider.getString(stringResId = R.string.advantage_tariff_error_order_customer_reference_invalid)
				}
				state.copy(error = errorMessage)
			}
		}
	}

	// Suspend method to fetch points of interest; emits a loading state first when they are not cached yet
	internal suspend fun ChargingLocationPoiRepository.fetchPointsOfInterest(
		id: String,
		collector: FlowCollector<Any>,
	) {
		// PoiLoading is emitted only on a cache miss, so a cached id produces a single PoiLoaded
		// emission.
		if (poiCache.poisById[id] == null) {
			collector.emit(PoiLoading)
			val response = staticApi.getChargingLocationPoi(id)
			(responseHandler.handle(response, false) as ChargingLocationPointsOfInterestDto?)?.let { poiCache.poisById[id] = it }
		}

		// A null handled response stores nothing, which leads to the exception below.
		val pois: ChargingLocationPointsOfInterestDto? = poiCache.poisById[id]

		if (pois == null) throw IllegalStateException("Poi with id $id not found in cache.")

		val subCategories: List<PointsOfInterestBySubCategory>? = pois.getPointsOfInterestBySubCategories()?.map { subCategories: PointsOfInterestBySubCategoriesDto ->
			PointsOfInterestBySubCategory(
				category = subCategories.getCategory()?.let { cat: String ->
					try {
						// Names that are not PoiCategory constants become null instead of failing
						// the mapping; the subcategory string uses the same enum.
						PoiCategory.valueOf(value = cat,)
					} catch (e: IllegalArgumentException) {
						null
					}
				},
				subCategory = subCategories.getSubCategory()?.let { substring: String ->
					try {
						PoiCategory.valueOf(value = substring,)
					} catch (e: IllegalArgumentException) {
						null
					}
				},
				pointOfInterestList = subCategories.getPointsOfInterest()
					?.map { pointOfInterest: PointOfInterestDto ->
						PointOfInterest(
							name = pointOfInterest.getName(),
							distanceInMeters = pointOfInterest.getDistanceInM()
						)
					},
			)
		}

		// subCategories is null when the DTO has no subcategory list, and PoiLoaded carries that
		// null.
		collector.emit(PoiLoaded(pointOfInterestBySubCategoriesList = subCategories))
	}

}
