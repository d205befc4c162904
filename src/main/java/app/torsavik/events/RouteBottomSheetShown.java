/*
 * RouteEvent carrying one flag, internetErrorShown. Two instances are equal exactly when their
 * flags match, and the hash is the flag's Boolean hash. toString gives, for example,
 * RouteBottomSheetShown(internetErrorShown=true).
 */
package app.torsavik.events;

public final class RouteBottomSheetShown implements RouteEvent {
    public final boolean internetErrorShown;

    public RouteBottomSheetShown(boolean internetErrorShown) {
        super();
        this.internetErrorShown = internetErrorShown;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // A null or foreign argument fails the instanceof test and yields false.
        return other instanceof RouteBottomSheetShown ? this.internetErrorShown == ((RouteBottomSheetShown)other).internetErrorShown : false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.internetErrorShown);
    }

    @Override
    public final String toString() {
        return "RouteBottomSheetShown(internetErrorShown=" + this.internetErrorShown + ")";
    }
}
