package app.databank

/**
 * Load state of the payment and user data overview: loading (IdleState), failed (ErrorUiState) or
 * loaded (ContentState).
 */
sealed interface PaymentScreenState

/** Still loading: only the loading dialog is shown. */
object IdleState : PaymentScreenState

/** Loaded: the overview content is shown. */
object ContentState : PaymentScreenState

/** Dialog state of the payment overview: no dialog is open. */
object PaymentScreenDialogState
