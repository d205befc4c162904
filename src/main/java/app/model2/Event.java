/*
 * A subtype of BaseEvent with no members of its own, implemented by the event types here.
 */
package app.model2;

public interface Event extends BaseEvent {}
