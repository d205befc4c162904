package app.ui.compose;

import androidx.compose.runtime.Composer;

import app.gardatra.GardaTraScreenKt;

import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of an activity's ComposeView (the composable lambda it passes to setContent), picked
 * by kind; the view and the activity are the ones that built it. Of the merged group the running app
 * builds only kind 7: the charge monitor's content (GardaTraActivity).
 */
public final class ComposeHostContent implements Function2<Composer, Integer, Unit> {
    private final int kind;
    private final Object view;
    private final Object host;

    public ComposeHostContent(int kind, Object view, Object host) {
        this.kind = kind;
        this.view = view;
        this.host = host;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (this.kind) {
            case 7:
                // Low two bits equal to 2 mean nothing changed, so the group may be skipped.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    GardaTraScreenKt.GardaTraActivityContent((GardaTraActivity) this.host, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No content of kind " + this.kind);
        }
    }
}
