/*
 * Holds loading and inputText state for a debug screen and forwards submitted text to the
 * repository, with loading starting at false and inputText at an empty string.
 */
package com.bravara.lib.mobile_ui.debug.baseexample;

import common.BaseRepository;

import example.ExampleRepository;

import core.ViewModelContext;

import androidx.lifecycle.S_2;

import base.BaseViewModel;

public final class BaseExampleOneViewModel extends BaseViewModel {
    public final ExampleRepository repository;
    public final S_2 loading;
    public final S_2 inputText;

    public BaseExampleOneViewModel(ViewModelContext handle, ExampleRepository repository) {
        super(handle);
        this.repository = repository;
        this.loading = new S_2(false);
        this.inputText = new S_2("");
    }

    public final void submit(String s) {
        // the condition is always false
        if ((2 & 1) != 0) {
            s = null;
        }
        BaseRepository repository = this.repository;
        try {
            repository.send(s);
        } catch (Exception ex) {
            BaseRepository.handleError(ex);
        }
    }
}
