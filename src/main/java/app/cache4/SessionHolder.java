/*
 * Bundles a Room database, an insert adapter that receives this holder, and a DelegateHolder
 * created with 24. service is assigned before the adapter is built.
 */
package app.cache4;

import app.bridge.DelegateHolder;
import androidx.room.RoomDatabase;

public final class SessionHolder {
    public final RoomDatabase service;
    public final StaticLocationInsertAdapter callbacks;
    public final DelegateHolder cache = new DelegateHolder(24);

    public SessionHolder(RoomDatabase service) {
        this.service = service;
        this.callbacks = new StaticLocationInsertAdapter(this);
    }
}
