/*
 * One shared NoOp instance; kind 0 of ThresholdCollectorCoroutine runs its action on this type.
 */
package belnolin;

public final class NoOp {
    public static final NoOp INSTANCE = new NoOp();
}
