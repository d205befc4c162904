/*
 * Plain holder: layout stores the ProfileClickHandler, padding the ComponentLayout and
 * scrollBehavior the ScrollBehavior passed to the constructor, with no checks.
 */
package app.pager;

public final class ComponentState {
    public final ProfileClickHandler layout;
    public final ComponentLayout padding;
    public final ScrollBehavior scrollBehavior;

    public ComponentState(ProfileClickHandler profileClickHandler, ComponentLayout componentLayout, ScrollBehavior scrollBehavior) {
        this.layout = profileClickHandler;
        this.padding = componentLayout;
        this.scrollBehavior = scrollBehavior;
    }
}
