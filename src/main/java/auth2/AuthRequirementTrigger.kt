package auth2

/**
 * What made the onboarding ask for sign-in: the order of a tariff or the entry of a join code. It
 * travels as its encoded string (AuthRequiredRoute.authRequirementTrigger, the
 * "onboarding_auth_requirement_trigger" result extra) and is read back by AuthTriggerLookup.fromValue.
 */
enum class AuthRequirementTrigger {
    TARIFF_ORDER,
    JOIN_CODE;

    /** The form AuthTriggerLookup.fromValue reads back: the exact enum name. */
    fun encodeToString(): String = name
}
