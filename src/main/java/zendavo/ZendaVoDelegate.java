/*
 * Wraps another ChargingCardRepository and hands each of its eight operations to it with the same
 * Continuation. Each method returns whatever the wrapped call returns, including a suspension
 * marker if that call suspends. Arguments pass through unchanged, except that getZendaVoOrders
 * replaces its boolean. The wrapper keeps no state besides the wrapped repository.
 */
package zendavo;

import kotlin.coroutines.Continuation;

import charging.card.ZendaVo;
import charging.card.ZendaVoVoucher;

import repository.ChargingCardRepository;

/** Forwards every call to the wrapped repository. */
public final class ZendaVoDelegate implements ChargingCardRepository {

    /**
     * Set once in the constructor; every method reads it and nothing reassigns it.
     */
    public final ChargingCardRepository delegate;

    public ZendaVoDelegate(ChargingCardRepository repository) {
        this.delegate = repository;
    }

    @Override
    public final Object createCard(ZendaVo card, Continuation continuation) {
        return this.delegate.createCard(card, continuation);
    }

    @Override
    public final Object checkVoucher(ZendaVoVoucher voucher, Continuation continuation) {
        return this.delegate.checkVoucher(voucher, continuation);
    }

    @Override
    public final Object enableCard(ZendaVo card, Continuation continuation) {
        return this.delegate.enableCard(card, continuation);
    }

    @Override
    public final Object disableCard(ZendaVo card, Continuation continuation) {
        return this.delegate.disableCard(card, continuation);
    }

    @Override
    public final Object orderWithVoucher(ZendaVoVoucher voucher, Continuation continuation) {
        return this.delegate.orderWithVoucher(voucher, continuation);
    }

    @Override
    public final Object getChargingCards(boolean refresh, Continuation continuation) {
        // Here the refresh flag reaches the delegate as given.
        return this.delegate.getChargingCards(refresh, continuation);
    }

    /**
     * The two strings pass through in the same order; only the boolean is replaced.
     */
    @Override
    public final Object getZendaVoOrders(boolean refresh, String first, String second, Continuation continuation) {
        // The flag is always passed on as true.
        return this.delegate.getZendaVoOrders(true, first, second, continuation);
    }

    @Override
    public final Object postOrderZendaVo(Continuation continuation) {
        return this.delegate.postOrderZendaVo(continuation);
    }
}
