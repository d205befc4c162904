/*
 * Concrete activity whose behaviour comes entirely from Hilt_BaseExampleActivity and its
 * superclasses.
 */
package com.bravara.lib.ui.debug.baseexample;

public final class BaseExampleActivity extends Hilt_BaseExampleActivity {}
