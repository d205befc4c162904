/*
 * ViewModel behind a SEPA bank-details form that keeps the IBAN, account holder and consent state
 * in StateFlows and sends one-shot results through a Channel. Typing an IBAN re-checks its length
 * and mod-97 checksum at once, while submit() checks length, holder and consent in that order and
 * stops at the first failure. When all checks pass, it sets loading, calls SendSepaUseCase, and on
 * success tracks an event and refreshes profiles before emitting SepaEvent.Success. On failure it
 * clears loading and shows a hinter message. The IBAN length limits come from app config when the
 * ViewModel is built.
 */
package com.bravara.lib.ui.features.payment.presentation.entersepa

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import button.ButtonContent
import button.ButtonState
import button.ButtonStyle
import com.bravara.lib.ui.commonsui.composables.hinter.HinterEventQueue
import config.GetAppConfigUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import outcome.Failure
import outcome.Success
import profile.FetchProfilesAndPublishUseCase
import request.SepaRequest
import res.R
import resources.ResourcesProvider
import sepa.SendSepaUseCase
import state.AccountHolderState
import state.ConsentState
import state.IbanState
import tracking.Tracking
import tracking.TrackingType
import usecase.toAuthError

class EnterSepaViewModel(
  private val appConfigUseCase: GetAppConfigUseCase,
  private val fetchProfilesAndPublishUseCase: FetchProfilesAndPublishUseCase,
  private val sendSepaUseCase: SendSepaUseCase,
  private val resourcesProvider: ResourcesProvider,
  private val hinterEventQueue: HinterEventQueue,
) : ViewModel() {

  private val ibanState = MutableStateFlow(IbanState())
  val ibanUiState = ibanState.asStateFlow()
  private val accountHolderState = MutableStateFlow(AccountHolderState())
  val accountHolderUiState = accountHolderState.asStateFlow()
  private val consentState = MutableStateFlow(ConsentState())
  val consentUiState = consentState.asStateFlow()
  /**
   * A default Channel has no buffer, so send() suspends until the UI collects the event.
   */
  private val eventChannel = Channel<SepaEvent>()
  val events = eventChannel.receiveAsFlow()

  private val loading = mutableStateOf(false)
  private val buttonState =
    mutableStateOf(
      ButtonState(
        style = ButtonStyle.PRIMARY,
        content = ButtonContent.Default(),
        shouldShowBackground = true,
        iconOutline = false,
      )
    )

  private fun isAccountHolderEmpty() = accountHolderState.value.text.isEmpty()

  /**
   * Both bounds are inclusive and come from applyAppConfig. Before init runs, IbanState's own
   * defaults apply.
   */
  private fun isIbanLengthValid(iban: String) =
    iban.length in ibanState.value.minLength..ibanState.value.maxLength

  // Returns the IBAN's mod-97 remainder (letters count as 10..35), or -1 for an invalid character
  private fun computeIbanChecksum(iban: String): Int {
    var module = 97
    var leftIndex = 0
    var rightIndex = iban.length - 1
    var swap = false
    // The first phase moves leftIndex past leading characters <= ' '. Once it finds a visible
    // character, swap makes the loop walk rightIndex back past trailing ones.
    while (leftIndex <= rightIndex) {
      val currentIndex = if (swap) rightIndex else leftIndex
      val currentChar = iban[currentIndex]
      val isWhitespace = currentChar <= ' '
      if (!swap) {
        if (!isWhitespace) swap = true else leftIndex++
      } else {
        if (!isWhitespace) break else rightIndex--
      }
    }
    val trimmedIban = iban.subSequence(leftIndex, rightIndex + 1).toString().uppercase()
    // The first four characters move to the end. For "DE89370400440532013000" this gives
    // "370400440532013000DE89".
    val cleanedIban = trimmedIban.substring(4) + trimmedIban.substring(0, 4)
    var checksum = 0L
    for (v in cleanedIban) {
      val numericValue = Character.getNumericValue(v)
      if (numericValue !in 0..35) return -1
      // Letters map to 10..35 and take two decimal places. In the example above, D and E become 13
      // and 14, so the tail reads 131489.
      val placesValue = if (numericValue > 9) 100 else 10
      checksum = checksum * placesValue + numericValue
      // Reducing mod 97 whenever the value passes nine digits keeps the Long small and leaves the
      // final remainder unchanged.
      if (checksum > 999999999) {
        checksum %= module
      }
    }
    checksum %= module
    return checksum.toInt()
  }

  private suspend fun fetchProfiles() {
    // Both outcomes clear loading and emit Success, so a failed profile refresh still completes
    // the flow for the UI.
    when (fetchProfilesAndPublishUseCase(Unit)) {
      is Success -> {
        setLoading(false)
        viewModelScope.launch { eventChannel.send(SepaEvent.Success) }
      }
      is Failure -> {
        setLoading(false)
        viewModelScope.launch { eventChannel.send(SepaEvent.Success) }
      }
    }
  }

  /**
   * This runs after the StateFlow properties above are set up, so ibanState exists when the config
   * is copied in.
   */
  init {
    applyAppConfig()
  }

  private fun applyAppConfig() {
    val appConfig = appConfigUseCase()
    ibanState.update {
      it.copy(minLength = appConfig.ibanMinLength, maxLength = appConfig.ibanMaxLength)
    }
  }

  private fun resetErrors() {
    consentState.update { it.copy(hasError = false) }
    accountHolderState.update { it.copy(error = null) }
    ibanState.update { it.copy(error = null) }
  }

  private fun setLoading(value: Boolean) {
    loading.value = value
  }

  companion object

  private fun isValidIban(iban: String?) =
    iban?.run { isIbanLengthValid(this) && length > 4 && computeIbanChecksum(this) == 1 } ?: false

  val isLoading: Boolean
    get() = loading.value

  fun getButtonState(): ButtonState {
    return buttonState.value
  }

  fun onIbanChanged(newInput: String) {
    // Input longer than maxLength is dropped, so stored text stays at most maxLength long.
    if (newInput.length > ibanState.value.maxLength) {
      return
    }
    // The value is true when the IBAN is valid, and in that case the error is cleared.
    val hasError = isValidIban(newInput)
    ibanState.update {
      it.copy(
        text = newInput,
        error = if (hasError) null else resourcesProvider.getString(R.string.sepa_iban_error),
      )
    }
  }

  fun onAccountHolderChanged(newInput: String) {
    accountHolderState.value.apply {
      // If an error is showing and the text hasn't changed, the call keeps the error. Any other
      // input replaces the text and clears the error.
      if (error != null && text == newInput) return
    }
    accountHolderState.update { it.copy(text = newInput, error = null) }
  }

  fun onConsentChanged(isChecked: Boolean) {
    consentState.update { it.copy(isChecked = isChecked, hasError = false) }
  }

  fun submit() {
    resetErrors()

    // Submit checks only the length here. The checksum result shows through the error that
    // onIbanChanged set.
    if (!isIbanLengthValid(ibanState.value.text)) {
      ibanState.update { it.copy(error = resourcesProvider.getString(R.string.sepa_iban_error)) }
      return
    }
    if (isAccountHolderEmpty()) {
      // An empty, non-null string marks the field as in error without showing a message.
      accountHolderState.update { it.copy(error = "") }
      return
    }
    if (!consentState.value.isChecked) {
      consentState.update { it.copy(hasError = true) }
      return
    }
    resetErrors()
    val request = SepaRequest(iban = ibanState.value.text, name = accountHolderState.value.text)
    setLoading(true)
    viewModelScope.launch {
      when (val result = sendSepaUseCase(request)) {
        is Success -> {
          Tracking.track("ADJUST_EVENT_TOKEN", TrackingType.ADJUST)
          fetchProfiles()
        }
        is Failure -> {
          setLoading(false)
          val authError = result.error.toAuthError()
          // When the error doesn't map to an auth error, or that error has no message, the generic
          // error string is shown.
          val message = authError?.message ?: resourcesProvider.getString(R.string.generic_error)
          hinterEventQueue.show(message)
        }
      }
    }
  }
}
