package com.zalbetia.mxo.internal.logging

/**
 * Supplies a log message only when a logger is about to emit it.
 */
public typealias ArgumentSupplier = () -> Any?
