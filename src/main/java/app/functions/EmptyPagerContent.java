/*
 * A singleton PagerContentSource with no members of its own; share instance instead of
 * constructing new ones.
 */
package app.functions;

public final class EmptyPagerContent implements PagerContentSource {
    public static final EmptyPagerContent instance = new EmptyPagerContent();
}
