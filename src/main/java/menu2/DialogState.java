package menu2;

/**
 * Common marker type for NoDialog, PermissionPromptDialog, UpdateDialog and WhatsNewDialog.
 */
public abstract interface DialogState {
}
