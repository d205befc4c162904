/*
 * Suspending auto-charge operations: activate a configuration, query or delete a pairing request
 * by key, or disconnect, each completing through the given Continuation.
 */
package autocharge;

import com.bravara.lib.domain.autocharge.model.AutoCharge;

import kotlin.coroutines.Continuation;

public interface AutoChargeRepository {
    public Object activate(AutoCharge autoCharge, Continuation continuation);
    public Object deleteAutoChargePairingRequest(String pairingKey, Continuation continuation);
    public Object disconnectAutoCharge(Continuation continuation);
    public Object getAutoChargeActivationStatus(String pairingKey, Continuation continuation);
}
