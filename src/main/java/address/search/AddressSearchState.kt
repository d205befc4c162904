package address.search

/**
 * The one-off effects of the address search screen; AddressSearchIdle (the search is done and the
 * screen goes back to the map) is the one the view model sends.
 */
abstract class AddressSearchState
