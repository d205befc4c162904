/*
 * A member-less subtype of BaseEvent, implemented by Timestamp, LongHolder and TimestampHolder.
 */
package app.model2;

public interface Signal extends BaseEvent {}
