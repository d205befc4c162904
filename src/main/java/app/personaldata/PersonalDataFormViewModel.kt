/*
 * Edits and validates the state of a personal data form and of a SEPA form through abstract
 * accessors that throw UnsupportedOperationException until a subclass overrides them. Each setter
 * copies the current immutable state with one field changed and its error cleared, then writes it
 * back through updateFormState or a MutableStateFlow update. The constructor used decides what the
 * Any-typed fields hold, so personal data validation needs the first constructor, while applyRules
 * and setLoading need the second. applyRules copies IBAN length limits from remote config into the
 * length rule flow, and isLengthValid, setInput and isValidIban read them from there.
 */
package app.personaldata

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.bridge.DelegateHolder
import app.checkbox.AccountHolderInputFieldUiState
import app.checkbox.CheckboxUiState
import app.checkbox.IbanInputFieldUiState
import app.config2.RemoteConfig
import app.profile.Salutation
import app.profile.UserDataUiModel
import app.resources.StringResources
import com.bravara.ev.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import util.date.DateFormats

// Holds the members of two form view models: the personal data form (getFormState,
// updateFormState, isOptionalSectionVisible) and the SEPA form (getInputFlow, getToggleFlow,
// getLengthRuleFlow); each subclass overrides the members of its own form.
abstract class PersonalDataFormViewModel : ViewModel {

    // Holds the "input required" message or, with the second constructor, the remote config holder.
    val requiredErrorMessage: Any
    val resources: StringResources

    // Holds the loading state or a validation result callback, depending on the constructor.
    var isLoading: Any? = null

    /**
     * Stores the resolved required message as a String, which validate casts back. isLoading stays
     * null, so validate returns its own result unchanged.
     */
    constructor(resources: StringResources) : super() {
        this.resources = resources
        requiredErrorMessage = resources.getString(R.string.input_required_message)
    }

    /**
     * Stores the config holder in requiredErrorMessage for applyRules and a Compose state in
     * isLoading for setLoading. The String casts in validate fail on an instance built this way.
     */
    constructor(remoteConfig: DelegateHolder, resources: StringResources) : super() {
        requiredErrorMessage = remoteConfig
        this.resources = resources
        isLoading = mutableStateOf(false)
    }

    fun setConsent(value: Boolean) {
        updateFormState(getFormState().copy(showLoadingDialog = value))
    }

    /**
     * Both bounds are inclusive. With limits 15 and 34, a 22-character text passes and a
     * 35-character one fails.
     */
    fun isLengthValid(text: String): Boolean {
        val input = getLengthRuleFlow().value
        val minLength = input.ibanMinLength
        val maxLength = input.ibanMaxLength
        return text.length in minLength..maxLength
    }

    /**
     * isLengthValid, setInput and isValidIban all compare against the limits this call last wrote.
     */
    fun applyRules() {
        val config = (requiredErrorMessage as DelegateHolder).target as RemoteConfig
        val min = config.inputTypeIbanMinLength
        val max = config.inputTypeIbanMaxLength
        getLengthRuleFlow().update { state ->
            state.copy(ibanMinLength = min, ibanMaxLength = max)
        }
    }

    /**
     * Returns early when an error is shown and the text is unchanged, so sending the same value
     * again keeps the error visible. Any other call stores the text and clears the error.
     */
    fun setInputValue(newValue: String) {
        if (getInputFlow().value.accountHolderInputError != null &&
            getInputFlow().value.accountHolderInput == newValue
        ) return
        getInputFlow().update { state ->
            state.copy(
                accountHolderInput = newValue,
                accountHolderInputError = null
            )
        }
    }

    fun setBirthday(value: String) {
        updateFormState(getFormState().copy(birthday = value, birthdayError = null))
    }

    fun setEmail(value: String) {
        updateFormState(getFormState().copy(email = value, emailError = null))
    }

    fun setFirstName(value: String) {
        updateFormState(getFormState().copy(firstName = value, firstNameError = null))
    }

    fun setInput(value: String) {
        // Input longer than ibanMaxLength characters is dropped, keeping the previous value and
        // error.
        if (value.length > getLengthRuleFlow().value.ibanMaxLength) return
        getLengthRuleFlow().update { state ->
            state.copy(
                ibanInput = value,
                ibanInputError = null
            )
        }
    }

    fun setLastName(value: String) {
        updateFormState(getFormState().copy(lastName = value, lastNameError = null))
    }

    fun setPhoneNumber(value: String) {
        updateFormState(getFormState().copy(phoneNumber = value, phoneNumberError = null))
    }

    /**
     * Stores the localized label rather than the enum, so validate only sees whether that label is
     * blank.
     */
    fun setSalutation(salutation: Salutation) {
        val state = getFormState()
        val localizedString = resources.getString(salutation.stringResId)
        updateFormState(state.copy(salutation = localizedString, salutationError = null))
    }

    /**
     * Clears the errors of all three SEPA fields, including the checkbox, without touching their
     * values.
     */
    fun reset() {
        getToggleFlow().update { state ->
            CheckboxUiState.withCheckboxError(state, false)
        }
        getInputFlow().update { state ->
            state.copy(accountHolderInputError = null)
        }
        getLengthRuleFlow().update { state ->
            state.copy(ibanInputError = null)
        }
    }

