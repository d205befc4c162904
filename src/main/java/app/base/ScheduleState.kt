package app.base

/**
 * Marks an activity whose fragment navigator holds back fragment transactions while the activity
 * is stopped. BaseFragment sets the navigator pending in onStop and replays the queued pops in
 * onResume.
 */
interface ScheduleState
