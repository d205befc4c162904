/*
 * An immutable value holding three permission-prompt settings, compared field by field in equals
 * and rendered by toString.
 */
package eco.permissions;

import app.storage.BuilderUtils;
import app.utils.MiscUtils;

public final class EcoPermissionsConfig {
    public final int promptIntervalInDays;
    public final int promptMaxDisplayAmount;
    public final int tokenRefreshDelayInSeconds;

    /**
     * The parameter order differs from the field order: the display-amount limit comes first, then
     * the interval in days. A call that follows the field list swaps those two ints silently.
     */
    public EcoPermissionsConfig(int promptMaxDisplayAmount, int promptIntervalInDays, int tokenRefreshDelayInSeconds) {
        this.promptMaxDisplayAmount = promptMaxDisplayAmount;
        this.promptIntervalInDays = promptIntervalInDays;
        this.tokenRefreshDelayInSeconds = tokenRefreshDelayInSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcoPermissionsConfig)) {
            return false;
        }
        EcoPermissionsConfig ecoPermissionsConfig = (EcoPermissionsConfig) obj;
        if (this.promptMaxDisplayAmount != ecoPermissionsConfig.promptMaxDisplayAmount) {
            return false;
        }
        if (this.promptIntervalInDays != ecoPermissionsConfig.promptIntervalInDays) {
            return false;
        }
        return this.tokenRefreshDelayInSeconds == ecoPermissionsConfig.tokenRefreshDelayInSeconds;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself. So the delay is added as-is to what
        // BuilderUtils.hashInt makes of the interval, the display amount times 31, and 31.
        return Integer.hashCode(this.tokenRefreshDelayInSeconds) + BuilderUtils.hashInt(this.promptIntervalInDays, Integer.hashCode(this.promptMaxDisplayAmount) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = MiscUtils.buildIndexed(this.promptMaxDisplayAmount, this.promptIntervalInDays, "EcoPermissionsConfig(promptMaxDisplayAmount=", ", promptIntervalInDays=", ", tokenRefreshDelayInSeconds=");
        // buildIndexed receives the first two values and three labels; only the delay and the
        // closing parenthesis are appended here.
        return builder.append(this.tokenRefreshDelayInSeconds).append(")").toString();
    }
}
