package modules;

/**
 * Member-injection entry of the fragment component (app.injection.FeatureComponent implements
 * it). It declares no methods: a fragment casts its generated component to this type and to
 * FeatureComponent, then reads the bindings it needs from there.
 */
public interface HiltModuleFeature {
}
