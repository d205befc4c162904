package app.autocharge

/** Dialog states of the plug-in screen while the pairing status is being polled. */
enum class ScheduleState : ActivationDialogState {
    /** Polling runs and the pairing is still pending. */
    WAITING,
}
