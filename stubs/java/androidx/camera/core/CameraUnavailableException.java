/* Stand-in for CameraX's androidx.camera.core.CameraUnavailableException (CameraX is not served by the registry). */
package androidx.camera.core;

/**
 * A camera failure carrying a reason code; constructors taking no code leave getReason() at
 * CAMERA_UNKNOWN_ERROR.
 */
public class CameraUnavailableException extends Exception {

    public static final int CAMERA_UNKNOWN_ERROR = 0;
    public static final int CAMERA_DISABLED = 1;
    public static final int CAMERA_DISCONNECTED = 2;
    public static final int CAMERA_ERROR = 3;
    public static final int CAMERA_IN_USE = 4;
    public static final int CAMERA_MAX_IN_USE = 5;
    public static final int CAMERA_UNAVAILABLE_DO_NOT_DISTURB = 6;

    private int reason = CAMERA_UNKNOWN_ERROR;

    public CameraUnavailableException(int reason, String message) {
        super(message);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public CameraUnavailableException(String message) {
        super(message);
    }

    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }

    public CameraUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
