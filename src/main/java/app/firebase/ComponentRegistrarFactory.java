/*
 * Provides one Firebase ComponentFactory that builds a component by one of three creation
 * routines, picked by kind. The two Object fields carry that routine's arguments. They are cast
 * only inside create, so the constructor must get the types the chosen kind expects.
 */
package app.firebase;

import com.google.firebase.appcheck.playintegrity.FirebaseAppCheckPlayIntegrityRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentRegistrarFactory(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Kind 0 expects two Qualified values and kind 1 a String and a VersionExtractor. Every
        // other kind falls to the String-and-Component path, so an unknown kind is not rejected.
        // Wrong argument types only fail with ClassCastException when create runs.
        switch (this.kind) {
            case 0:
                return FirebaseAppCheckPlayIntegrityRegistrar.a((Qualified) this.first, (Qualified) this.second, componentContainer);
            case 1:
                return LibraryVersionComponent.a((String) this.first, (LibraryVersionComponent.VersionExtractor) this.second, componentContainer);
            default:
                return ComponentMonitor.a((String) this.first, (Component) this.second, componentContainer);
        }
    }
}
