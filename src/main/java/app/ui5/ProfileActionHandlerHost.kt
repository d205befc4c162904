package app.ui5

/**
 * Marks an activity that hosts the profile screens' action handling; BaseFragment checks for it
 * when it is attached.
 */
interface ProfileActionHandlerHost
