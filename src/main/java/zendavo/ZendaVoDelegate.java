package zendavo;

import h50.d_2;

import charging.card.ZendaVo;
import charging.card.ZendaVoVoucher;

import repository.ChargingCardRepository;

/** Forwards every call to the wrapped repository. */
public final class ZendaVoDelegate implements ChargingCardRepository {

    /**
     * Each continuation is handed to the wrapped repository as is, so all suspension and
     * resumption happen inside that repository.
     */
    public final ChargingCardRepository delegate;

    public ZendaVoDelegate(ChargingCardRepository repository) {
        this.delegate = repository;
    }

    @Override
    public final Object addZendaVo(ZendaVo card, d_2 continuation) {
        return this.delegate.addZendaVo(card, continuation);
    }

    @Override
    public final Object redeemVoucher(ZendaVoVoucher voucher, d_2 continuation) {
        return this.delegate.redeemVoucher(voucher, continuation);
    }

    @Override
    public final Object updateZendaVo(ZendaVo card, d_2 continuation) {
        return this.delegate.updateZendaVo(card, continuation);
    }

    @Override
    public final Object deleteZendaVo(ZendaVo card, d_2 continuation) {
        return this.delegate.deleteZendaVo(card, continuation);
    }

    @Override
    public final Object cancelVoucher(ZendaVoVoucher voucher, d_2 continuation) {
        return this.delegate.cancelVoucher(voucher, continuation);
    }

    @Override
    public final Object refreshChargingCards(boolean refresh, j50.c_2 continuation) {
        return this.delegate.refreshChargingCards(refresh, continuation);
    }

    @Override
    public final Object getZendaVoOrders(boolean refresh, String first, String second, d_2 continuation) {
        // The flag is always passed on as true.
        return this.delegate.getZendaVoOrders(true, first, second, continuation);
    }

    @Override
    public final Object postOrderZendaVo(d_2 continuation) {
        return this.delegate.postOrderZendaVo(continuation);
    }
}
