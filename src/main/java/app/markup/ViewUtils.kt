package app.markup

/**
 * Common base of the annotated text values (AnnotatedText, AnnotatedStrikeThrough): a text whose
 * parts carry annotations such as links or strike-through.
 */
abstract class ViewUtils
