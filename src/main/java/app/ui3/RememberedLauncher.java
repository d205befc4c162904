/*
 * ResultLauncher that forwards launch to the LauncherTask in the shared holder and throws
 * IllegalStateException if none is set, while unregister always throws
 * UnsupportedOperationException.
 */
package app.ui3;

import result.LauncherTask;
import result.ResultLauncher;

public final class RememberedLauncher extends ResultLauncher {
    public final LauncherHolder holder;

    public RememberedLauncher(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void launch(Object input) {
        // The holder is read on every launch, so a task assigned after construction is still used.
        LauncherTask task = this.holder.launcher;
        if (task == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        task.run(input);
    }

    @Override
    public final void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
