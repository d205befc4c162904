/*
 * Wraps a prediction as a row; selecting it fetches the place by placeId.
 */
package app.carsearch

internal data class SearchListPlaceResultItem(val result: SearchPlaceResult) : SearchListItem
