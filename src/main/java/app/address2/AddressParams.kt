/*
 * Post code and city pair passed as the streets lookup argument.
 */
package app.address2

data class Params(
    val postCode: Int,
    val city: String,
)
