/*
 * Declares an empty interface; implementers share the type without gaining any members.
 */
package app.charging2;

public interface ChargeMapElement {}
