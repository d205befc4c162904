/*
 * Holds two composable content blocks, one for loading and one for error, built once in the static
 * initializer, and the private bodies that render them. renderLoading and renderError are the
 * public entry points, and each passes the composer and the int argument on to its body. The
 * loading body draws AppUiUtils.LoadingDialog, and the error body draws loadingContent inside
 * ProvideAppTheme.
 */
package app.dialog;

import app.theme.AppThemeKt;

import app.ui12.AppUiUtils;

import app.ui.voucher.FunctionDispatcher;

import app.coroutines2.n_2;

import app.coroutines2.s_2;

import kotlin.Unit;

import l3.d_2;

public abstract class DialogComposables {
    public static final d_2 loadingContent;
    public static final d_2 errorContent;

    static {
        FunctionDispatcher loadingBlock;
        FunctionDispatcher errorBlock;
        loadingBlock = new FunctionDispatcher( 16);
        loadingContent = new d_2(42743289, loadingBlock, false);
        errorBlock = new FunctionDispatcher( 17);
        errorContent = new d_2(458484527, errorBlock, false);
    }

    public static Unit renderLoading(n_2 composer, int arg) {
        return DialogComposables.loadingContentBody(composer, arg);
    }

    public static Unit renderError(n_2 composer, int arg) {
        return DialogComposables.errorContentBody(composer, arg);
    }

    private static final Unit errorContentBody(n_2 composer0, int arg) {
        s_2 composer2;
        // Content is emitted only when the composer reports it must execute; otherwise the group is skipped.
        boolean changed = (arg & 3) != 2;

        composer2 = (s_2)composer0;
        if(composer2.O(arg & 1, changed)) {
            // Passes loadingContent, not a block of its own, as the content to draw inside the app
            // theme.
            AppThemeKt.ProvideAppTheme(null, DialogComposables.loadingContent, composer2, 0x30);
        }
        else {
            composer2.R();
        }

        return Unit.INSTANCE;
    }

    private static final Unit loadingContentBody(n_2 composer0, int arg) {
        s_2 composer2;
        // Same bit check as the error body, so arg 2 makes changed false here too.
        boolean changed = (arg & 3) != 2;

        composer2 = (s_2)composer0;
        if(composer2.O(arg & 1, changed)) {
            AppUiUtils.LoadingDialog(composer2, 0);
        }
        else {
            composer2.R();
        }

        return Unit.INSTANCE;
    }
}
