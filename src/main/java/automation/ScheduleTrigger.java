/*
 * Empty abstract base type for schedule triggers, declaring no members.
 */
package automation;

public abstract class ScheduleTrigger {
}
