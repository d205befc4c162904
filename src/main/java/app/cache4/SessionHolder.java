package app.cache4;

import app.bridge.DelegateHolder;
import app.coroutines3.DatabaseProvider;

public final class SessionHolder {
    public final DatabaseProvider service;
    public final StaticLocationInsertAdapter callbacks;
    public final DelegateHolder cache = new DelegateHolder(24);

    public SessionHolder(DatabaseProvider service) {
        this.service = service;
        // The adapter receives this before callbacks is assigned, so callbacks is null while the
        // adapter is built.
        this.callbacks = new StaticLocationInsertAdapter(this);
    }
}
