package app.gardatra;

/**
 * A GardaTraEvent with no fields, used through its one shared instance.
 */
public final class NavigateBack implements GardaTraEvent {
    public static final NavigateBack instance = new NavigateBack();
}
