/*
 * Zero-argument function whose result depends on kind. Depending on the branch, it builds kotlinx
 * serializers, returns a fixed log message, looks up SQLiteDatabase methods by reflection, records
 * an analytics event, or returns a constant. Each instance fixes its branch at construction and
 * runs the same branch on every invoke. Any kind without a case, including a negative one, falls
 * to the default and returns the upload log message.
 */
package app.sellator.overlay;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.ui.DefaultValueProvider;

import c50.f0_2;

import com.urbanairship.Airship;
import com.urbanairship.iam.actions.CancelSchedulesAction;

import app.coroutines2.t_2;
import app.coroutines2.u_2;

import upload.UploadConfig;
import upload.UploadEvent;
import upload.UploadResult;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import app.chargingstations.model.ChargingStationImagePerspective;
import app.chargingstations.model.PhotoSerializer;

import app.compose.charging.SerializableHolder;

import autocharge.SerializableCompanion;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Set;

import kotlin.KotlinNothingValueException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

/** Holds several small lambda bodies; {@code kind} selects which one runs. */
public final class IndexedSupplier implements r50.a_2 {
    /**
     * Branch selector, fixed when the object is built. Values 0 to 28 each have a case; any other
     * value reaches the default.
     */
    public final int kind;

    /**
     * Always selects case 5, whatever provider is passed in.
     */
    public IndexedSupplier(DefaultValueProvider provider) {
        super();
        this.kind = 5;
    }

    public IndexedSupplier(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Cases 0 to 4 all pass Boolean.FALSE to t_2.s and return what it gives back.
                return t_2.s(Boolean.FALSE);
            }
            case 1: {
                return t_2.s(Boolean.FALSE);
            }
            case 2: {
                return t_2.s(Boolean.FALSE);
            }
            case 4: {
                return t_2.s(Boolean.FALSE);
            }
            case 3: {
                return t_2.s(Boolean.FALSE);
            }
            case 5: {
                return f0_2.a;
            }
            case 6: {
                // Builds a kotlinx ObjectSerializer with the given serial name for the singleton
                // instance. Cases 14, 18, 19, 20 and 24 do the same for other objects.
                ObjectSerializer objectSerializer = new ObjectSerializer("cv.b", cv.b_2.INSTANCE, new Annotation[0]);
                return objectSerializer;
            }
            case 7: {
                final String string = "Unexpected call to default provider";
                // The message is passed to u_2.b, and then KotlinNothingValueException is thrown,
                // so this branch never returns normally.
                u_2.b(string);
                throw new KotlinNothingValueException();
            }
            case 8: {
                String msg = "Starting message activity with no intent";
                // Reading the field initialises its class.
                int ignored = d30.g_2.i;
                return msg;
            }
            case 9: {
                String msg = "Failed to load in-app message display args!";
                int ignored = d30.g_2.i;
                return msg;
            }
            case 10: {
                final String string2 = "Failed to display message";
                return string2;
            }
            case 11: {
                final String string3 = "Adapter is not set!";
                int ignored = d40.h_2.d;
                return string3;
            }
            case 12: {
                Method method = null;
                try {
                    // Looks up the non-public getThreadSession method and makes it accessible. Any
                    // failure, such as the method being absent on the running platform, is
                    // swallowed and null is returned.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                }
                catch (Throwable unused) {
                }
                return method;
            }
            case 13: {
                Method method2 = null;
                try {
                    // Takes the Method held by d9.b_2.d and searches its return type for
                    // beginTransaction. A null Method, a null return type, or any error thrown
                    // along the way leaves the result null.
                    Method value = (Method) ((c50.h_2) d9.b_2.d).getValue();
                    Class<?> returnType;
                    if (value != null && (returnType = value.getReturnType()) != null) {
                        // The signature searched for is (int, SQLiteTransactionListener, int,
                        // CancellationSignal). If it does not match, NoSuchMethodException is
                        // thrown, caught below, and null is returned.
                        method2 = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                    }
                }
                catch (Throwable unused) {
                }
                return method2;
            }
            case 14: {
                ObjectSerializer objectSerializer2 = new ObjectSerializer("dp.a", SerializableCompanion.INSTANCE, new Annotation[0]);
                return objectSerializer2;
            }
            case 15: {
                return Integer.valueOf(2);
            }
            case 16: {
                // Sends the navigateby event to the Firebase provider's service and also records
                // it through Tracking. The one-element array only holds that provider.
                AnalyticsProvider[] arr = new AnalyticsProvider[] { AnalyticsProvider.FIREBASE };
                AnalyticsProvider it = arr[0];
                it.getService().trackEvent(null, "navigateby");
                Tracking.recordEvent("navigateby", it, null);
                return f0_2.a;
            }
            case 17: {
                // Serializer for a list of photos, with each element handled by PhotoSerializer.
                ArrayListSerializer arrayListSerializer = new ArrayListSerializer(PhotoSerializer.INSTANCE);
                return arrayListSerializer;
            }
            case 18: {
                ObjectSerializer objectSerializer3 = new ObjectSerializer("dw.b", UploadConfig.INSTANCE, new Annotation[0]);
                return objectSerializer3;
            }
            case 19: {
                ObjectSerializer objectSerializer4 = new ObjectSerializer("dw.c", UploadEvent.INSTANCE, new Annotation[0]);
                return objectSerializer4;
            }
            case 20: {
                ObjectSerializer objectSerializer5 = new ObjectSerializer("dw.d", UploadResult.INSTANCE, new Annotation[0]);
                return objectSerializer5;
            }
            case 21: {
                // Reading this static field makes sure CancelSchedulesAction is initialised before
                // cv.a_2.t is called with Airship.a_3.
                Set set = CancelSchedulesAction.b;
                Object instance = cv.a_2.t(Airship.a_3);
                return instance;
            }
            case 22: {
                // Cases 22 and 23 both return serializers for ChargingStationImagePerspective: one
                // comes through its companion and one through a static factory.
                ChargingStationImagePerspective.Companion companion = ChargingStationImagePerspective.Companion;
                KSerializer serializer = companion.serializer();
                return serializer;
            }
            case 23: {
                KSerializer kSerializer = ChargingStationImagePerspective.createSerializer();
                return kSerializer;
            }
            case 24: {
                ObjectSerializer objectSerializer6 = new ObjectSerializer("eu.b", SerializableHolder.INSTANCE, new Annotation[0]);
                return objectSerializer6;
            }
            case 25: {
                // The argument is 0x7FFF0000 and the offset is 0x10000. Their sum is 2^31, one
                // past Integer.MAX_VALUE, so the result stays in int range only if the returned
                // value is below the argument.
                return Integer.valueOf(v50.c_2.a.a(2147418112) + 65536);
            }
            case 27: {
                // Cases 27, 28 and the default return the upload log messages. Case 26 is reached
                // only by kind 26, even though it is written after 28.
                final String string4 = "Config disabled, skipping upload.";
                return string4;
            }
            case 28: {
                final String string5 = "No events, skipping upload.";
                return string5;
            }
            case 26: {
                return Boolean.valueOf(false);
            }
            default: {
                return "Uploading events";
            }
        }
    }
}
