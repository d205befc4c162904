/*
 * Pairs a Room database with an EntityInserter that is created with 12 when the store is
 * constructed.
 */
package app.cache4;

import androidx.room.RoomDatabase;
import app.storage.EntityInserter;

public final class SessionStore {
    public final RoomDatabase service;
    public final EntityInserter pool;

    public SessionStore(RoomDatabase service) {
        this.service = service;
        this.pool = new EntityInserter(12);
    }
}
