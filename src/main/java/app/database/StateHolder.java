/*
 * Groups a RoomDatabase with an EntityInserter and an EntityStatementBinder that are built once in
 * the constructor and stay fixed afterwards.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.storage.EntityInserter;

public final class StateHolder {
    public final RoomDatabase api;
    public final EntityInserter cache;
    public final EntityStatementBinder queue;

    public StateHolder(RoomDatabase databaseProvider) {
        super();
        this.api = databaseProvider;
        this.cache = new EntityInserter(8);
        this.queue = new EntityStatementBinder(0);
    }
}
