/*
 * Wraps an Android Application in one final field, so it can be passed around as a single object.
 */
package app.context;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
