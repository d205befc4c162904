package app.chargepoint

/**
 * The separator NonBlankJoiner puts between the non-blank values: a space or a comma and a space.
 */
enum class Separator {
    SPACE,
    COMMA,
}
