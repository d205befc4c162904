package app.feedback2

/**
 * Implemented by the component that injects [FeedbackAnswerFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface FeedbackAnswerFragment_GeneratedInjector
