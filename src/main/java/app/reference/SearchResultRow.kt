/*
 * Wraps an autocomplete result as a list row of view type 0.
 */
package app.reference

class SearchResultRow(val result: SearchResult) : SearchListItem(0)
