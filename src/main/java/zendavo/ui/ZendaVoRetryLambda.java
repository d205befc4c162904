package zendavo.ui;

/**
 * Both classId values do the same thing: they dismiss the fragment's dialog.
 */
public final class ZendaVoRetryLambda implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final ZendaVoAndAutoChargeFragment $screen;

    public ZendaVoRetryLambda(ZendaVoAndAutoChargeFragment screen, int classId) {
        this.classId = classId;
        this.$screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$screen.dismissDialog();
                return kotlin.Unit.INSTANCE;
            default:
                this.$screen.dismissDialog();
                return kotlin.Unit.INSTANCE;
        }
    }
}
