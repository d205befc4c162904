/*
 * Turns every row of search_history into a SearchHistoryItemEntity. The selected case prepares the
 * statement, resolves the nine column indexes by name, steps through the rows building entities in
 * row order, and closes the statement in finally, whether reading succeeds or throws. Only case 21
 * returns a value; any other caseIndex throws IllegalArgumentException before the input is
 * touched. The connection belongs to the caller and is not closed here; only the prepared
 * statement is.
 */
package app.editing

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import search.SearchHistoryItemEntity

/**
 * The case of the R8-merged SwitchFunction1 (SwitchFunction1.kt) that the app uses: 21, the
 * search history query (all rows of search_history) that SearchHistoryService runs on a
 * read-only connection. The other cases are library code and stay in the original file.
 *
 * caseIndex is fixed at construction; input must be the connection, so passing another type
 * throws ClassCastException.
 */
class SwitchFunction1(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Case 21 returns the list from inside the try block and the else branch throws, so no path
     * reaches the end of the method.
     */
    override fun invoke(input: Any?): Any? {
        // caseIndex is a val, so a given instance takes the same branch on every call.
        when (caseIndex) {
            21 -> {
                // A null input or any other type fails this cast before a statement is prepared.
                val db = input as SQLiteConnection
                // SELECT * gives the columns in table order, which is why each index below is
                // resolved by name rather than assumed by position.
                val localStatement = db.prepare("SELECT * FROM search_history")
                // prepare sits outside the try, so if preparing throws there is no statement to
                // close; from here on, close runs on every exit path.
                try {
                    // Every column index is looked up before the first step, so a missing column
                    // throws before any row is read. An empty table yields an empty list.
                    return getColumnIndexOrThrow(localStatement, "shortAddress").let { shortAddress ->
                        getColumnIndexOrThrow(localStatement, "longAddress").let { longAddress ->
                            getColumnIndexOrThrow(localStatement, "timestamp").let { timestamp ->
                                getColumnIndexOrThrow(localStatement, "searchMarkerLat").let { searchMarkerLat ->
                                    getColumnIndexOrThrow(localStatement, "searchMarkerLng").let { searchMarkerLng ->
                                        getColumnIndexOrThrow(localStatement, "viewPortLowerLeftLat").let { viewPortLowerLeftLat ->
                                            getColumnIndexOrThrow(localStatement, "viewPortLowerLeftLng").let { viewPortLowerLeftLng ->
                                                getColumnIndexOrThrow(localStatement, "viewPortUpperRightLat").let { viewPortUpperRightLat ->
                                                    getColumnIndexOrThrow(localStatement, "viewPortUpperRightLng").let { viewPortUpperRightLng ->
                                                        ArrayList<SearchHistoryItemEntity>().let { destination ->
                                                            while (localStatement.step()) {
                                                                // Each pass of the loop reads one row; step()
                                                                // returns false after the last row, which ends the
                                                                // loop.
                                                                val _tmpShortAddress: String
                                                                // getText and getLong are called without null
                                                                // checks, so each column is expected to hold a value
                                                                // in every row.
                                                                _tmpShortAddress = localStatement.getText(shortAddress)
                                                                // Each column is read with the getter for its Kotlin
                                                                // type: text for the two addresses, long for the
                                                                // timestamp, double for the six coordinates.
                                                                val _tmpLongAddress: String
                                                                _tmpLongAddress = localStatement.getText(longAddress)
                                                                // The stored integer is taken as it is, with no unit
                                                                // conversion here.
                                                                val _tmpTimestamp: Long
                                                                _tmpTimestamp = localStatement.getLong(timestamp)
                                                                // The search marker is a single point, read as
                                                                // latitude and then longitude.
                                                                val _tmpSearchMarkerLat: Double
                                                                _tmpSearchMarkerLat = localStatement.getDouble(searchMarkerLat)
                                                                val _tmpSearchMarkerLng: Double
                                                                _tmpSearchMarkerLng = localStatement.getDouble(searchMarkerLng)
                                                                // The viewport is a box given by two corners, lower
                                                                // left and upper right, each read as a latitude and
                                                                // longitude pair.
                                                                val _tmpViewPortLowerLeftLat: Double
                                                                _tmpViewPortLowerLeftLat = localStatement.getDouble(viewPortLowerLeftLat)
                                                                val _tmpViewPortLowerLeftLng: Double
                                                                _tmpViewPortLowerLeftLng = localStatement.getDouble(viewPortLowerLeftLng)
                                                                val _tmpViewPortUpperRightLat: Double
                                                                _tmpViewPortUpperRightLat = localStatement.getDouble(viewPortUpperRightLat)
                                                                val _tmpViewPortUpperRightLng: Double
                                                                _tmpViewPortUpperRightLng = localStatement.getDouble(viewPortUpperRightLng)
                                                                val _item: SearchHistoryItemEntity
                                                                // The arguments are positional, so they must stay in
                                                                // the constructor's parameter order: the two
                                                                // addresses, the timestamp, the marker pair, the
                                                                // lower-left pair, then the upper-right pair.
                                                                _item = SearchHistoryItemEntity(_tmpShortAddress,
                                                                    _tmpLongAddress,
                                                                    _tmpTimestamp,
                                                                    _tmpSearchMarkerLat,
                                                                    _tmpSearchMarkerLng,
                                                                    _tmpViewPortLowerLeftLat,
                                                                    _tmpViewPortLowerLeftLng,
                                                                    _tmpViewPortUpperRightLat,
                                                                    _tmpViewPortUpperRightLng)
                                                                // Rows are appended in the order the statement
                                                                // yields them, and the query has no ORDER BY, so no
                                                                // sort order is set here; three rows give three
                                                                // entities, first row first.
                                                                destination.add(_item)
                                                            }
                                                            // The list is fully built before finally closes the
                                                            // statement, so the result does not depend on the
                                                            // statement staying open.
                                                            destination as List<SearchHistoryItemEntity>
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                finally {
                    // This runs after the result is computed and also when a column lookup or a
                    // getter throws, so any exception leaves only after the statement is closed.
                    localStatement.close()
                }
            }
            else -> throw IllegalArgumentException("SwitchFunction1: case $caseIndex isn't built")
        }
    }
}
