/*
 * Presents a ChargingAvailability handle as both a ContextHolder and a state registry owner,
 * forwarding contains, snapshot, get and registerProvider straight to that handle. Saved-state
 * support is built around one StateSaver, and each controller this class creates is restored once:
 * in the constructor from a Bundle stored under "x8.d" when one exists, otherwise with null on the
 * first getSavedStateRegistry call. The lifecycle registry is created on the first getLifecycle
 * call and then cached.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.f0_2;

import java.util.Map;

public final class SavedStateLifecycleOwner implements ContextHolder, stateregistry.StateRegistryOwner {
    public final ChargingAvailability stateHandle;
    public f0_2 lifecycleRegistry;
    public stateregistry.StateSaver savedStateController;

    public SavedStateLifecycleOwner(ChargingAvailability stateHandle) {
        this.stateHandle = stateHandle;
        // The value under "x8.d" is read before this owner registers its own provider for that
        // key; anything other than a Bundle, null included, skips restoring here and leaves the
        // controller to be built on demand.
        Object obj = stateHandle.get("x8.d");
        Bundle bundle = null;
        if (obj instanceof Bundle) bundle = (Bundle) obj;
        if (bundle != null) {
            stateregistry.StateSaver controller = this.savedStateController;
            if (controller == null) {
                stateimpl.StateSaverImpl saverImpl = new stateimpl.StateSaverImpl(this, new payment3.TaskDispatcher(this, 9));
                controller = new stateregistry.StateSaver(saverImpl);
                this.savedStateController = controller;
            }
            controller.restore(bundle);
        }
        // Registered after the read and restore above, so the restore uses whatever was stored
        // under "x8.d" before this owner existed.
        stateHandle.registerProvider(new app.dispatch8.ActivityAction(this, 2), "x8.d");
    }

    @Override
    public final boolean contains(Object obj) {
        return stateHandle.contains(obj);
    }

    @Override
    public final Map snapshot() {
        return stateHandle.snapshot();
    }

    @Override
    public final Object get(String str) {
        return stateHandle.get(str);
    }

    @Override
    public final ColorSchemeFactory registerProvider(callbacks.Function0 function0, String str) {
        return stateHandle.registerProvider(function0, str);
    }

    @Override
    public final Lifecycle getLifecycle() {
        // Built with this object as owner on the first call and reused afterwards, so every caller
        // observes the same lifecycle.
        f0_2 registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new f0_2(this, false);
            this.lifecycleRegistry = registry;
        }
        return registry;
    }

    @Override
    public final stateregistry.StateRegistry getSavedStateRegistry() {
        stateregistry.StateSaver controller = this.savedStateController;
        // When the constructor found no Bundle, the controller is created here and restored with
        // null before its registry is returned; once created it is reused and not restored again.
        if (controller == null) {
            stateimpl.StateSaverImpl saverImpl = new stateimpl.StateSaverImpl(this, new payment3.TaskDispatcher(this, 9));
            controller = new stateregistry.StateSaver(saverImpl);
            this.savedStateController = controller;
            controller.restore(null);
        }
        return controller.registry;
    }
}
