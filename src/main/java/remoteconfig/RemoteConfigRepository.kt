/*
 * Builds one FirebaseRemoteConfig handle at construction and answers every getter straight from
 * it. Nothing is cached in this class, so a read after activation sees the new value. Construction
 * registers the in-app defaults and starts a fetch without waiting for either. Scalar getters map
 * one key each to getString, to getLong narrowed to Int, or to getBoolean. The two tariff configs
 * and the discounts go through fromJson, and only the discounts are then converted with
 * dateConverter.
 */
package remoteconfig

import app.config2.Discount
import app.config2.InputFieldDefaults
import app.scope.DateConverter
import com.bravara.lib.data.appconfig.model.DiscountsConfig
import com.bravara.lib.domain.appconfig.model.remoteconfig.BusinessTariffConfig
import com.bravara.lib.domain.appconfig.model.remoteconfig.ComfortTariffConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import timber.log.Timber

/**
 * The app's remote settings: input validation rules per field type, rating triggers, map and
 * tariff switches. Values come from Firebase Remote Config, with the in-app defaults of
 * [InputFieldDefaults] for every key the server doesn't send. Each property reads the current
 * value; the DI copies them once into app.config2.RemoteConfig (binding 73).
 *
 * The tariff offers and discounts are JSON strings: [gson] parses them, and the discounts' ISO
 * dates go through [dateConverter]. A blank or malformed value gives null.
 */
