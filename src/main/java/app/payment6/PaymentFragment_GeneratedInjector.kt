package app.payment6

/**
 * Implemented by the component that injects [PaymentFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface PaymentFragment_GeneratedInjector
