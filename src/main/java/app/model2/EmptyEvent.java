package app.model2;

/** An {@link Event} without values. */
public final class EmptyEvent implements Event {}
