package app.address

import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.ui.CityUiState
import app.address.ui.CountryUiModel
import app.address.ui.CountryUiState
import app.address.ui.HouseNumberUiState
import app.address.ui.PostCodeUiState
import app.address.ui.StreetUiState
import app.address2.AddressLookupFunction
import app.address2.Params
import address.City
import address.Street
import app.auth3.AuthServiceAdapter
import app.charging.model.UserData
import app.charging.model.ValidationState
import app.coroutines4.NoticeEvents
import app.databank.streetselection.ItemSource
import network.GsonAdapter
import app.order.ui.EvveViaUtils
import app.resources.StringResources
import checkout.ValidationStatus
import com.bravara.ev.R
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import voucher2.Country
import voucher2.ItemType
import java.util.Locale

/**
 * Base view model for an address form with fields for country, post code, city, street and house
 * number, each exposed as a StateFlow. The fields form a chain: changing one clears and disables
 * the fields after it. Subclasses supply the final step through submitAddress.
 */
abstract class AddressFormViewModel(
    private val dataSource: AuthServiceAdapter,
    private val resourcesProvider: StringResources,
    private val hinterEventQueue: NoticeEvents,
    private val primaryStore: AddressLookupFunction,
    private val secondaryStore: AddressLookupFunction,
    gson: Gson
) : ViewModel() {

    /**
     * Key of the most recent lookup. A finished lookup only writes its results if its own key
     * still equals this one.
     */
    private var pendingLookup: AddressParams? = null
    /**
     * The running lookup coroutine, cancelled whenever a new lookup starts so that only one runs
     * at a time.
     */
    private var fetchJob: Job? = null

    /**
     * Set only by setStreet: VALIDATED when the street was picked from the API list, NOT_VALIDATED
     * otherwise; addressValidation below follows the same rule.
     */
    protected var validationState = ValidationState.NOT_VALIDATED

    protected var addressValidation = ValidationStatus.NOT_VALIDATED

    private val gsonAdapter = GsonAdapter(gson)


    /* ---------- State ---------- */

    protected val countryState = MutableStateFlow(CountryUiState(emptyList(), null, error = null))
    protected val postCodeState = MutableStateFlow(PostCodeUiState(null, error = null))
    /**
     * Despite its name, streetState holds the city field (CityUiState), including whether the
     * address API answered.
     */
    protected val streetState = MutableStateFlow(
        CityUiState(
            city = null,
            error = null,
            isEnabled = true,
            cityList = emptyList(),
            isReadonly = false,
            isApiAvailable = true
        )
    )
    /**
     * detailsState holds the street field and its suggestion list.
     */
    protected val detailsState = MutableStateFlow(
        StreetUiState(
            isReadOnly = false,
            isEnabled = false,
            street = null,
            error = null,
            streetList = emptyList()
        )
    )
    /**
     * errorState holds the house number field.
     */
    protected val errorState = MutableStateFlow(
        HouseNumberUiState(
            houseNumber = null,
            error = null,
            isEnabled = false
        )
    )

    val countryFlow: StateFlow<CountryUiState> = countryState.asStateFlow()
    val postCodeFlow: StateFlow<PostCodeUiState> = postCodeState.asStateFlow()
    val streetFlow: StateFlow<CityUiState> = streetState.asStateFlow()
    val detailsFlow: StateFlow<StreetUiState> = detailsState.asStateFlow()
    val errorFlow: StateFlow<HouseNumberUiState> = errorState.asStateFlow()

    protected abstract fun onLoadingChanged(isLoading: Boolean)
    /**
     * Called by validateInputs only after every required field has passed its check.
     */
    protected abstract fun submitAddress()
    protected abstract val eventChannel: Channel<Any>


    /**
     * A null post code starts no lookup and leaves all state unchanged. A new lookup replaces the
     * pending key before cancelling the old job, so any late result from the old lookup fails
     * isCurrentResult.
     */
    private fun startLookup(postCode: Int?, street: String?) {
        postCode ?: return
        val params = AddressParams(postCode, street)
        pendingLookup = params
        fetchJob?.cancel()
        // Update UI immediately
        detailsState.update {
            it.copy(isReadOnly = true, isEnabled = true)
        }
        fetchJob = viewModelScope.launch {
            fetchAndMapTask(params)
        }
    }

    /**
     * Runs in two rounds. A key without a city fills the city list and then starts a second lookup
     * for the first city, and that lookup fills the street list. For example, (10115, null)
     * becomes (10115, firstCity).
     */
    private suspend fun fetchAndMapTask(params: AddressParams) {
        // Launch both in parallel: the cities of the post code (primaryStore) and, once a city is
        // known, its streets (secondaryStore). A failed lookup gives null.
        val (cities, streets) = coroutineScope {
            val primaryDeferred = async { primaryStore(params.postCode) }
            val secondaryDeferred = async { params.city?.let { secondaryStore(Params(params.postCode, it)) } }

            // Wait for both results
            val primaryResult = primaryDeferred.await()
            val secondaryResult = secondaryDeferred.await()

            @Suppress("UNCHECKED_CAST")
            (primaryResult.getOrNull() as List<City>?) to (secondaryResult?.getOrNull() as List<Street>?)
        }

        // Drops the result if the post code or city changed while the requests were running.
        if (!isCurrentResult(params)) return
        // Duplicate city names returned for one post code appear only once in the list.
        val cityList = cities?.map { it.city }?.distinct() ?: emptyList()
        // Without an answer from the address API the city is typed in, as for other countries.
        streetState.update {
            it.copy(
                cityList = cityList,
                isApiAvailable = cities != null,
                isEnabled = true,
                isReadonly = cities != null
            )
        }
        if (params.city == null) {
            // The city field is read-only while the API answers, so the post code's first city is
            // taken, and its streets are looked up next.
            val firstCity = cityList.firstOrNull()
            if (firstCity != null) {
                streetState.update { it.copy(city = firstCity, error = null) }
                // The city is written to streetState before the new lookup starts, so the new
                // lookup's key matches in isCurrentResult.
                startLookup(params.postCode, firstCity)
            } else {
                // No city was found for the post code, so the street field is left open for
                // typing.
                detailsState.update { it.copy(isReadOnly = false, isEnabled = true) }
            }
            return
        }
        val allStreets = streets?.map { it.street }?.distinct() ?: emptyList()
        // The current street is kept only if it is in the returned list; otherwise no street is
        // preselected.
        val validStreet = detailsState.value.street?.takeIf { it in allStreets }
        detailsState.update {
            it.copy(
                isReadOnly = false,
                street = validStreet,
                isEnabled = true,
                streetList = allStreets
            )
        }
    }

    /**
     * Germany counts only while the address API is available. After a failed city lookup, a German
     * address is handled like any other country: typed in, not read-only.
     */
    private fun CountryUiModel?.isGermany(): Boolean {
        return this?.code == "DE"
                && streetState.value.isApiAvailable
    }



    /**
     * All three must match. The key is the pending one, the city field equals the key's city, and
     * the post code text parses to the key's number. For example, the key (10115, null) passes
     * with the text "10115" and no city. It fails if the text has become "1011".
     */
    private fun isCurrentResult(params: AddressParams): Boolean {
        return pendingLookup == params &&
                streetState.value.city == params.city &&
                postCodeState.value.postCode
                    ?.let { it.toIntOrNull() }
                    ?.let { it == params.postCode } == true
    }

    /**
     * Used when the city changes: the old street and house number are cleared. The street field is
     * read-only for Germany, where it is filled from the lookup, and is enabled only for non-empty
     * input.
     */
    private fun setHasInput(postalCode: String) {
        detailsState.update {
            it.copy(
                street = null,
                isReadOnly = countryState.value.selectedCountry.isGermany(),
                isEnabled = postalCode.isNotEmpty(),
                streetList = emptyList()
            )
        }
        errorState.update { it.copy(houseNumber = null, isEnabled = false) }
    }

    /**
     * The number given is used as the post code of the lookup, together with the city currently in
     * the field. Null disables and clears the city, street and house number fields.
     */
    fun onCityIdChanged(cityId: Int?) {
        if (cityId == null) {
            streetState.update { it.copy(city = null, isEnabled = false, cityList = emptyList()) }
            detailsState.update {
                it.copy(
                    street = null, isReadOnly = true,
                    isEnabled = false
                )
            }

            errorState.update { it.copy(houseNumber = null, isEnabled = false) }
        } else {
            viewModelScope.launch {
                startLookup(cityId, streetState.value.city)
            }
        }
    }

    /**
     * On success, countries with DIGITS_ONLY post codes get a Phone keyboard and all others get
     * Text. A successful but null payload gives an empty list. A failure sets the list to null
     * instead.
     */
    suspend fun loadCountries() {
        val result = dataSource(Unit)

        when {
            result.isSuccess -> {
                val countries: List<CountryUiModel> =
                    (result.getOrNull() as List<Country>?)?.map {
                        CountryUiModel(
                            code = it.code,
                            postalCodeInputType = when (it.postalCodeType) {
                                ItemType.DIGITS_ONLY -> KeyboardType.Phone
                                else -> KeyboardType.Text
                            },
                            groupId = it.groupId,
                            name = it.name
                        )
                    }
                        ?: emptyList()

                countryState.update { it.copy(countryList = countries) }
                // The country stored in the shared settings is preselected, matched without regard
                // to case. If none matches, "DE" is chosen; if that is also missing, no country is
                // selected.
                countryState.update {
                    // The shared settings are created with defaults on first access
                    var settings = EvveViaUtils.defaultSettings
                    if (settings == null) {
                        settings = UserData()
                        EvveViaUtils.defaultSettings = settings
                    }
                    val select = settings.country
                    val selectedCountry =
                        it.countryList?.firstOrNull {
                            it.code
                                .lowercase(Locale.ROOT) ==
                                    select?.lowercase(Locale.ROOT)
                        } ?: countries
                            .firstOrNull { it.code == "DE" }
                    it.copy(selectedCountry = selectedCountry)
                }
            }

            else -> {
                countryState.update { it.copy(countryList = null) }
            }
        }
    }

    /**
     * Errors are cleared first, and the checks then run in field order. Only the first missing
     * field gets the required-message error, and the method stops there. The house number is
     * optional only when the country code is "IE".
     */
    fun validateInputs() {
        resetState()
        val selectedCountry = countryState.value.selectedCountry
        if (selectedCountry == null) {
            countryState.update {
                it.copy(error = resourcesProvider.getString(R.string.input_required_message))
            }
            return
        }

        if (postCodeState.value.postCode.isNullOrBlank() == true) {
            postCodeState.update {
                it.copy(error = resourcesProvider.getString(R.string.input_required_message))
            }
            return
        }

        if (streetState.value.city.isNullOrBlank() == true) {
            streetState.update {
                it.copy(error = resourcesProvider.getString(R.string.input_required_message))
            }
            return
        }

        if (detailsState.value.street.isNullOrBlank() == true) {
            detailsState.update {
                it.copy(error = resourcesProvider.getString(R.string.input_required_message))
            }
            return
        }
        if (errorState.value.houseNumber.isNullOrBlank() && countryState.value.selectedCountry?.code != "IE") {
            errorState.update {
                it.copy(error = resourcesProvider.getString(R.string.input_required_message))
            }
            return
        }

        resetState()
        submitAddress()

    }

    fun resetState() {
        countryState.update { it.copy(error = null) }
        postCodeState.update { it.copy(error = null) }
        streetState.update { it.copy(error = null) }
        detailsState.update { it.copy(error = null) }
        errorState.update { it.copy(error = null) }
    }

    /**
     * isGermany is checked on the new country before it is stored. For Germany,
     * onCityIdChanged(null) also makes the street field read-only.
     */
    fun selectCountry(selectedCountry: CountryUiModel) {
        resetState()
        postCodeState.update { it.copy(postCode = null) }
        streetState.update { it.copy(city = null, isEnabled = false, cityList = emptyList()) }
        detailsState.update { it.copy(isEnabled = false, streetList = emptyList(), street = null) }
        errorState.update { it.copy(houseNumber = null, isEnabled = false) }
        if (selectedCountry.isGermany()) {
            onCityIdChanged(null)
        }
        countryState.update { it.copy(selectedCountry = selectedCountry, error = null) }
    }

    fun setPostCode(postCode: String) {
        postCodeState.update { PostCodeUiState(postCode, null) }
        // Resets the API flag before the next update reads isGermany, so that a failure from an
        // earlier post code does not carry over. For Germany, the city field is read-only because
        // it is filled by the lookup.
        streetState.update { it.copy(isApiAvailable = true) }
        streetState.update {
            it.copy(
                city = null,
                error = null,
                isEnabled = postCode.isNotEmpty()
                        && !countryState.value.selectedCountry.isGermany(),
                cityList = emptyList(),
                isReadonly = postCode.isEmpty()
                        || countryState.value.selectedCountry.isGermany()
            )
        }
        detailsState.update { it.copy(isEnabled = false, streetList = emptyList(), street = null) }
        errorState.update { it.copy(houseNumber = null, isEnabled = false) }
        // A lookup starts only for exactly five characters with Germany selected. "10115" looks up
        // 10115, while "1011" starts nothing. Five non-digit characters parse to null, which
        // clears the fields after the post code.
        if (postCode.length == 5 &&
            countryState.value.selectedCountry
                .isGermany()
        ) {
            onCityIdChanged(postCode.toIntOrNull())
        }
    }

    /**
     * Only SELECTED_FROM_API marks the street as validated. Any other source resets both flags,
     * even after an earlier API pick.
     */
    fun setStreet(street: String, source: ItemSource) {

        validationState =
            if (source == ItemSource.SELECTED_FROM_API) {
                ValidationState.VALIDATED
            } else {
                ValidationState.NOT_VALIDATED
            }
        addressValidation =
            if (source == ItemSource.SELECTED_FROM_API) {
                ValidationStatus.VALIDATED
            } else {
                ValidationStatus.NOT_VALIDATED
            }
        detailsState.update {
            it.copy(
                street = street,
                error = null
            )
        }
        // A new street clears the house number, which is enabled only when the street is
        // non-empty.
        errorState.update { it.copy(houseNumber = null, isEnabled = street.isNotEmpty()) }
    }

    /**
     * The city typed in (or picked with its id): clears the street and house number that belonged
     * to the old city, and with an id starts the street lookup for it.
     */
    fun updateCityInput(city: String, cityId: Int?) {
        streetState.update { it.copy(city = city, error = null) }
        setHasInput(city)
        if (cityId != null) {
            // The post code text is parsed again here. If it is not a number, startLookup returns
            // without starting a lookup.
            startLookup(postCodeState.value.postCode?.toIntOrNull(), city)
        }
    }

    /**
     * Typing a house number clears its error; nothing further depends on this value until
     * validateInputs.
     */
    fun updateHouseNumberInput(houseNumber: String) {
        errorState.update { it.copy(houseNumber = houseNumber, error = null) }
    }




}

/** The key of one lookup: the post code, and the city once one is chosen. */
private data class AddressParams(val postCode: Int, val city: String?)
