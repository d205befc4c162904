/*
 * Exposes one read-only StateFlow that callers observe for current state.
 */
package app.chargingstation.ui;

import kotlinx.coroutines.flow.StateFlow;

public interface StateProvider {
    StateFlow getState();
}
