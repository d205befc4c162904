package app.gson;

import inject.Module;

import android.content.Context;

import com.google.gson.Gson;

import app.work.HttpStack;

import component.AppComponent;

public abstract class ProvidersModule implements Module {
    public static Context provideContext(AppComponent appComponent) {
        return appComponent.context;
    }
    public static Gson provideGson(HttpStack httpStack) {
        // getClass() throws on a null httpStack. A new Gson is built on every call.
        httpStack.getClass();
        return new Gson();
    }
}
