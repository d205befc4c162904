/*
 * Implements AutoChargeRepository by passing each of its four calls, with the continuation,
 * straight to another repository. It returns whatever that repository returns, including a
 * suspension marker, and adds no logic of its own.
 */
package autocharge4;

import autocharge.AutoChargeRepository;

import com.bravara.lib.domain.autocharge.model.AutoCharge;

import kotlin.coroutines.Continuation;

public final class AutoChargeDelegate implements AutoChargeRepository {
    /**
     * Receives all four calls unchanged, so a null here fails on the first call.
     */
    public final AutoChargeRepository delegate;

    public AutoChargeDelegate(AutoChargeRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object activate(AutoCharge charge, Continuation continuation) {
        return delegate.activate(charge, continuation);
    }

    @Override
    public final Object deleteAutoChargePairingRequest(String pairingKey, Continuation continuation) {
        return delegate.deleteAutoChargePairingRequest(pairingKey, continuation);
    }

    @Override
    public final Object disconnectAutoCharge(Continuation continuation) {
        return delegate.disconnectAutoCharge(continuation);
    }

    @Override
    public final Object getAutoChargeActivationStatus(String pairingKey, Continuation continuation) {
        return delegate.getAutoChargeActivationStatus(pairingKey, continuation);
    }
}
