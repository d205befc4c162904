package app.injection;

/**
 * Declares no members; only combines the two interfaces for subclasses.
 */
public abstract class SubcomponentBase implements w40.f_2, z40.a_2 {
}
