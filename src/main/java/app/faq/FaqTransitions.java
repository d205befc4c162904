/*
 * Defines two FaqEvent singletons that carry no fields, so they differ only by identity.
 */
package app.faq;

public final class FaqTransitions extends FaqEvent {
    public static final FaqTransitions Default = new FaqTransitions();
    public static final FaqTransitions Alternate = new FaqTransitions();
}
