package belnolin;

/**
 * The state of the profile switch (SwitchProfileViewModel.switchState): CollectorModes.Default
 * while no switch runs, CollectorModes.Alternate otherwise.
 */
public interface CollectorMode {
}
