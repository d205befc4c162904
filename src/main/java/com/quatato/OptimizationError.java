/*
 * Holds an error message, a throwable, or both, describing an optimization failure; each
 * constructor sets only the values it receives and leaves the rest null, and the setters can
 * change either later.
 */
package com.quatato;

class OptimizationError {

    private String errorMessage;

    private Throwable errorObject;

    OptimizationError(String errorMessage, Throwable errorObject) {
        this.errorMessage = errorMessage;
        this.errorObject = errorObject;
    }

    String getErrorMessage() {
        return errorMessage;
    }

    Throwable getErrorThrowable() {
        return errorObject;
    }

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    void setErrorObject(Throwable errorObject) {
        this.errorObject = errorObject;
    }

    OptimizationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    OptimizationError(Throwable errorObject) {
        this.errorObject = errorObject;
    }
}
