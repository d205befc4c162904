/* Stand-in for CameraX's androidx.camera.core.ProcessingException (CameraX is not served by the registry). */
package androidx.camera.core;

public class ProcessingException extends Exception {

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
