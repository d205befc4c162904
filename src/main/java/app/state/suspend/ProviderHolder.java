/*
 * Holds a LocationPermissionUseCase reference in a single final field.
 */
package app.state.suspend;

import app.flow6.LocationPermissionUseCase;

public final class ProviderHolder {
    public final LocationPermissionUseCase flow;

    public ProviderHolder(LocationPermissionUseCase flow) {
        this.flow = flow;
    }
}
