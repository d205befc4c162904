/*
 * Continuation frame for PrineNoRepositoryImpl.refreshVelvoVex. It keeps a ThemeMode config, a
 * VelvoVexRepository and the last result, and calls refreshVelvoVex with itself when invokeSuspend
 * runs.
 */
package app.velvovex;

import app.stream.VelvoVexRepository;

import j50.c_2;

import theme.ThemeMode;

public final class VelvoVexContinuation extends c_2 {
    public final PrineNoRepositoryImpl repository;

    public ThemeMode config;
    public VelvoVexRepository theme;
    public Object result;
    public int label;

    public VelvoVexContinuation(PrineNoRepositoryImpl repository, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so refreshVelvoVex still sees the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return repository.refreshVelvoVex(null, this);
    }
}
