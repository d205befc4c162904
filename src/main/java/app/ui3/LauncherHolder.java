/*
 * Mutable holder for the LauncherTask that RememberedLauncher reads at launch time.
 */
package app.ui3;

import result.LauncherTask;

public final class LauncherHolder {
    public LauncherTask launcher;
}
