package app.velrivio

/**
 * Implemented by the component that injects [VelriVioFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface VelriVioFragmentInjector
