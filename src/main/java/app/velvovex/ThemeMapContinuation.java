/*
 * Continuation frame that calls readBundledThemes on the repository. It returns the suspension
 * marker unchanged, wraps a non-null HashMap through VelvoVexDto.box_impl, or returns null when no
 * map comes back.
 */
package app.velvovex;

import com.bravara.lib.data.velvovex.model.VelvoVexDto;

import i50.a_2;

import j50.c_2;

import java.io.Serializable;
import java.util.HashMap;

public final class ThemeMapContinuation extends c_2 {
    public final PrineNoRepositoryImpl repository;

    public Object result;
    public int label;

    public ThemeMapContinuation(PrineNoRepositoryImpl repository, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable bundledThemes = repository.readBundledThemes(this);
        // Returning the marker as is passes the suspension up to this frame's caller.
        if (bundledThemes == a_2.COROUTINE_SUSPENDED) {
            return bundledThemes;
        }
        // Any result other than a HashMap or null fails this cast with ClassCastException.
        HashMap map = (HashMap) bundledThemes;
        if (map != null) {
            return VelvoVexDto.box_impl(map);
        }
        return null;
    }
}
