package app.access

/**
 * Implemented by the component that injects [AccessManagementFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface AccessManagementFragment_GeneratedInjector
