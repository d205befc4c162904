/*
 * Immutable snapshot of the drawer: the profile state, four feature flags and an unread inbox
 * count. It is compared field by field, so two snapshots holding the same values are equal.
 */
package menu2;

import app.storage.BuilderUtils;
import app.utils.MiscUtils;

public final class DrawerState {
    public final ProfileState profileState;
    public final boolean showTariffsEntry;
    public final boolean showChargeAtHome;
    public final boolean showVelriVio;
    /**
     * This must be non-null, like profileState, because equals and hashCode both call methods on
     * it.
     */
    public final Integer inboxUnreadMessagesCount;
    public final boolean showEnBWCollect;

    public DrawerState(ProfileState profileState, boolean showTariffsEntry, boolean showChargeAtHome, boolean showVelriVio, Integer inboxUnreadMessagesCount, boolean showEnBWCollect) {
        this.profileState = profileState;
        this.showTariffsEntry = showTariffsEntry;
        this.showChargeAtHome = showChargeAtHome;
        this.showVelriVio = showVelriVio;
        this.inboxUnreadMessagesCount = inboxUnreadMessagesCount;
        this.showEnBWCollect = showEnBWCollect;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawerState)) {
            return false;
        }
        DrawerState other = (DrawerState) obj;
        // Checks run in field order and return false at the first difference; profileState is
        // compared with its own equals.
        if (!profileState.equals(other.profileState)) {
            return false;
        }
        if (showTariffsEntry != other.showTariffsEntry) {
            return false;
        }
        if (showChargeAtHome != other.showChargeAtHome) {
            return false;
        }
        if (showVelriVio != other.showVelriVio) {
            return false;
        }
        if (!inboxUnreadMessagesCount.equals(other.inboxUnreadMessagesCount)) {
            return false;
        }
        return showEnBWCollect == other.showEnBWCollect;
    }

    @Override
    public final int hashCode() {
        // Chains BuilderUtils.hashBoolean calls with 31 and each flag in field order, seeded from
        // profileState's hash times 31; three fixed false values sit in the slots that match
        // toString's constant entries.
        int hash = BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(profileState.hashCode() * 31, 31, false), 31, showTariffsEntry), 31, false), 31, showChargeAtHome), 31, showVelriVio);
        int withInbox = BuilderUtils.hashBoolean((inboxUnreadMessagesCount.hashCode() + hash) * 31, 31, false);
        return Boolean.hashCode(showEnBWCollect) + withInbox;
    }

    @Override
    public final String toString() {
        // Besides the fields, the text lists hasActiveCharging, showResilientMap and showDebug,
        // which are always printed as false.
        StringBuilder sb = new StringBuilder("DrawerState(profileState=");
        sb.append(profileState);
        sb.append(", hasActiveCharging=false, showTariffsEntry=");
        sb.append(showTariffsEntry);
        sb.append(", showResilientMap=false, showChargeAtHome=");
        // The two booleans and the labels around them are appended through
        // MiscUtils.appendBooleanPair in the order given.
        MiscUtils.appendBooleanPair(sb, showChargeAtHome, ", showVelriVio=", showVelriVio, ", inboxUnreadMessagesCount=");
        return sb.append(inboxUnreadMessagesCount).append(", showDebug=false, showEnBWCollect=").append(showEnBWCollect).append(")").toString();
    }
}
