package app.cache4;

import app.coroutines3.DatabaseProvider;
import persistence.EntityInserter;

/**
 * Pairs the database provider with one EntityInserter created for each store.
 */
public final class SessionStore {
    public final DatabaseProvider service;
    public final EntityInserter pool;

    public SessionStore(DatabaseProvider service) {
        this.service = service;
        this.pool = new EntityInserter(12);
    }
}
