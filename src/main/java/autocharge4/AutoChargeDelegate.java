package autocharge4;

import autocharge3.AutoChargeApi2;

import com.bravara.lib.domain.autocharge.model.AutoCharge;

import h50.d_2;

/**
 * Every call forwards its arguments and continuation unchanged, so results and suspension come
 * from the wrapped instance.
 */
public final class AutoChargeDelegate implements AutoChargeApi2 {
    public final AutoChargeApi2 delegate;

    public AutoChargeDelegate(AutoChargeApi2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object updateAutoCharge(AutoCharge charge, d_2 continuation) {
        return delegate.updateAutoCharge(charge, continuation);
    }

    @Override
    public final Object deleteAutoChargePairingRequest(String s, d_2 continuation) {
        return delegate.deleteAutoChargePairingRequest(s, continuation);
    }

    @Override
    public final Object disconnectAutoCharge(d_2 continuation) {
        return delegate.disconnectAutoCharge(continuation);
    }

    @Override
    public final Object getAutoChargeActivationStatus(String s, d_2 continuation) {
        return delegate.getAutoChargeActivationStatus(s, continuation);
    }
}
