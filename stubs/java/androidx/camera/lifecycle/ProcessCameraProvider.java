/* Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served by the registry).
   There is no camera: bindToLifecycle only records the use cases (getBoundUseCases(), a stand-in member that the real
   class lacks, lets whoever tests the app reach them, e.g. an ImageAnalysis and its analyzer) and returns a camera
   whose torch state is kept (getTorchEnabled(), also stand-in only). The use cases are unbound when the lifecycle
   owner is destroyed, as CameraX does. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> boundUseCases = new ArrayList<>();
    private Boolean torchEnabled = Boolean.FALSE;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        final List<UseCase> added = Arrays.asList(useCases);
        synchronized (boundUseCases) {
            for (UseCase useCase : added) {
                if (!boundUseCases.contains(useCase)) {
                    boundUseCases.add(useCase);
                }
            }
        }
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                unbind(added.toArray(new UseCase[0]));
            }
        });
        return new Camera() {
            @Override
            public CameraControl getCameraControl() {
                return torch -> {
                    torchEnabled = torch;
                    return Futures.immediateFuture(null);
                };
            }
        };
    }

    public boolean isBound(UseCase useCase) {
        synchronized (boundUseCases) {
            return boundUseCases.contains(useCase);
        }
    }

    public void unbind(UseCase... useCases) {
        synchronized (boundUseCases) {
            boundUseCases.removeAll(Arrays.asList(useCases));
        }
    }

    public void unbindAll() {
        synchronized (boundUseCases) {
            boundUseCases.clear();
        }
        torchEnabled = Boolean.FALSE;
    }

    /** Stand-in only: the use cases bound now, in binding order. */
    public List<UseCase> getBoundUseCases() {
        synchronized (boundUseCases) {
            return Collections.unmodifiableList(new ArrayList<>(boundUseCases));
        }
    }

    /** Stand-in only: the torch state last set through a bound camera's CameraControl. */
    public boolean getTorchEnabled() {
        return torchEnabled;
    }
}
