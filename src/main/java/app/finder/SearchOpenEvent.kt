/*
 * Carries an optional search text and a search intention as a finder event compared by value over
 * both fields. A null text matches only another null text, and hashCode counts it as 0.
 */
package app.finder

import app.reference.SearchIntention

class SearchOpenEvent(val searchText: String?, val searchIntention: SearchIntention) :
    FinderEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchOpenEvent) {
            return false
        }
        if (searchText != other.searchText) {
            return false
        }
        if (searchIntention != other.searchIntention) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = searchText?.hashCode() ?: 0
        return 31 * result + searchIntention.hashCode()
    }

    override fun toString(): String {
        return "OpenSearchEvent(searchText=${this.searchText}, searchIntention=${this.searchIntention})"
    }

}
