/*
 * Continuation frame for PrineNoRepositoryImpl.syncSessions. It keeps a source mapper, a theme
 * list and the last result, and re-enters syncSessions with itself when invokeSuspend runs.
 */
package app.velvovex;

import j50.c_2;

import lorvomex.ThemeAndPermissionMapper;

import java.util.List;

public final class ThemeListContinuation extends c_2 {
    public final PrineNoRepositoryImpl repository;

    public ThemeAndPermissionMapper source;
    public List themes;
    public Object result;
    public int label;

    public ThemeListContinuation(PrineNoRepositoryImpl repository, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit leaves the lower bits of label untouched for syncSessions.
        this.label |= Integer.MIN_VALUE;
        return repository.syncSessions(null, this);
    }
}
