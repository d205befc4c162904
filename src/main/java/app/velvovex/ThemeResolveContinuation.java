/*
 * Continuation frame for PrineNoRepositoryImpl.fetchPrineNo. It stores the incoming result, flags
 * label, and calls fetchPrineNo again with this frame.
 */
package app.velvovex;

import com.bravara.lib.data.velvovex.model.PrineNoDto;

import j50.c_2;

import theme.ThemeMode;

public final class ThemeResolveContinuation extends c_2 {
    public final PrineNoRepositoryImpl repository;

    public PrineNoDto dto;
    public String partnerId;
    public ThemeMode credentials;
    public Object result;
    public int label;

    public ThemeResolveContinuation(PrineNoRepositoryImpl repository, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits of label intact for fetchPrineNo.
        this.label |= Integer.MIN_VALUE;
        // dto, partnerId and credentials are kept on this frame across the suspension of
        // fetchPrineNo.
        return repository.fetchPrineNo(null, null, this);
    }
}
