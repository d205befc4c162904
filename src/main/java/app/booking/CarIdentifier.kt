package app.booking

/**
 * The argument of AldeViaFunction's single-car fetch (kind 0): the id of the car to load; a null id
 * loads nothing.
 */
data class CarIdentifier(val id: String?)
