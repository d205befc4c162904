/*
 * Holds a statically built d_2 wrapping VoucherPlaceholderLambda(0), plus the body that shows the
 * voucher text field placeholder string. The public entry point only forwards to the private body.
 */
package app.ui.voucher;

import app.ui.nd_2;

import androidx.compose.runtime.Composer;

import app.ui.dialogs.DialogScreens;

import com.bravara.ev.R;

import app.coroutines2.s_2;

import kotlin.Unit;

import l3.d_2;

public abstract class VoucherComposables {
    /**
     * Created once in the static initializer with a fixed integer key and the placeholder lambda.
     */
    public static final d_2 voucherTextFieldLambda;

    static {
        VoucherPlaceholderLambda placeholderLambda = new VoucherPlaceholderLambda(0);
        voucherTextFieldLambda = new d_2(-1708422018, placeholderLambda, false);
    }

    public static Unit voucherTextFieldContent(Composer composer, int i) {
        return voucherTextFieldBody(composer, i);
    }

    private static final Unit voucherTextFieldBody(Composer composer, int i) {
        // True unless the low two bits equal 2. For example, i = 2 gives false and i = 3 gives
        // true.
        boolean shouldExecute = (i & 3) != 2;
        // The composer must be an s_2 instance, or this cast throws ClassCastException.
        s_2 composerImpl = (s_2) composer;
        // O receives the lowest flag bit and the two-bit check. The placeholder text is emitted
        // only when O returns true, and otherwise R is called instead.
        if (composerImpl.O(i & 1, shouldExecute)) {
            nd_2.b(DialogScreens.getStringResource(composerImpl, R.string.add_voucher_text_field_placeholder), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