class RemoteConfigRepository(
    private val gson: Gson,
    private val dateConverter: DateConverter
) {

    /**
     * getInstance() returns the process-wide instance of the default Firebase app, so the defaults
     * and the fetch apply to every holder, and Firebase must be initialised first. Neither
     * setDefaultsAsync nor fetchAndActivate is awaited. A getter called right after construction
     * may therefore see the library's static default instead of the InputFieldDefaults value.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().also {
        // The cast is unchecked: at runtime only the Map type is checked, not its key or value
        // types.
        @Suppress("UNCHECKED_CAST")
        it.setDefaultsAsync(InputFieldDefaults.settings as Map<String, Any>)
        // Fetched values are activated as they arrive; until then the defaults apply.
        it.fetchAndActivate()
    }

    /**
     * Shared by the JSON-backed getters. It reads the string on every call, so each read parses
     * again and returns a new object.
     */
    private fun <T> fromJson(key: String, type: Class<T>): T? {
        val json = remoteConfig.getString(key)
        // Blank input returns null without calling Gson.
        if (json.isBlank()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            Timber.e(e, "Could not parse the remote config value of %s.", key)
            null
        }
    }

    /**
     * Each input type has four keys read the same way: _regex as a String, _min_length and
     * _max_length as a Long narrowed to Int, and _is_optional as a Boolean. The values are passed
     * on as read; checking min against max and compiling the regex are left to the consumer.
     */
    val inputTypeJoinCodeRegex: String
        get() = remoteConfig.getString("input_type_join_code_regex")

    /**
     * Long to Int keeps the low 32 bits: 20 stays 20, but 4294967297 becomes 1. Every Int getter
     * here narrows the same way.
     */
    val inputTypeJoinCodeMinLength: Int
        get() = remoteConfig.getLong("input_type_join_code_min_length").toInt()

    val inputTypeJoinCodeMaxLength: Int
        get() = remoteConfig.getLong("input_type_join_code_max_length").toInt()

    val inputTypeIsJoinCodeOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_join_code_is_optional")

    val inputTypeProfileNameRegex: String
        get() = remoteConfig.getString("input_type_profile_name_regex")

    val inputTypeProfileNameMaxLength: Int
        get() = remoteConfig.getLong("input_type_profile_name_max_length").toInt()

    val inputTypeProfileNameMinLength: Int
        get() = remoteConfig.getLong("input_type_profile_name_min_length").toInt()

    val inputTypeIsProfileNameOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_profile_name_is_optional")

    val inputTypeIsCountryOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_country_is_optional")

    val inputTypeCountryMinLength: Int
        get() = remoteConfig.getLong("input_type_country_min_length").toInt()

    val inputTypeCountryMaxLength: Int
        get() = remoteConfig.getLong("input_type_country_max_length").toInt()

    val inputTypeCountryRegex: String
        get() = remoteConfig.getString("input_type_country_regex")

    /**
     * Account holder rules come from their own keys, independent of the name fields further down.
     */
    val inputTypeAccountHolderRegex: String
        get() = remoteConfig.getString("input_type_account_holder_regex")

    val inputTypeAccountHolderMaxLength: Int
        get() = remoteConfig.getLong("input_type_account_holder_max_length").toInt()

    val inputTypeAccountHolderMinLength: Int
        get() = remoteConfig.getLong("input_type_account_holder_min_length").toInt()

    val inputTypeIsAccountHolderOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_account_holder_is_optional")

    /**
     * The charge card number, the charge card voucher and the credit voucher below each have their
     * own key prefix, so each can be tuned separately.
     */
    val inputTypeChargeCardNumberRegex: String
        get() = remoteConfig.getString("input_type_charge_card_number_regex")

    val inputTypeChargeCardNumberMaxLength: Int
        get() = remoteConfig.getLong("input_type_charge_card_number_max_length").toInt()

    val inputTypeChargeCardNumberMinLength: Int
        get() = remoteConfig.getLong("input_type_charge_card_number_min_length").toInt()

    val inputTypeIsChargeCardNumberOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_charge_card_number_is_optional")

    val inputTypeChargeCardVoucherRegex: String
        get() = remoteConfig.getString("input_type_charge_card_voucher_regex")

    val inputTypeChargeCardVoucherMaxLength: Int
        get() = remoteConfig.getLong("input_type_charge_card_voucher_max_length").toInt()

    val inputTypeChargeCardVoucherMinLength: Int
        get() = remoteConfig.getLong("input_type_charge_card_voucher_min_length").toInt()

    val inputTypeIsChargeCardVoucherOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_charge_card_voucher_is_optional")

    val inputTypeCreditVoucherRegex: String
        get() = remoteConfig.getString("input_type_credit_voucher_regex")

    val inputTypeCreditVoucherMaxLength: Int
        get() = remoteConfig.getLong("input_type_credit_voucher_max_length").toInt()

    val inputTypeCreditVoucherMinLength: Int
        get() = remoteConfig.getLong("input_type_credit_voucher_min_length").toInt()

    val inputTypeIsCreditVoucherOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_credit_voucher_is_optional")

    val inputTypeCityRegex: String
        get() = remoteConfig.getString("input_type_city_regex")

    val inputTypeCityMaxLength: Int
        get() = remoteConfig.getLong("input_type_city_max_length").toInt()

    val inputTypeCityMinLength: Int
        get() = remoteConfig.getLong("input_type_city_min_length").toInt()

    val inputTypeIsCityOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_city_is_optional")

    val inputTypeZipCodeRegex: String
        get() = remoteConfig.getString("input_type_zip_code_regex")

    val inputTypeZipCodeMaxLength: Int
        get() = remoteConfig.getLong("input_type_zip_code_max_length").toInt()

    val inputTypeZipCodeMinLength: Int
        get() = remoteConfig.getLong("input_type_zip_code_min_length").toInt()

    val inputTypeIsZipCodeOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_zip_code_is_optional")

    val inputTypeCompanyRegex: String
        get() = remoteConfig.getString("input_type_company_regex")

    val inputTypeCompanyMaxLength: Int
        get() = remoteConfig.getLong("input_type_company_max_length").toInt()

    val inputTypeCompanyMinLength: Int
        get() = remoteConfig.getLong("input_type_company_min_length").toInt()

    val inputTypeIsCompanyOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_company_is_optional")

    val inputTypeHouseNumberRegex: String
        get() = remoteConfig.getString("input_type_house_number_regex")

    val inputTypeHouseNumberMaxLength: Int
        get() = remoteConfig.getLong("input_type_house_number_max_length").toInt()

    val inputTypeHouseNumberMinLength: Int
        get() = remoteConfig.getLong("input_type_house_number_min_length").toInt()

    val inputTypeIsHouseNumberOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_house_number_is_optional")

    val inputTypeStreetRegex: String
        get() = remoteConfig.getString("input_type_street_regex")

    val inputTypeStreetMaxLength: Int
        get() = remoteConfig.getLong("input_type_street_max_length").toInt()

    val inputTypeStreetMinLength: Int
        get() = remoteConfig.getLong("input_type_street_min_length").toInt()

    val inputTypeIsStreetOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_street_is_optional")

    val inputTypeEmailRegex: String
        get() = remoteConfig.getString("input_type_email_regex")

    val inputTypeEmailMaxLength: Int
        get() = remoteConfig.getLong("input_type_email_max_length").toInt()

    val inputTypeEmailMinLength: Int
        get() = remoteConfig.getLong("input_type_email_min_length").toInt()

    val inputTypeIsEmailOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_email_is_optional")

    val inputTypeBirthDateRegex: String
        get() = remoteConfig.getString("input_type_birth_date_regex")

    val inputTypeBirthDateMaxLength: Int
        get() = remoteConfig.getLong("input_type_birth_date_max_length").toInt()

    val inputTypeBirthDateMinLength: Int
        get() = remoteConfig.getLong("input_type_birth_date_min_length").toInt()

    val inputTypeIsBirthDateOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_birth_date_is_optional")

    val inputTypeLastNameRegex: String
        get() = remoteConfig.getString("input_type_last_name_regex")

    val inputTypeLastNameMaxLength: Int
        get() = remoteConfig.getLong("input_type_last_name_max_length").toInt()

    val inputTypeLastNameMinLength: Int
        get() = remoteConfig.getLong("input_type_last_name_min_length").toInt()

    val inputTypeIsLastNameOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_last_name_is_optional")

    val inputTypeFirstNameRegex: String
        get() = remoteConfig.getString("input_type_first_name_regex")

    val inputTypeFirstNameMaxLength: Int
        get() = remoteConfig.getLong("input_type_first_name_max_length").toInt()

    val inputTypeFirstNameMinLength: Int
        get() = remoteConfig.getLong("input_type_first_name_min_length").toInt()

    val inputTypeIsFirstNameOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_first_name_is_optional")

    val inputTypeSalutationRegex: String
        get() = remoteConfig.getString("input_type_salutation_regex")

    val inputTypeSalutationMaxLength: Int
        get() = remoteConfig.getLong("input_type_salutation_max_length").toInt()

    val inputTypeSalutationMinLength: Int
        get() = remoteConfig.getLong("input_type_salutation_min_length").toInt()

    val inputTypeIsSalutationOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_salutation_is_optional")

    val inputTypePasswordRegex: String
        get() = remoteConfig.getString("input_type_password_regex")

    val inputTypePasswordMaxLength: Int
        get() = remoteConfig.getLong("input_type_password_max_length").toInt()

    val inputTypePasswordMinLength: Int
        get() = remoteConfig.getLong("input_type_password_min_length").toInt()

    val inputTypeIsPasswordOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_password_is_optional")

    val inputTypeUsernameRegex: String
        get() = remoteConfig.getString("input_type_username_regex")

    val inputTypeUsernameMaxLength: Int
        get() = remoteConfig.getLong("input_type_username_max_length").toInt()

    val inputTypeUsernameMinLength: Int
        get() = remoteConfig.getLong("input_type_username_min_length").toInt()

    val inputTypeIsUsernameOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_username_is_optional")

    val inputTypeSmsCodeRegex: String
        get() = remoteConfig.getString("input_type_sms_code_regex")

    val inputTypeSmsCodeMaxLength: Int
        get() = remoteConfig.getLong("input_type_sms_code_max_length").toInt()

    val inputTypeSmsCodeMinLength: Int
        get() = remoteConfig.getLong("input_type_sms_code_min_length").toInt()

    val inputTypeIsSmsCodeOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_sms_code_is_optional")

    /**
     * Phone number and contact phone number (below) read separate keys, so the two fields can
     * validate differently.
     */
    val inputTypePhoneNumberRegex: String
        get() = remoteConfig.getString("input_type_phone_number_regex")

    val inputTypePhoneNumberMaxLength: Int
        get() = remoteConfig.getLong("input_type_phone_number_max_length").toInt()

    val inputTypePhoneNumberMinLength: Int
        get() = remoteConfig.getLong("input_type_phone_number_min_length").toInt()

    val inputTypeIsPhoneNumberOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_phone_number_is_optional")

    val inputTypeContactPhoneNumberRegex: String
        get() = remoteConfig.getString("input_type_contact_phone_number_regex")

    val inputTypeContactPhoneNumberMaxLength: Int
        get() = remoteConfig.getLong("input_type_contact_phone_number_max_length").toInt()

    val inputTypeContactPhoneNumberMinLength: Int
        get() = remoteConfig.getLong("input_type_contact_phone_number_min_length").toInt()

    val inputTypeIsContactPhoneNumberOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_contact_phone_number_is_optional")

    val inputTypeIbanRegex: String
        get() = remoteConfig.getString("input_type_iban_regex")

    val inputTypeIbanMaxLength: Int
        get() = remoteConfig.getLong("input_type_iban_max_length").toInt()

    val inputTypeIbanMinLength: Int
        get() = remoteConfig.getLong("input_type_iban_min_length").toInt()

    val inputTypeIsIbanOptional: Boolean
        get() = remoteConfig.getBoolean("input_type_iban_is_optional")

    /**
     * Returned raw; nothing here splits or parses the event list.
     */
    val ratingEvents: String
        get() = remoteConfig.getString("rating_events")

    /**
     * Narrowed to Int like the lengths.
     */
    val ratingEventTriggerThreshold: Int
        get() = remoteConfig.getLong("rating_events_trigger_threshold").toInt()

    /**
     * Another raw string, passed on unparsed.
     */
    val authenticationConfiguration: String
        get() = remoteConfig.getString("authentication_configuration")

    /**
     * The key names the unit as kilometres. Only whole kilometres fit, since the Long is narrowed
     * to Int.
     */
    val routePreviewMaxDistanceInKm: Int
        get() = remoteConfig.getLong("routepreview_maxdistance_km").toInt()

    val finderClusterDensity: Int
        get() = remoteConfig.getLong("cluster_density").toInt()

    /**
     * The visibility flag and the URL are separate keys; the URL getter returns its value whatever
     * the flag says.
     */
    val cancellationButtonIsVisible: Boolean
        get() = remoteConfig.getBoolean("cancellation_button_is_visible")

    val cancellationButtonUrl: String
        get() = remoteConfig.getString("cancellation_button_url")

    /**
     * Null for a blank or malformed value, and the JSON is parsed again on each read.
     */
    val comfortTariffConfig: ComfortTariffConfig?
        get() = fromJson("comfort_tariff_data", ComfortTariffConfig::class.java)

    /**
     * Same rules as the comfort tariff, under its own key.
     */
    val businessTariffConfig: BusinessTariffConfig?
        get() = fromJson("business_tariff_data", BusinessTariffConfig::class.java)

    /**
     * The permission prompt's maximum number of showings, the days between showings and a delay in
     * seconds, as the three keys name them.
     */
    val ecoPermissionsPromptMaxDisplayAmount: Int
        get() = remoteConfig.getLong("permission_showing_max_count").toInt()

    val ecoPermissionsPromptIntervalInDays: Int
        get() = remoteConfig.getLong("permission_showing_time_difference_day_count").toInt()

    val ecoPermissionsTokenRefreshDelayInSeconds: Int
        get() = remoteConfig.getLong("permission_token_refresh_delay_seconds").toInt()

    /**
     * Feature switches read with getBoolean; a key that is set neither remotely nor in the in-app
     * defaults reads false.
     */
    val isNewNamingForSpecialChargePointOperatorsEnabled: Boolean
        get() = remoteConfig.getBoolean("special_cpos_new_naming_enabled")

    val isTariffDetailsNewDesignEnabled: Boolean
        get() = remoteConfig.getBoolean("tariff_details_new_design_enabled")

    val showRecommendationRoute: Boolean
        get() = remoteConfig.getBoolean("show_recommendation_route")

    /**
     * DiscountsConfig is parsed first, then asDiscounts converts it with dateConverter. Blank or
     * malformed JSON short-circuits to null before any date conversion.
     */
    val tariffDiscounts: List<Discount>?
        get() = fromJson("discount_tariffs", DiscountsConfig::class.java)?.asDiscounts(dateConverter)

    /**
     * Kept as a String; not converted to a number here.
     */
    val totalNumberOfChargePoints: String
        get() = remoteConfig.getString("total_number_of_chargepoints")

    /**
     * The key's mixed case must match the server's key exactly.
     */
    val tariffSId: Int
        get() = remoteConfig.getLong("tariffS_id").toInt()

    /**
     * The remote key's name differs from the property's, so renaming the property leaves the key
     * unchanged.
     */
    val isCollectEnabled: Boolean
        get() = remoteConfig.getBoolean("enbw_collect_is_visible")
}
