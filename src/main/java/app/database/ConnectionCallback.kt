/*
 * Runs one step on an open SQLite connection for a search history entity. Kind 0 hands the entity
 * to the owner's queue, and any other kind inserts it into the owner's cache.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import search.SearchHistoryItemEntity

internal class ConnectionCallback(
    private val owner: StateHolder,
    private val entity: SearchHistoryItemEntity,
    private val kind: Int,
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> owner.queue.handle(connection, entity)
            else -> owner.cache.insert(connection, entity)
        }
    }
}
