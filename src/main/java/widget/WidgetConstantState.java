/*
 * Shared drawable state that creates WidgetDrawable instances bound to itself, with or without
 * resources, and reports configuration changes from an optional delegate state. It also carries
 * width and height values.
 */
package widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WidgetConstantState extends Drawable.ConstantState {
    public float height;
    public float width;
    public Drawable.ConstantState delegate;

    @Override
    public final int getChangingConfigurations() {
        Drawable.ConstantState constantState = this.delegate;
        // With no delegate it reports 0, meaning no configuration changes.
        return constantState != null ? constantState.getChangingConfigurations() : 0;
    }

    @Override
    public final Drawable newDrawable() {
        // The plain variant passes null resources to the drawable.
        return new WidgetDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new WidgetDrawable(this, resources);
    }
}
