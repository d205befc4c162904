/*
 * Key for a route preview from origin to destination, optionally with alternatives. The generated
 * equals compares only the three properties, while hashCode and toString also include API_KEY.
 */
package app.chargingstations.model

data class RoutePreviewParams(
    val origin: String,
    val destination: String,
    val alternatives: Boolean
) {
    // The API key is part of the hash, between destination and alternatives
    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + destination.hashCode()
        // API_KEY is a constant, so equal params still hash alike.
        result = 31 * result + API_KEY.hashCode()
        return 31 * result + alternatives.hashCode()
    }

    override fun toString(): String {
        return "RoutePreviewParams(origin=$origin, destination=$destination, apiKey=$API_KEY, alternatives=$alternatives)"
    }

    private companion object {
        const val API_KEY = "YOUR_MAPS_API_KEY"
    }
}
