package app.orderflow.stepper

/**
 * Implemented by the component that injects [ComposeHostFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface ComposeHostFragment_GeneratedInjector
