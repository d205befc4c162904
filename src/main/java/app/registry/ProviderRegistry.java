/*
 * Abstract base whose subclasses supply a ProviderFactory through createProvider, while canHandle
 * accepts any request and processor by returning true. Class loading constructs each of the four
 * provider types once, and every instance builds a lazy value over a DispatchingFunction tagged
 * 16.
 */
package app.registry;

import app.ui.DispatchingFunction;

import kotlin.LazyKt;

import app.order.ui.ProviderRequest;

import app.dispatch5.CameraCaptureProcessor;

import e0.CameraProvider;
import e0.FallbackProvider;
import e0.ModeProvider;
import e0.NoopProvider;
import e0.ProviderFactory;
import e0.ProviderMode;

public abstract class ProviderRegistry {
    static {
        new NoopProvider();
        new CameraProvider();
        new ModeProvider(ProviderMode.PREVIEW);
        new FallbackProvider();
    }

    public ProviderRegistry() {
        LazyKt.lazy(new DispatchingFunction(this, 16));
    }

    public abstract ProviderFactory createProvider();

    public boolean canHandle(ProviderRequest function2, CameraCaptureProcessor function0) {
        return true;
    }
}
