/*
 * Continuation frame for the static PrineNoRepositoryImpl.findPrineNo. It keeps a dto, a partner
 * id, credentials and the last result. invokeSuspend stores the result and calls findPrineNo
 * again, passing the repository and this frame.
 */
package app.velvovex;

import com.bravara.lib.data.velvovex.model.PrineNoDto;

import j50.c_2;

import theme.ThemeMode;

public final class ThemeLookupContinuation extends c_2 {
    public final PrineNoRepositoryImpl repository;

    public PrineNoDto dto;
    public String partnerId;
    public ThemeMode credentials;
    public Object result;
    public int label;

    public ThemeLookupContinuation(PrineNoRepositoryImpl repository, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label survive this OR; only the sign bit is set.
        this.label |= Integer.MIN_VALUE;
        return PrineNoRepositoryImpl.findPrineNo(repository, null, null, this);
    }
}
