/*
 * Immutable value holding two flags and an optional old partner program.
 */
package app.sales

data class BrandedTelvoVanSwitchDetails(
    val hasMigration: Boolean,
    val oldPartnerProgram: String?,
    val willZendaVoExpire: Boolean,
)
