/*
 * Empty abstract base type for resolution outcomes; TimedOut extends it.
 */
package app.resolve;

public abstract class ResolveResult {}
