/* Stand-in for CameraX's androidx.camera.core.InitializationException (CameraX is not served by the registry). */
package androidx.camera.core;

public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
