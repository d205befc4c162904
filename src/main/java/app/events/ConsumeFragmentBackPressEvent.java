/*
 * Fragment-side twin of the activity back-press event: no fields, all instances equal, hash fixed
 * at Boolean.hashCode(true), toString reporting consumed=true.
 */
package app.events;

public final class ConsumeFragmentBackPressEvent extends FragmentEvent {
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConsumeFragmentBackPressEvent) && true;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "ConsumeFragmentBackPressEvent(consumed=true)";
    }
}
