/*
 * Checks whether the class named by getListenerClassName appears among the frames that called
 * checkForAccidentLoopback. The loop stops at the first match. StandAlone supplies a fixed class
 * name instead of a subclass override.
 */
package com.quatato.utils;

public abstract class LoopbackDetector {
    protected abstract String getListenerClassName();

    private static final int STANDALONE_METHOD_EXECUTION_BIAS = 1;
    private static final int STACK_OBTAINING_BIAS             = 2;
    static final int          getStackObtainingBias() {
        return STACK_OBTAINING_BIAS;
    }

    private static final int STACK_ANALYZE_DEPTH = 5;
    /**
     * 2 + 5 + 1 = 8, used as an exclusive bound, so the loop checks stack indices 4 to 7: four
     * frames.
     */
    private static final int TOTAL_DEPTH         = STACK_OBTAINING_BIAS + STACK_ANALYZE_DEPTH
                                                   + STANDALONE_METHOD_EXECUTION_BIAS;

    public boolean checkForAccidentLoopback() {
        System.nanoTime();

        StackTraceElement[] stack      = Thread.currentThread().getStackTrace();
        boolean              isLoopback = false;
        // Frames below index 4 are not examined
        for (int i = 4; i < TOTAL_DEPTH; i++) {
            String className = stack[i].getClassName();

            if (getListenerClassName().equals(className)) {
                isLoopback = true;
                break;
            }
        }

        System.nanoTime();

        return isLoopback;
    }

    public static class StandAlone extends LoopbackDetector {
        String className;

        public StandAlone(String className) {
            this.className = className;
        }

        @Override
        protected String getListenerClassName() {
            return className;
        }
    }
}
