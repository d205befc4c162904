package com.zalbetia.mxo.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation for types whose names are to be kept.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
