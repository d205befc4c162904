/*
 * Shows a car message screen that asks for location permission and closes itself with an
 * APPROVED_FINE_OR_COARSE result once permission is present. Tapping the action pops the screen at
 * once if permission already exists, asks for fine and coarse location on the first tap, and on
 * later taps clears notifications and shows a denied toast. onResume runs the same check, so
 * permission granted elsewhere also closes the screen on return. setResult always runs before the
 * pop, so the screen that pushed this one receives the outcome.
 */
package com.bravara.lib.ui.features.androidauto.permission

import android.Manifest

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ci.IconFactory
import ff.StringResources
import ki.PermissionHelper

class RequestPermissionScreen(
    carContext: CarContext
) : Screen(carContext), DefaultLifecycleObserver {

    /**
     * Set after every tap, including one that found permission already present, so any later tap
     * takes the denied branch and never asks again.
     */
    private var permissionRequested = false

    enum class PermissionOutcome {
        APPROVED_FINE_OR_COARSE
    }

    init {
        setMarker("RequestPermissionScreen")
        // Registers this screen as its own observer so the onResume override below is called.
        lifecycle.addObserver(this)
    }

    private fun requestPermissions(permissions: List<String>) = carContext.requestPermissions(
        permissions
    ) { granted, _ ->
        onPermissionsResult(granted = granted)
    }

    private fun onPermissionsResult(granted: List<String>) {
        // Either permission is enough; for example, granting only coarse location while refusing
        // fine still yields a non-empty list and approves.
        if (granted.isNotEmpty()) {
            onPermissionGranted()
        } else {
            showDeniedMessage()
        }
    }

    private fun onPermissionGranted() {
        setResult(PermissionOutcome.APPROVED_FINE_OR_COARSE)  // any granted location permission counts
        screenManager.pop()
    }

    private fun showDeniedMessage() {
        CarToast.makeText(
            carContext,
            carContext.getString(StringResources.permissionDeniedMessage),
            CarToast.LENGTH_LONG
        ).show()
    }

    private fun handleRequestClick(permissions: List<String>) {
        when {
            PermissionHelper.hasLocationPermission(carContext) -> {
                onPermissionGranted()
            }

            else -> {
                if (permissionRequested) {
                    // Already asked once and still not granted
                    IconFactory.clearNotifications(carContext)
                    showDeniedMessage()
                } else {
                    // First tap -> request permissions
                    requestPermissions(permissions)
                }
            }
        }
        // Runs after every branch, so a request whose dialog was dismissed is still treated as
        // asked.
        permissionRequested = true
    }

    override fun onGetTemplate(): Template {
        // Both permissions go in one request; the callback only checks whether the granted list is
        // non-empty.
        val requiredPermissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val messageTemplateBuilder =
            MessageTemplate.Builder(carContext.getString(StringResources.permissionMessage))
                .setHeaderAction(Action.APP_ICON)
                .setTitle(carContext.getString(StringResources.permissionTitle))
                .setIcon(CarIcon.APP_ICON)
                .addAction(
                    Action.Builder()
                        .setTitle(carContext.getString(StringResources.permissionActionTitle))
                        .setIcon(IconFactory.createIcon(carContext))
                        .setOnClickListener {
                            handleRequestClick(requiredPermissions)
                        }
                        .build()
                )
        return messageTemplateBuilder.build()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Leave the screen as soon as location permission is present
        if (PermissionHelper.hasLocationPermission(carContext)) {
            onPermissionGranted()
        }
    }

    companion object
}
