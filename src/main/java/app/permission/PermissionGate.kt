/*
 * Prompts in turn for location, motion (only with a step counter), notifications and a one-time
 * battery exemption, suspending until each refresh. It then reports ready when the kind that
 * requiredPermissionKind needs for env is Granted, or when no kind is needed.
 */
package app.permission

import rules.requiredPermissionKind
import workout.Environment2

class PermissionGate(val center: PermissionCenter) {
    suspend fun isReady(env: Environment2): Boolean {
        center.publishStates()
        center.requestPermission(PermissionKind.Location)
        if (center.hasStepCounter()) center.requestPermission(PermissionKind.Motion)
        center.requestPermission(PermissionKind.Notifications)
        center.requestBatteryIfNotAsked()
        val requiredKind = requiredPermissionKind(env, center.hasStepCounter()) ?: return true
        return center.statusOf(requiredKind) == PermissionStatus.Granted
    }
}
