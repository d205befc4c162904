/*
 * Scans a few frames of the current thread's call stack for a class name that each subclass
 * supplies, and reports whether that class is on the stack. It also logs how many nanoseconds the
 * scan took. StandAlone takes the name through its constructor instead of a subclass override.
 */
package com.zalbetia.mxo.internal.legacy.utils;

import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

public abstract class LoopbackDetector {

    protected static Logger getLogger() {
        return ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
    }

    /**
     * Fully qualified class name that is compared with equals against the class name of each
     * scanned frame.
     */
    abstract protected String getListenerClassName();

    private static final int STACK_OBTAINING_BIAS = 2;
    private static final int STACK_ANALYZE_DEPTH = 5;
    private static final int STANDALONE_METHOD_EXECUTION_BIAS = 1;
    /**
     * Evaluates to 2 + 5 + 1 = 8, which is the exclusive upper bound of the frame index scan
     * below.
     */
    private static final int TOTAL_DEPTH = STACK_OBTAINING_BIAS + STACK_ANALYZE_DEPTH + STANDALONE_METHOD_EXECUTION_BIAS;

    static int getStackObtainingBias() {
        return STACK_OBTAINING_BIAS;
    }

    public boolean checkForAccidentLoopback() {
        long startPooling = System.nanoTime();
        boolean found = false;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Checks frame indices 4 through 7, four frames in all, and the first match ends the scan.
        for (int i = 4; i < TOTAL_DEPTH; i++) {
            StackTraceElement stackEntry = stackTraceElements[i];
            String className = stackEntry.getClassName();
            if (getListenerClassName().equals(className)) {
                found = true;
                break;
            }
        }
        // The elapsed time covers only stack capture and the scan, not the logging call.
        long endPolling = System.nanoTime();
        getLogger().debug(null, () -> "ListScrollListenerLooping detection took " + (endPolling - startPooling) + " nanos");
        return found;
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
