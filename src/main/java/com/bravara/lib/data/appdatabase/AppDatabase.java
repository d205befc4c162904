package com.bravara.lib.data.appdatabase;

import app.database.StateHolder;

import app.coroutines3.v_2;

public abstract class AppDatabase extends v_2 {

    /**
     * Left abstract: the concrete subclass supplies the cache accessor instance.
     */
    public abstract StateHolder getCacheDao();
}
