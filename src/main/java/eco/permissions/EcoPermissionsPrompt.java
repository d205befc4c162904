/*
 * An immutable value pairing whether a prompt may be shown with how many times it has been shown,
 * compared field by field.
 */
package eco.permissions;

public final class EcoPermissionsPrompt {
    public final boolean canBeShown;
    public final int timesShown;

    public EcoPermissionsPrompt(boolean canBeShown, int timesShown) {
        this.canBeShown = canBeShown;
        this.timesShown = timesShown;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcoPermissionsPrompt)) {
            return false;
        }
        EcoPermissionsPrompt ecoPermissionsPrompt = (EcoPermissionsPrompt) obj;
        if (this.canBeShown != ecoPermissionsPrompt.canBeShown) {
            return false;
        }
        return this.timesShown == ecoPermissionsPrompt.timesShown;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So (true, 2) hashes to 1231*31
        // + 2 = 38163, and (false, 2) to 38349.
        return Integer.hashCode(this.timesShown) + (Boolean.hashCode(this.canBeShown) * 31);
    }

    @Override
    public final String toString() {
        // For example, (true, 2) prints as EcoPermissionsPrompt(canBeShown=true, timesShown=2).
        return "EcoPermissionsPrompt(canBeShown=" + this.canBeShown + ", timesShown=" + this.timesShown + ")";
    }
}
