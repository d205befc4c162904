/*
 * Wraps one DelegateHolder, set in the constructor and never reassigned.
 */
package app.misc;

import app.bridge.DelegateHolder;

public final class PlacesRepositoryHolder {

    public final DelegateHolder api;

    public PlacesRepositoryHolder(DelegateHolder api) {
        this.api = api;
    }
}
