/*
 * Empty abstract base type for schedule conditions, declaring no state or behavior.
 */
package automation;

public abstract class ScheduleCondition {
}
