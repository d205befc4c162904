/*
 * Composes one event row from a captured TrackedEvent and seven captured colors by forwarding
 * them, in constructor order, to TrackingScreenKt.EventRow with the composer it receives.
 */
package app.debug.tracking;

import app.core.Unit;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeScopeImplKt;

import app.analytics.TrackedEvent;

import app.functions.ComposeFunction2;

public final class StyledContentLambda implements ComposeFunction2 {

    /**
     * This field holds the TrackedEvent that EventRow draws, whatever its name suggests.
     */
    public final TrackedEvent theme;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long surfaceColor;
    public final long onSurfaceColor;
    public final long outlineColor;
    public final long errorColor;

    /**
     * The changed argument is accepted but not kept; only the event and the colors are stored.
     */
    public StyledContentLambda(TrackedEvent theme,
                               long primaryColor,
                               long secondaryColor,
                               long tertiaryColor,
                               long surfaceColor,
                               long onSurfaceColor,
                               long outlineColor,
                               long errorColor,
                               int changed) {
        this.theme = theme;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.surfaceColor = surfaceColor;
        this.onSurfaceColor = onSurfaceColor;
        this.outlineColor = outlineColor;
        this.errorColor = errorColor;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // The cast requires the second argument to be an Integer or null, but its value is not
        // consulted.
        Integer unused = (Integer) o2;

        // The flags come from updateChangedFlags(1) rather than from the caller, and the colors go
        // in the order they were captured, primary first.
        TrackingScreenKt.EventRow(
                theme,
                primaryColor,
                secondaryColor,
                tertiaryColor,
                surfaceColor,
                onSurfaceColor,
                outlineColor,
                errorColor,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1)
        );

        return Unit.INSTANCE;
    }
}
