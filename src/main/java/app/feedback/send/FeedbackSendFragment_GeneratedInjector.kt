package app.feedback.send

/**
 * Implemented by the component that injects [FeedbackSendFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface FeedbackSendFragment_GeneratedInjector
