/*
 * Runs the onboarding preference migrations once per store and tracks progress in the
 * pref_migration_version int. The steps come from the injected allowedKeys set. Each one is cast
 * to OnboardingMigration, kept only if its version is above the stored one, and sorted by version
 * before it runs.
 */
package onboarding3;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public final class OnboardingPrefs {
    /**
     * Every element must be an OnboardingMigration. The cast in migrate runs before the try, so
     * any other type throws ClassCastException out of migrate.
     */
    public final ImmutableSet allowedKeys;
    public final SharedPreferences preferences;

    public OnboardingPrefs(SharedPreferences preferences, ImmutableSet allowedKeys) {
        this.preferences = preferences;
        this.allowedKeys = allowedKeys;
    }

    /**
     * Runs, in version order, each migration step above the stored "pref_migration_version", then
     * stores the version reached. A failing step stops the run before the version is written, so
     * it is tried again on the next start; an unexpected exception still stores the last version
     * that succeeded.
     */
    public final void migrate() {
        int version = preferences.getInt("pref_migration_version", 0);
        // No step here reaches a version above 1, so a stored 1 or more skips all work. A fresh
        // store reads 0.
        if (version >= 1) {
            Timber.d("Preferences already migrated to version " + version);
            return;
        }
        Timber.i("Starting preference migration from v" + version + " to v1");
        List<OnboardingMigration> migrationsToApply = new ArrayList<>();
        for (Object key : allowedKeys) {
            OnboardingMigration migration = (OnboardingMigration) key;
            // getToVersion always returns 1, so from a stored 0 every step in the set qualifies.
            if (migration.getToVersion() > version) {
                migrationsToApply.add(migration);
            }
        }
        // Sorting puts the steps in ascending toVersion, so the run does not depend on the set's
        // iteration order.
        migrationsToApply.sort(Comparator.comparingInt(OnboardingMigration::getToVersion));
        int lastSuccessfulVersion = version;
        try {
            for (OnboardingMigration migration : migrationsToApply) {
                Timber.d("Applying migration: " + migration.getClass().getSimpleName() + " (v1)");
                // Every step calls the same static migrate. After the first success, later steps
                // find the new key and return OnboardingNotNeeded, which still counts as version
                // 1.
                MigrationResult result = OnboardingMigration.migrate(preferences);
                if (result instanceof Success) {
                    lastSuccessfulVersion = 1;
                    Timber.i("Migration v1 succeeded: " + ((Success) result).getMessage());
                } else if (result instanceof Failure) {
                    Timber.w("Migration v1 failed: " + ((Failure) result).getError());
                    // An earlier success in this same run is not stored either, because the write
                    // below is skipped.
                    return;
                } else if (result instanceof OnboardingNotNeeded) {
                    lastSuccessfulVersion = 1;
                    Timber.d("Migration v1 not needed: New onboarding key already exists");
                }
            }
            // With an empty step list, this still writes the unchanged starting version.
            preferences.edit().putInt("pref_migration_version", lastSuccessfulVersion).apply();
            Timber.i("All migrations completed successfully. Version: " + lastSuccessfulVersion);
        } catch (Exception e) {
            Timber.e(e, "Unexpected error during migration. Last successful: v" + lastSuccessfulVersion);
            // For example, a throw after one step succeeded stores 1, and a throw during the first
            // step stores the starting 0.
            preferences.edit().putInt("pref_migration_version", lastSuccessfulVersion).apply();
        }
    }
}
