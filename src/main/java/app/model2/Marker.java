package app.model2;

/** A {@link BaseEvent} without values. */
public final class Marker implements BaseEvent {}
