package app.config2;

/**
 * The empty base of HolderO and HolderPQ.
 */
public abstract class AppConfigOverrides {
}
