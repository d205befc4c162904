package com.bravara.lib.shared_app.carappservice;

import androidx.car.app.m_2;

/**
 * Adds no members to the class it extends.
 */
public final class CarAppService extends m_2 {
}
