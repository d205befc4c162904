/*
 * Declares an empty abstract subtype of Unit that many abstract holder classes extend.
 */
package app.config2;

public abstract class HolderBaseF extends Unit {
}
