/*
 * A value type with no fields whose instances are all equal, share hash 0, and print
 * terminateContractAt as null. Any two instances are therefore interchangeable as set elements or
 * map keys.
 */
package app.termination;

public final class TerminationRequest {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TerminationRequest ? true : false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "TerminationRequest(terminateContractAt=null)";
    }
}
