/*
 * Keeps one MarkerLoader, fixed at construction, as a ProviderFactory with no methods of its own.
 */
package app.location;

import app.auth.errors.ProviderFactory;
import sellator.MarkerLoader;

public final class ScopeHolderJ implements ProviderFactory {

    public final MarkerLoader scope;

    public ScopeHolderJ(MarkerLoader scope) {
        this.scope = scope;
    }
}
