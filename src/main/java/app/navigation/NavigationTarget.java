/*
 * Base of the navigation targets: each carries an isDismissable flag, and toBundle puts the whole
 * target into a new Bundle under the key extra_am_target.
 */
package app.navigation;

import android.os.Bundle;

import java.io.Serializable;

public abstract class NavigationTarget implements Serializable {
    public final boolean isDismissable;

    public NavigationTarget(boolean isDismissable) {
        this.isDismissable = isDismissable;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_am_target", this);
        return bundle;
    }
}
