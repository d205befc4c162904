/*
 * Logs search progress from a flow. The instance with mode 0 reads ErrorInfo values and logs them
 * at error level. The other instance reads ChargingState values and logs the stage reached at info
 * level. emit never suspends and returns Unit once it has logged.
 */
package app.chargingstations.map;

import app.auth.errors.ErrorInfo;

import app.auth.errors.NoInternetError;

import app.dispatch5.StringBuilderUtils;

import app.ui.screens.MobileScreensKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import state.ChargingStateActive;

import state.ChargingStateLoading;

import state.ChargingStateNone;

import state.ChargingStateStaticDataPublished;

import state.ChargingState;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowCollector;

import logging.AppLogger;

/**
 * Collector that logs state changes
 */
public final class SearchModeLogCollector implements FlowCollector {
    /**
     * Use these shared instances. Mode 0 expects ErrorInfo and any other mode expects
     * ChargingState; passing the wrong type fails with ClassCastException.
     */
    public static final SearchModeLogCollector ERROR_COLLECTOR = new SearchModeLogCollector(0);
    public static final SearchModeLogCollector STATE_COLLECTOR = new SearchModeLogCollector(1);

    public final int mode;

    public SearchModeLogCollector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int mode = this.mode;
        // Any nonzero mode takes the state branch, not only 1.
        if (mode != 0) {
            ChargingState state = (ChargingState) obj;
            if (state instanceof ChargingStateLoading) {
                AppLogger.INSTANCE.info("SEARCH_MODE: Loading");
            } else if (state instanceof ChargingStateStaticDataPublished) {
                AppLogger.INSTANCE.info("SEARCH_MODE: StaticDataPublished");
            } else if (state instanceof ChargingStateActive) {
                AppLogger.INSTANCE.info("SEARCH_MODE: RealtimeDataMergedAndPublished");
            } else if (state instanceof ChargingStateNone) {
                AppLogger.INSTANCE.info("SEARCH_MODE: Show empty result banner");
            } else {
                // A ChargingState of any other kind throws here instead of being skipped, so a new
                // state type needs its own branch.
                throw new NoWhenBranchMatchedException();
            }
            return Unit.INSTANCE;
        }

        ErrorInfo error = (ErrorInfo) obj;

        if (error instanceof NoInternetError) {
            AppLogger.INSTANCE.error("SEARCH_MODE: No internet connection");
        } else {
            // Any error other than NoInternetError is logged with the text from getErrorMessage
            // appended.
            AppLogger.INSTANCE.error(StringBuilderUtils.concat("SEARCH_MODE: Other error: ", MobileScreensKt.getErrorMessage(error)));
        }
        return Unit.INSTANCE;
    }
}
