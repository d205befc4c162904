/*
 * Wraps a paths list in one final field, storing the reference it is given.
 */
package app.destinations;

import java.util.List;

public final class PathHolder {
    public final List paths;
    
    public PathHolder(List paths) {
        this.paths = paths;
    }
}
