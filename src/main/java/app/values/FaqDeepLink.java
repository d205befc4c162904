package app.values;

/**
 * Value variant for a link to an FAQ entry that has not been handled yet; it carries no data.
 */
public final class FaqDeepLink extends Value {

}
