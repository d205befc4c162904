/*
 * Static providers for the application Context, taken from Hilt's ApplicationContextModule
 * factory, and for a new default Gson built on each call.
 */
package app.gson;

import android.content.Context;

import com.google.gson.Gson;

import app.work.HttpStack;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public abstract class ProvidersModule {
    public static Context provideContext(ApplicationContextModule appComponent) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(appComponent);
    }
    public static Gson provideGson(HttpStack httpStack) {
        // This call throws NullPointerException when httpStack is null; the Gson below is built
        // without it.
        httpStack.getClass();
        return new Gson();
    }
}
