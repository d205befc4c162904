/*
 * Serves as one Function0 that can stand for many different no-argument suppliers, picked by an
 * integer fixed at construction. Each call to invoke switches on that integer and returns a new
 * object, a serializer built by a library or route class, a constant message string, a shared
 * instance or null. No state changes between calls, so the same instance returns an equivalent
 * value every time.
 */
package app.core;

import app.camera2.ChargingProductType;
import app.config3.NoopCallback;
import app.config3.SharedConfig;
import app.coroutines2.DataBinder;
import app.coroutines2.NullableValueFactory;
import app.download.DownloadSession;
import app.ui.fragment2.ChargeAtHomeFragment;

import com.bravara.lib.mobile_ui.main.navigation.MainNavRoute;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.json.JsonElementSerializer;

import okhttp3.d0_2;

import r50.Function0;

public final class CredentialImpl implements Function0 {
    /**
     * Chooses the branch invoke takes; it is final, so one instance always supplies the same kind
     * of value.
     */
    public final int kind;

    public CredentialImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 each map to one value, for example kind 9 returns
        // MainNavRoute.Invoice.createSerializer() and kind 14 returns the application-info failure
        // message.
        switch (kind) {
            case 0:
                return new d0_2();
            case 1:
                return DebugProbesImpl.a();
            case 2:
                return JsonElementSerializer.b();
            case 3:
                return JsonElementSerializer.c();
            case 4:
                return JsonElementSerializer.d();
            case 5:
                return JsonElementSerializer.e();
            case 6:
                return JsonElementSerializer.f();
            case 7:
                return MainNavRoute.ChargeAtHome.createSerializer();
            case 8:
                return MainNavRoute.GardaTra.createSerializer();
            case 9:
                return MainNavRoute.Invoice.createSerializer();
            case 10:
                return MainNavRoute.Map.createSerializer();
            case 11:
                return MainNavRoute.MilageRecording.createSerializer();
            case 12:
                return MainNavRoute.Permissions.createSerializer();
            case 13:
                return MainNavRoute.ResilientMap.createSerializer();
            case 14:
                return "Failed to get application info";
            case 15:
                return "Failed to get activity info";
            case 16:
                // Kind 16 returns null, so callers that use this supplier must accept a null
                // result.
                return null;
            case 17:
                // Kinds 17 to 20 give the same result, DataBinder.of(false).
                return DataBinder.of(false);
            case 18:
                return DataBinder.of(false);
            case 19:
                return DataBinder.of(false);
            case 20:
                return DataBinder.of(false);
            case 21:
                // Builds the enum serializer from every ChargingProductType value, under the
                // serial name given as the first argument.
                return EnumsKt.createSimpleEnumSerializer("kz.d", ChargingProductType.values());
            case 22:
                // Reading DownloadSession.$stable loads that class before the message string is
                // returned.
                int i = DownloadSession.$stable;
                return "No channel ID, skipping analytics send.";
            case 23:
                return "Deleting all analytic events.";
            case 24:
                return "Failed to prepare schedule data";
            case 25:
                return "Failed to prepare actions";
            case 26:
                return "Failed to prepare message";
            case 27:
                return new ChargeAtHomeFragment();
            case 28:
                // Reading SharedConfig.config loads that class before the shared NoopCallback
                // instance is returned.
                NullableValueFactory nullableValueFactory = SharedConfig.config;
                return NoopCallback.INSTANCE;
            // Any kind outside 0 to 28, including a negative one, falls through to this message.
            default:
                return "Failed to write in-app message display content to parcel!";
        }
    }
}
