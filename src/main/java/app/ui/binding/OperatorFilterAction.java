package app.ui.binding;

import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel;

import retry.ControllerState;
import app.filter.operator.OperatorTouchHandler;

/**
 * actionId 0 sets the connection state to RETRYING, and any other id sends an OperatorTouchHandler
 * event. viewModel must be set before invoke().
 */
public final class OperatorFilterAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public OperatorFilterViewModel viewModel;
    public final int actionId;

    public OperatorFilterAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (actionId) {
            case 0:
                this.viewModel.getController().getState().setValue(ControllerState.RETRYING);
                break;
            default:
                this.viewModel.onEvent(new OperatorTouchHandler());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
