/*
 * Contract for receiving an OptimizationError when an optimization fails.
 */
package com.quatato;

public interface OptimizationsErrorHandler {

    void notifyError(OptimizationError error);
}
