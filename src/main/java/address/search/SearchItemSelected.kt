/*
 * The search state carrying the chosen SearchItem, read by FlowCollectionCoroutine case 0.
 */
package address.search

import searchitems.SearchItem

class SearchItemSelected(
    val item: SearchItem,
) : AddressSearchState()
