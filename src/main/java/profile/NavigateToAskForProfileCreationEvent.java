/*
 * Event carrying one flag; equals, hashCode and toString all look only at
 * isComingFromRegistration, so two instances with the same flag are equal and hash alike.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToAskForProfileCreationEvent extends FragmentEvent {
    public final boolean isComingFromRegistration;

    public NavigateToAskForProfileCreationEvent(boolean isComingFromRegistration) {
        super();
        this.isComingFromRegistration = isComingFromRegistration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null, and rejects other FragmentEvent kinds.
        if (!(other instanceof NavigateToAskForProfileCreationEvent)) {
            return false;
        }
        NavigateToAskForProfileCreationEvent otherEvent = (NavigateToAskForProfileCreationEvent) other;
        return this.isComingFromRegistration == otherEvent.isComingFromRegistration;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isComingFromRegistration);
    }

    @Override
    public String toString() {
        return "NavigateToAskForProfileCreationEvent(isComingFromRegistration=" + this.isComingFromRegistration + ")";
    }
}
