/*
 * Builds camera configuration objects through two static entry points: defaultCameraConfig returns
 * an OpeningTimes as a ConfigFactory, and createCameraConfig returns a TriggerType as a
 * LocationPreview. Each entry point calls a private factory that declares InitializationException,
 * then passes any throwable through rethrow. Checked exceptions therefore reach callers as they
 * are, even though the public signatures declare none.
 */
package camera2;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import dispatch.ConfigFactory;
import dispatch.LocationPreview;

import java.util.LinkedHashSet;
import java.util.Set;

import camera.TriggerType;
import camera.OpeningTimes;

public abstract class CameraConfigProvider {
  public static ConfigFactory defaultCameraConfig(Context context) {
    try {
      return createConfigFactory(context);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static LocationPreview createCameraConfig(Context context, Object obj, LinkedHashSet linkedhashset) {
    try {
      return createLocationPreview(context, obj, linkedhashset);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static LocationPreview createLocationPreview(Context context, Object obj, Set set) throws InitializationException {
    try {
      return new TriggerType(context, obj, set);
    } catch (CameraUnavailableException e) {
      // A camera-unavailable failure is wrapped here, so both factories surface only
      // InitializationException.
      throw new InitializationException(e);
    }
  }

  private static ConfigFactory createConfigFactory(Context context) throws InitializationException {
    return new OpeningTimes(context);
  }

  /* Rethrows checked exceptions without declaring them. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
