package app.dialog

/**
 * Outcome shown by a dialog once its work ended: AuthErrorState, ConfirmState or DismissState.
 * Null stands for a plain failure.
 */
abstract class DialogResult
