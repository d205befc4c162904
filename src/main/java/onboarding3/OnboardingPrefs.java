package onboarding3;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableSet;

/**
 * Holds the preferences together with the set of allowed keys.
 */
public final class OnboardingPrefs {
    public final ImmutableSet allowedKeys;
    public final SharedPreferences preferences;

    public OnboardingPrefs(SharedPreferences preferences, ImmutableSet allowedKeys) {
        this.preferences = preferences;
        this.allowedKeys = allowedKeys;
    }
}
