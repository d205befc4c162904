/*
 * A value type with no fields whose instances all equal one another. hashCode and toString return
 * fixed results that describe one set of flag and setting values, whatever the instance.
 */
package app.config;

import app.storage.BuilderUtils;

public final class MobileAppConfig {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MobileAppConfig;
    }

    @Override
    public final int hashCode() {
        // Only constants feed the hash, so every instance shares it, as equals requires when all
        // instances compare equal.
        int h = BuilderUtils.combineHash(Boolean.hashCode(true) * 31, 31, false);
        return (((((Boolean.hashCode(true) + h) * 31 - 1349752078) * 31 - 378343549) * 31 - 1878828831) * 31
                + 1068754004) * 31 + 43012587;
    }

    @Override
    public final String toString() {
        return "MobileAppConfig(isForceUpdateAllowed=true, showDebugValuesInSettings=false, toolTipsEnabled=true, airshipDevelopmentKey=AIRSHIP_DEVELOPMENT_KEY, airshipDevelopmentSecret=AIRSHIP_DEVELOPMENT_SECRET, airshipProductionKey=AIRSHIP_PRODUCTION_KEY, airshipProductionSecret=AIRSHIP_PRODUCTION_SECRET, helpBotBaseUrl=https://assistant.example)";
    }
}
