package consent

/**
 * State of the terms-of-use consent checkbox: whether it is ticked, and whether it can be changed
 * (the two flags that shared.TermsCheckbox draws).
 */
data class ConsentState(
    val checked: Boolean,
    val enabled: Boolean,
)
