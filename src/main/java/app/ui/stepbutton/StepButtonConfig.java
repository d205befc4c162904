/*
 * A value class that pairs a title resource id with an automation id string. Equality, hashing and
 * the text form all depend on both fields.
 */
package app.ui.stepbutton;

public final class StepButtonConfig {
    public final int titleResId;
    public final String automationId;

    public StepButtonConfig(int titleResId, String automationId) {
        this.titleResId = titleResId;
        this.automationId = automationId;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a
        // StepButtonConfig with a matching id and automation id.
        if (this != obj) {
            if (obj instanceof StepButtonConfig) {
                StepButtonConfig other = (StepButtonConfig) obj;
                if (this.titleResId == other.titleResId && this.automationId.equals(other.automationId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A titleResId of 2 gives 62, and then the automation id's hash is added, so equal configs
        // hash alike.
        int hash = Integer.hashCode(this.titleResId) * 31;
        return hash + this.automationId.hashCode();
    }

    @Override
    public final String toString() {
        return "StepButtonConfig(titleResId=" + this.titleResId + ", automationId=" + this.automationId + ")";
    }
}
