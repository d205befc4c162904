/*
 * Optional latitude and longitude pair sent with a favourite-stations request.
 */
package app.chargingstations.model

data class FavouriteStationsRequest(
    val latitude: Double?,
    val longitude: Double?
)