    /**
     * Works only when isLoading holds the MutableState set by the second constructor.
     */
    @Suppress("UNCHECKED_CAST")
    fun setLoading(value: Boolean) {
        (isLoading as MutableState<Boolean>).value = value
    }

    /**
     * Checks each required field in turn and writes its error or null back, so one pass marks
     * every invalid field instead of stopping at the first.
     */
    @Suppress("UNCHECKED_CAST")
    fun validate(): Boolean {
        var isValid = true

        // Salutation is required only while the optional section is visible. Otherwise its
        // previous error is left as it was.
        if (isOptionalSectionVisible()) {
            if (getFormState().salutation.isEmpty() or getFormState().salutation.isBlank()) {
                updateFormState(getFormState().copy(salutationError = requiredErrorMessage as String))
                isValid = false
            } else {
                updateFormState(getFormState().copy(salutationError = null))
            }
        }

        if (getFormState().firstName.isEmpty() or getFormState().firstName.isBlank()) {
            updateFormState(getFormState().copy(firstNameError = requiredErrorMessage as String))
            isValid = false
        } else {
            updateFormState(getFormState().copy(firstNameError = null))
        }

        if (getFormState().lastName.isEmpty() or getFormState().lastName.isBlank()) {
            updateFormState(getFormState().copy(lastNameError = requiredErrorMessage as String))
            isValid = false
        } else {
            updateFormState(getFormState().copy(lastNameError = null))
        }

        // True when the birthday is blank. It picks the required message over the general input
        // error below.
        val isRequiredBirthdayValid =
            getFormState().birthday.isEmpty() or getFormState().birthday.isBlank()

        val birthdayText = getFormState().birthday

        // The user must be between 18 and 100 years old.
        val utc = TimeZone.getTimeZone("UTC")
        // A parsed date must fall between 100 and 18 years before now, both bounds included.
        val lower = Calendar.getInstance(utc).apply { add(Calendar.YEAR, -100) }
        val upper = Calendar.getInstance(utc).apply { add(Calendar.YEAR, -18) }

        // Any parse failure becomes null, which marks the birthday invalid below.
        val birthdayDate: Date? = try {
            DateFormats.compactDateFormat.parse(birthdayText)
        } catch (e: Exception) {
            null
        }

        val isFormatValid = birthdayDate?.run {
            time in lower.timeInMillis..upper.timeInMillis
        } ?: false

        // For example, a blank birthday gets the required message, and a parsable date from 17
        // years ago gets the general input error.
        if (!isFormatValid or isRequiredBirthdayValid) {
            val error =
                if (isRequiredBirthdayValid) requiredErrorMessage as String else resources.getString(R.string.general_input_error)
            updateFormState(getFormState().copy(birthdayError = error))
            isValid = false
        } else {
            updateFormState(getFormState().copy(birthdayError = null))
        }

        // A non-null isLoading is invoked as a callback that can replace the result. When it is
        // null, the combined flag is returned as is.
        return (isLoading as ((Boolean) -> Boolean)?)?.invoke(isValid) ?: isValid
    }

    // ISO 13616 mod-97 check: move the first four characters to the end, map letters to 10..35
    // and require a remainder of 1.
    fun isValidIban(iban: String?): Boolean {
        // Length is checked on the raw string before trimming, so leading or trailing spaces count
        // toward the limit.
        if (iban == null || !isLengthValid(iban) || iban.length <= 4) return false

        val trimmedIban = iban.trim { it <= ' ' }.uppercase(Locale.ROOT)

        // Moves the country code and check digits to the end, so "DE89ABCD" becomes "ABCDDE89".
        val reorderedIban = trimmedIban.substring(4) + trimmedIban.substring(0, 4)

        var checksum = 0L
        for (char in reorderedIban) {
            val numericValue = Character.getNumericValue(char)

            // getNumericValue gives 0..9 for digits, 10..35 for Latin letters and negative values
            // for spaces or symbols, and any of those negative values rejects the input.
            if (numericValue !in 0..35) return false

            // A letter appends two decimal digits and a digit appends one, so 12 followed by 'B'
            // gives 1211.
            checksum = checksum * (if (numericValue > 9) 100 else 10) + numericValue
            // Reducing mod 97 once the value passes nine digits keeps it well inside Long without
            // changing the final remainder.
            if (checksum > 999_999_999) checksum %= 97
        }

        return checksum % 97 == 1L
    }

    /**
     * A subclass must override each accessor below before any method that calls it is used.
     */
    open fun getFormState(): UserDataUiModel = throw UnsupportedOperationException()

    open fun getInputFlow(): MutableStateFlow<AccountHolderInputFieldUiState> = throw UnsupportedOperationException()

    open fun getToggleFlow(): MutableStateFlow<CheckboxUiState> = throw UnsupportedOperationException()

    open fun getLengthRuleFlow(): MutableStateFlow<IbanInputFieldUiState> = throw UnsupportedOperationException()

    open fun isOptionalSectionVisible(): Boolean = throw UnsupportedOperationException()

    open fun updateFormState(state: UserDataUiModel): Unit = throw UnsupportedOperationException()
}
