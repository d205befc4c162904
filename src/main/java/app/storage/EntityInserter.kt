package app.storage

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import search.SearchHistoryItemEntity

/**
 * Insert adapter whose [kind] selects the table, the query and the binding; the two must stay in
 * step. Kind 8 writes a [SearchHistoryItemEntity] into `search_history`; a search for an address
 * that is already in the history replaces its row (the table is keyed by `shortAddress`).
 */
class EntityInserter(val kind: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        8 -> "INSERT OR REPLACE INTO `search_history` (`shortAddress`,`longAddress`,`timestamp`,`searchMarkerLat`," +
            "`searchMarkerLng`,`viewPortLowerLeftLat`,`viewPortLowerLeftLng`,`viewPortUpperRightLat`," +
            "`viewPortUpperRightLng`) VALUES (?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalStateException("No insert query for kind $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        // Bind indexes are 1-based and follow the column order of createQuery.
        when (kind) {
            8 -> {
                val item = entity as SearchHistoryItemEntity
                statement.bindText(1, item.shortAddress)
                statement.bindText(2, item.longAddress)
                statement.bindLong(3, item.timestamp)
                statement.bindDouble(4, item.searchMarkerLat)
                statement.bindDouble(5, item.searchMarkerLng)
                statement.bindDouble(6, item.lowerLeftLat)
                statement.bindDouble(7, item.lowerLeftLng)
                statement.bindDouble(8, item.upperRightLat)
                statement.bindDouble(9, item.upperRightLng)
            }
            else -> throw IllegalStateException("No insert binding for kind $kind")
        }
    }
}
