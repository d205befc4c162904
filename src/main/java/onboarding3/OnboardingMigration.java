/*
 * Moves onboarding progress in SharedPreferences from the boolean k_finished_tutorial key to the
 * string k_onboarding_state key, and returns the outcome as a MigrationResult. If the new key
 * exists, nothing is done. If neither key exists, the default state is written. If only the old
 * key exists, its value is mapped and the old key is removed.
 */
package onboarding3;

import android.content.SharedPreferences;

import onboarding.OnboardingState;

import timber.log.Timber;

public final class OnboardingMigration {
    /**
     * The preferences version this step brings the store to.
     */
    public final int getToVersion() {
        return 1;
    }

    public static MigrationResult migrate(SharedPreferences preferences) {
        // Checked first so that an existing new key is never overwritten, even if the old key is
        // still present.
        if (preferences.contains("k_onboarding_state")) {
            return new OnboardingNotNeeded();
        }
        // No old key means nothing to carry over, so the store is treated as a fresh install.
        if (!preferences.contains("k_finished_tutorial")) {
            SharedPreferences.Editor edit = preferences.edit();
            OnboardingState.Companion.getClass();
            edit.putString("k_onboarding_state", OnboardingState.DEFAULT.name());
            edit.apply();
            return new Success("Fresh install - initialized onboarding status");
        }
        try {
            boolean finishedTutorial = preferences.getBoolean("k_finished_tutorial", false);
            String state;
            // true maps to ONBOARDED, and false falls back to the default state's name.
            if (finishedTutorial) {
                state = "ONBOARDED";
            } else {
                OnboardingState.Companion.getClass();
                state = OnboardingState.DEFAULT.name();
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("k_onboarding_state", state);
            // The put and the remove share one editor, so apply writes the new key and drops the
            // old one together.
            editor.remove("k_finished_tutorial");
            editor.apply();
            Timber.i("Migrated onboarding: k_finished_tutorial(" + finishedTutorial + ") -> k_onboarding_state(" + state + ")");
            return new Success("Migrated onboarding status from boolean to string");
        } catch (Exception exc) {
            Timber.e(exc, "Failed to migrate onboarding preferences");
            return new Failure("Exception during migration: " + exc.getMessage());
        }
    }
}
