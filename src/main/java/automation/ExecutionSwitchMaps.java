/*
 * Lookup tables from enum ordinal to a small case number, for EngineEventType, ScheduleReadyResult
 * and ExecutionStatus. They are filled once in the static initializer. Each store sits in its own
 * try that swallows NoSuchFieldError, so a constant missing at run time leaves its slot at 0
 * instead of failing the class.
 */
package automation;

import engine.EngineEventType;

public abstract class ExecutionSwitchMaps {

    public static final int[] $SwitchMap$engine$EngineEventType;
    public static final int[] $SwitchMap$automation$ScheduleReadyResult;
    public static final int[] $SwitchMap$automation$ExecutionStatus;

    static {
        // Whatever ordinal DELAY_CANCELLATION has, that slot holds 1, and EXECUTION's slot holds
        // 2. Every other constant stays at 0.
        int[] eventMap = new int[EngineEventType.values().length];
        try {
            eventMap[EngineEventType.DELAY_CANCELLATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[EngineEventType.EXECUTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$engine$EngineEventType = eventMap;
        // READY maps to 1, INVALIDATE to 2, NOT_READY to 3 and SKIP to 4. The array is sized by
        // values(), so every ordinal has a slot.
        int[] readyMap = new int[ScheduleReadyResult.values().length];
        try {
            readyMap[ScheduleReadyResult.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            readyMap[ScheduleReadyResult.INVALIDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            readyMap[ScheduleReadyResult.NOT_READY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            readyMap[ScheduleReadyResult.SKIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$automation$ScheduleReadyResult = readyMap;
        // CANCEL maps to 1, FINISHED to 2 and RETRY to 3. Any other status reads 0.
        int[] statusMap = new int[ExecutionStatus.values().length];
        try {
            statusMap[ExecutionStatus.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ExecutionStatus.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ExecutionStatus.RETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$automation$ExecutionStatus = statusMap;
    }
}
