package chargepointmodules;

/**
 * Member-injection entry of the service component (app.injection.ModuleComponent implements it).
 * It declares no methods: a service casts its generated component to this type and to
 * ModuleComponent, then reads the bindings it needs from there.
 */
public interface ChargePointModule {
}
