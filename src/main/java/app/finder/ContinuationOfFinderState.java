/*
 * Continuation frame for FinderMapFragment.fetchRoute that holds a renderer, two flags, the latest
 * result and a label.
 */
package app.finder;

import app.base.RouteRenderer;

public final class ContinuationOfFinderState extends j50.c_2 {
    public RouteRenderer L$0;
    public Boolean L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final FinderMapFragment this$0;

    public ContinuationOfFinderState(FinderMapFragment chargeMapController, j50.c_2 continuation) {
        super(continuation);
        this.this$0 = chargeMapController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object obj = result;
        this.result = obj;
        // Sets the sign bit of label, then re-enters fetchRoute with null and false arguments and
        // this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return FinderMapFragment.fetchRoute(this.this$0, null, false, null, this);
    }
}
