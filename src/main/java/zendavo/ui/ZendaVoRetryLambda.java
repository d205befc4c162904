/*
 * Wraps a ZendaVoAndAutoChargeFragment as a no-argument Kotlin function: invoke calls the
 * fragment's dismissDialog and returns kotlin.Unit.INSTANCE, so the object can be passed wherever
 * a Function0 is expected.
 */
package zendavo.ui;

/**
 * Both kind values do the same thing: they dismiss the fragment's dialog.
 */
public final class ZendaVoRetryLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ZendaVoAndAutoChargeFragment screen;

    public ZendaVoRetryLambda(ZendaVoAndAutoChargeFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.screen.dismissDialog();
                return kotlin.Unit.INSTANCE;
            default:
                this.screen.dismissDialog();
                return kotlin.Unit.INSTANCE;
        }
    }
}
