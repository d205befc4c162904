package app.dialog;

import app.automation.model.AirshipMessageCenterViewModel;

/**
 * Abstract with no members, so only its type marks this state.
 */
public abstract class DismissState extends AirshipMessageCenterViewModel {
}
